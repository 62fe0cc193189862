/*
 * Shows YouTube search results that mix native ad slots with video rows. BaseMultiItemQuickAdapter
 * chooses each row's layout from the item's type, and bindItem sends YouTubeVideoAd items to
 * bindAd and all other items to bindVideo. An ad slot is filled from NativeAdManager only while
 * its container is empty, so rebinding keeps whatever is already inside it. A video row gets a
 * small low-priority cover, a title, an artist, a download button shown only when downloads are
 * enabled, and menu and download taps forwarded to the item-child-click listener.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.ads.manager.NativeAdManager;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.like.helper.DownloadStates;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideoAd;

public class YouTubeSearchMusicAdapter extends BaseMultiItemQuickAdapter<MusicEntity, BaseViewHolder> {

    /**
     * The item type comes from MultiItemEntity.getItemType, which the adapter's type bound
     * requires; it must be one of the two types registered here.
     */
    public YouTubeSearchMusicAdapter( List<MusicEntity> data) {
        super(data);
        // 1: ad slot, 2: video item
        addItemType(1, R.layout.ads_empty_layout);
        addItemType(2, R.layout.fragment_yt_video_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, MusicEntity music) {
        // Ad items must also be YouTubeVideo instances, because bindAd takes one and casts it
        // back.
        if (music instanceof YouTubeVideoAd) {
            bindAd(holder, (YouTubeVideo) music);
        } else {
            bindVideo(holder,music);
        }
    }

    private void bindAd(BaseViewHolder holder, YouTubeVideo video) {
        YouTubeVideoAd ad = (YouTubeVideoAd) video;
        FrameLayout adContainer = holder.getView(R.id.ads_container);
        // A container that already has children is left alone, so an ad is not added on top of an
        // existing one.
        if (adContainer.getChildCount() == 0) {
            loadAd(ad.getResId(), holder);
        }
    }

    private void loadAd(int resId, BaseViewHolder holder) {
        FrameLayout adContainer = holder.getView(R.id.ads_container);
        // showAd reports whether it placed a view. Only in that case are taps anywhere in the
        // container passed on as a click on the ad's first child view.
        if (NativeAdManager.getInstance().showAd(resId, R.layout.playlist_item_ads_layout, adContainer)) {
            final View adView = adContainer.getChildAt(0);
            adContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adView.performClick();
                }
            });
        }
    }

    /**
     * Load cover and video title into the view
     *
     * @param holder view holder
     * @param music  the video item to show
     */
    private void bindVideo(BaseViewHolder holder, MusicEntity music) {
        final ImageView coverImg = (ImageView) holder.getView(R.id.yt_cover_img);
        // If the bound layout has no cover view, nothing in the row is bound.
        if (coverImg != null) {

            // The decode size is fixed at 64 by 36 dp, in RGB_565 at LOW priority. A thumbnail at
            // 0.6 of that size loads first, and the final image fades in over 1200 ms.
            GlideProvider.with(coverImg)
                    .load(CoverUrlHelper.getCoverImage(music))
                    .thumbnail(0.6F).apply(new RequestOptions()
                            .priority(Priority.LOW)
                            .format(DecodeFormat.PREFER_RGB_565)
                            .placeholder(R.mipmap.ic_default_video_small_lite)
                            .override(ScreenUtils.dpToPx(64.0F), ScreenUtils.dpToPx(36.0F))
                            .error(R.mipmap.ic_default_video_small_lite))
                    .transition(new DrawableTransitionOptions().crossFade(1200))
                    .into(coverImg);
            // Visibility and the downloaded (selected) state are set on every bind so recycled
            // rows do not keep stale values.
            holder.getView(R.id.yt_item_download).setVisibility(AppConfig.isDownloadEnabled() ? View.VISIBLE : View.GONE);
            holder.getView(R.id.yt_item_download).setSelected(DownloadStates.isDownloaded2(music));

            holder.setText(R.id.yt_title, music.getShowTitle());
            holder.setVisible(R.id.yt_artist, true)
                    .setText(R.id.yt_artist, music.getArtistName());

            // Both listeners report the raw adapter position read at tap time, with no header
            // adjustment.
            holder.getView(R.id.yt_item_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemChildClickListener itemChildClickListener = getOnItemChildClickListener();
                    if (itemChildClickListener != null) {
                        itemChildClickListener.onItemChildClick(YouTubeSearchMusicAdapter.this, v, holder.getAdapterPosition());
                    }
                }
            });
            holder.getView(R.id.yt_item_download).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemChildClickListener itemChildClickListener = getOnItemChildClickListener();
                    if (itemChildClickListener != null) {
                        itemChildClickListener.onItemChildClick(YouTubeSearchMusicAdapter.this, v, holder.getAdapterPosition());
                    }
                }
            });
        }
    }
}
