/*
 * Binds one Music item into a list row: cover image, title, artist, download flag and icon, video
 * marker and enabled look. The artist name arrives asynchronously from getArtistNameRx, so the
 * callback checks that the holder still shows the same item before writing. The menu and download
 * icons both forward clicks to the adapter's single item listener, which tells them apart by the
 * clicked view. setSelectedAndPlaying keeps the download icon's own state when the row is
 * selected.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.free.music.lite.business.observer.SimpleSubscriber;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.LocalPlaylistHolderBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

public class DownloadMusicHolder extends BaseMusicHolder<Music, LocalPlaylistHolderBinding> {

    public DownloadMusicHolder(LocalPlaylistHolderBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(Music data) {
        super.bindData(data);
        // Decodes the cover at 64x36 dp and uses the same default image while loading and on
        // failure.
        GlideProvider.with(itemView).load(CoverUrlHelper.getCoverImage(data))
                .apply(new RequestOptions().placeholder(R.mipmap.img_secound_default_img_lite)
                        .error(R.mipmap.img_secound_default_img_lite).override(ScreenUtils.dpToPx(64.0F), ScreenUtils.dpToPx(36.0F)))
                .transition(new DrawableTransitionOptions().crossFade()).into(binding.coverImage);

        // Downloaded songs get a flag drawable at the start of the artist line. Every other song
        // has all compound drawables cleared, which matters when a row that showed a downloaded
        // song is reused.
        boolean download = data.isDownloaded();
        if (download) {
            binding.authorText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_downloaded_flag_lite, 0, 0, 0);
        } else {
            binding.authorText.setCompoundDrawables(null, null, null, null);
        }

        // When downloads are turned off, this block is skipped and the icon's visibility is not
        // changed here. Local MP3 files hide the icon but keep its space. Other songs show it,
        // selected when the song is already downloaded.
        if (AppConfig.isDownloadEnabled()) {
            if (this.data.getMusicType() == Music.MusicType.LOCAL_MP3) {
                binding.downloadIcon.setVisibility(View.INVISIBLE);
            } else {
                binding.downloadIcon.setVisibility(View.VISIBLE);
                binding.downloadIcon.setSelected(download);
            }
        }

        binding.nameText.setText(data.getShowTitle());
        data.getArtistNameRx().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String AuthorName) {
                super.onNext(AuthorName);
                // Holders are reused while scrolling, so a name that arrives after the row was
                // rebound to another song is dropped.
                if (DownloadMusicHolder.this.data != data) {
                    return;
                }
                binding.authorText.setText(AuthorName);
            }
        });

        binding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null && adapter.getOnItemClickListener() != null) {
                    // Position is read at click time, so it reflects where the row is now even if
                    // items moved after binding.
                    adapter.getOnItemClickListener().onItemClick(view, getLayoutPosition());
                }
            }
        });

        binding.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null && adapter.getOnItemClickListener() != null) {
                    adapter.getOnItemClickListener().onItemClick(view, getLayoutPosition());
                }
            }
        });

        binding.videoIcon.setVisibility(data.getMusicType() == Music.MusicType.YOUTUBE ? View.VISIBLE : View.INVISIBLE);
        this.updateEnabledState(data);
    }

    // Songs that can't be played without a connection are shown disabled while offline.
    private void updateEnabledState(Music music) {
        // The checks short-circuit in order, so a local MP3 is enabled without a network check.
        // Example: a YouTube song while offline, neither cached nor downloaded, gets both texts
        // disabled.
        if (music.getMusicType() == Music.MusicType.LOCAL_MP3
                || NetworkUtils.isConnected(context)
                || music.isCached(context)
                || music.isDownloaded()) {
            binding.nameText.setEnabled(true);
            binding.authorText.setEnabled(true);
        } else {
            binding.nameText.setEnabled(false);
            binding.authorText.setEnabled(false);
        }
    }

    @Override
    public void setSelectedAndPlaying(boolean isSelected, boolean isPlaying) {
        // Selecting the row view also passes the selected state down to its children. The download
        // icon's own state is therefore read first and put back afterwards.
        boolean download = binding.downloadIcon.isSelected();
        itemView.setSelected(isSelected);
        binding.downloadIcon.setSelected(download);
    }
}
