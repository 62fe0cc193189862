/*
 * Binds one online artist row: the artist name, the cover image and a play/pause icon. Full binds
 * and payload binds both call updateSelection. updateSelection marks the icon selected only when
 * this artist's storage key is the playing list id and the adapter is in edit mode. The adapter it
 * reads is captured in setAdapter.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.ContentMusicItemBinding;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.BaseQuickHolder;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.OnlineArtistListAdapter;

public class OnlineArtistListHolder extends BaseQuickHolder<OnlineArtist, ContentMusicItemBinding> {

    private OnlineArtistListAdapter adapter;

    public OnlineArtistListHolder(ContentMusicItemBinding binding) {
        super(binding);
        // The icon is shown only when downloading is enabled in AppConfig, and this is checked
        // once, when the holder is created.
        this.binding.playPauseIcon.setVisibility(AppConfig.isDownloadEnabled() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void setData(OnlineArtist data, List<Object> payloads) {
        super.setData(data, payloads);
        // Empty payloads mean a full rebind. Any payload is treated as a selection change only,
        // which skips reloading the text and the image.
        if (payloads.isEmpty()) {
            setData(data);
        } else {
            updateSelection();
        }
    }

    @Override
    public void setData(OnlineArtist data) {
        super.setData(data);
        updateSelection();
        binding.contentText.setText(this.data.getName());
        GlideProvider.with(binding.getRoot()).load(this.data.getCoverUrl())
                .transition(new DrawableTransitionOptions().crossFade())
                .into(binding.contentImage);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        // The holder must be attached to an OnlineArtistListAdapter, or this cast throws.
        // updateSelection reads edit mode from the stored adapter.
        this.adapter = (OnlineArtistListAdapter) adapter;
        return super.setAdapter(adapter);
    }

    private void updateSelection() {
        boolean isPlaying = TextUtils.equals(PreferenceStore.getPlayingListId(), data.getStorageKey());
        binding.playPauseIcon.setSelected(isPlaying && adapter.isEditMode());
        // Registers the icon with the adapter on every update, so taps on it reach the adapter's
        // child click listener.
        addOnClickListener(binding.playPauseIcon.getId());
    }
}
