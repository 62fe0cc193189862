/*
 * Binds one online play list row: cover, name with a source logo, song count, overflow menu and
 * playing animation. A known count under a day old is shown from the entity. Otherwise the row
 * blanks the count and asks OnlinePlayListInfoUpdater to refresh it. The refreshed count is
 * written into the bound entity only if the holder still shows the same list. Name and count are
 * disabled while the network is down.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.free.music.lite.business.observer.SimpleSubscriber;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.OnlinePlayListBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.PlayListAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.PlayListEntryProvider;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.OnlinePlayListInfoUpdater;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.OnlinePlayListInfoUpdaterImpl;

public class OnlinePlayListHolder extends BasePlayingHolder<OnlinePlayList, OnlinePlayListBinding> {
    /**
     * Created on the first refresh and reused by later binds of this holder.
     */
    private OnlinePlayListInfoUpdater playListInteractor;

    public OnlinePlayListHolder(OnlinePlayListBinding binding, PlayListEntryProvider callback) {
        super(binding, callback);
    }

    @Override
    public void setData(OnlinePlayList data) {
        super.setData(data);
        // The row counts as playing when the stored playing list id equals this list's id.
        boolean isPlaying = TextUtils.equals(PreferenceStore.getPlayingListId(), data.getPlayingListId());
        // The cover is center-cropped, rounded by 4dp and sized 56dp square, with the default
        // image used as placeholder and on error.
        GlideProvider.with(context)
                .load(data.getDisPlayCover())
                .transition(new DrawableTransitionOptions().crossFade())
                .apply(new RequestOptions()
                        .transform(new MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ScreenUtils.dpToPx(4.0F))))
                        .placeholder(R.mipmap.img_secound_default_img_lite)
                        .error(R.mipmap.img_secound_default_img_lite)
                        .override(ScreenUtils.dpToPx(56.0F), ScreenUtils.dpToPx(56.0F)))
                .into(binding.ivCover);
        binding.tvName.setText(data.getDisPlayName());
        binding.tvCount.setVisibility(View.VISIBLE);
        loadMusicCount(data);
        updateEnabledState(context);
        // Both YouTube types get a small logo after the name. It is given 14x10dp bounds because
        // setCompoundDrawables draws with the bounds already set on the drawable.
        if (data.getPlayListType() == OnlinePlayList.OnlinePlayListType.YOUTUBE
                || data.getPlayListType() == OnlinePlayList.OnlinePlayListType.YOUTUBE_IMPORT) {
            Drawable icon = binding.tvName.getContext().getResources().getDrawable(R.mipmap.ic_youtube_logo_samll_lite);
            icon.setBounds(0, 0, ScreenUtils.dpToPx(14.0F), ScreenUtils.dpToPx(10.0F));
            binding.tvName.setCompoundDrawables(null, null, icon, null);
        } else {
            // Cleared explicitly because a recycled view may still carry the logo from another
            // list.
            binding.tvName.setCompoundDrawables(null, null, null, null);
        }
        binding.ivPlayListMenu.setVisibility(View.VISIBLE);
        // In select mode the menu stays visible but is not clickable and has no background.
        // Otherwise its clicks are routed to the adapter.
        if(callback.getViewType() == PlayListAdapter.PlayListMode.SELECT){
            binding.ivPlayListMenu.setOnClickListener(null);
            binding.ivPlayListMenu.setClickable(false);
            binding.ivPlayListMenu.setBackgroundColor(0);
        }else{
            addOnClickListener(binding.ivPlayListMenu.getId());
        }
        binding.ivAnim.setImageResource(R.drawable.anim_playing_lite);
        binding.ivAnim.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        AnimationDrawable anim = (AnimationDrawable) binding.ivAnim.getDrawable();
        if (callback.isCollapsible()) anim.start();
        else anim.stop();
        // The menu icon's image level is set to the ordinal of the provider's view mode.
        binding.ivPlayListMenu.setImageLevel(callback.getViewType().ordinal());
    }

    private void loadMusicCount(final OnlinePlayList data) {
        int musicCount = data.getMusicCount();
        long updateTime = data.getUpdateTime();
        // Less than a day, do not refresh
        if (musicCount != -1 && Math.abs(System.currentTimeMillis() - updateTime) < 24 * 60 * 60 * 1000) {
            binding.tvCount.setText(context.getString(R.string.play_list_count_lite, musicCount));
            return;
        }
        // Blanked so a recycled row does not show another list's count while the refresh is
        // running.
        binding.tvCount.setText("");
        if (playListInteractor == null) playListInteractor = new OnlinePlayListInfoUpdaterImpl();
        playListInteractor.refresh(data).subscribe(new SimpleSubscriber<OnlinePlayList>() {
            @Override
            public void onNext(OnlinePlayList o) {
                super.onNext(o);

                // The holder may be rebound to another list before the refresh returns. This check
                // keeps a late result off the wrong row, and on a match the count is copied into
                // the bound entity.
                if (OnlinePlayListHolder.this.data.equals(o)) {
                    OnlinePlayListHolder.this.data.setMusicCount(o.getMusicCount());
                    binding.tvCount.setText(context.getString(R.string.play_list_count_lite, o.getMusicCount()));
                }
            }


        });

    }

    private void updateEnabledState(Context context) {
        // Name and count are grayed while offline, and the check is repeated on every bind.
        if (!NetworkUtils.isConnected(this.context)) {
            binding.tvName.setEnabled(false);
            binding.tvCount.setEnabled(false);
        } else {
            binding.tvName.setEnabled(true);
            binding.tvCount.setEnabled(true);
        }
    }
}
