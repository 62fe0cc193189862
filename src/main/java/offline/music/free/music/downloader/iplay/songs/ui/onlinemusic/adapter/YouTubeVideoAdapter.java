/*
 * A multi-type list that mixes native ad slots (type 1) with video rows (type 2). layoutStyle
 * chooses cover-image rows (0) or numbered rows (1 and 2). convert dispatches on item type. Ad
 * slots are filled once from NativeAdManager. Video rows get a cover or rank number,
 * download-button state, title and artist, and forward menu and download clicks to the adapter's
 * item-child click listener. getVideoPosition turns a list index into an index among videos by
 * discounting earlier ads, and maxBoundPosition tracks the farthest position bound, for logging.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.music.lite.logger.Logger;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.ads.manager.NativeAdManager;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.like.helper.DownloadStates;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideoAd;

public class YouTubeVideoAdapter extends BaseMultiItemQuickAdapter<YouTubeVideo, BaseViewHolder> {
    private static final String TAG = "YouTubeVideoAdapter";
    /**
     * Fixed in the constructor. A value other than 0, 1 or 2 registers no layout for type 2.
     */
    private int layoutStyle;
    private int maxBoundPosition;

    public YouTubeVideoAdapter(List<YouTubeVideo> data, int layout) {
        super(data);
        layoutStyle = layout;
        // The ad item type is registered for every layout style.
        addItemType(1, R.layout.ads_empty_layout);
        switch (this.layoutStyle) {
            case 0:
                addItemType(2, R.layout.fragment_yt_video_item);
                break;
            case 1:
            case 2:
                addItemType(2, R.layout.fragment_yt_video_number_item);
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, YouTubeVideo item) {
        bindVideo(holder, item);
    }

    protected void bindVideo(BaseViewHolder helper, YouTubeVideo item) {
        if (item.getItemType() == 1) {
            bindAd(helper, item);
        } else if (item.getItemType() == 2) {
            bindVideoItem(helper, item);
        }

        int adapterPosition = helper.getAdapterPosition();
        // Logs only when binding reaches further than before. For example, scrolling through
        // positions 0 to 5 logs each once, and scrolling back logs nothing.
        if(maxBoundPosition < adapterPosition) {
            maxBoundPosition = adapterPosition;
            Logger.logDebug(TAG, "adapterPosition: " + adapterPosition);
        }
    }

    /**
     * Counts YouTubeVideoAd entries at indices below originPosition and subtracts them. For [ad,
     * video, ad, video] and originPosition 3, indices 0 to 2 hold 2 ads, so it returns 1. An empty
     * list or an originPosition at or past the end returns 0.
     */
    public int getVideoPosition(int originPosition) {
        if (mData != null && mData.size() > 0) {
            int adsCount = 0;
            for (int i = 0; i < mData.size(); i++) {
                if (originPosition <= i) {
                    return originPosition - adsCount;
                } else {
                    YouTubeVideo video = mData.get(i);
                    if (video instanceof YouTubeVideoAd) {
                        adsCount++;
                    }
                }
            }
        }
        return 0;
    }


    private void bindAd(BaseViewHolder helper, YouTubeVideo item) {
        YouTubeVideoAd youTubeVideoAd = (YouTubeVideoAd) item;
        FrameLayout container = helper.getView(R.id.ads_container);
        // A container that already holds a child view is not filled again when the holder is
        // rebound.
        if(container.getChildCount() == 0) {
            bindAdContainer(youTubeVideoAd.getResId(), helper);
        }
    }

    private void bindAdContainer(int resId, BaseViewHolder helper) {
        FrameLayout container = helper.getView(R.id.ads_container);
        // A true result means an ad view was placed. Taps on the container are then forwarded to
        // that first child.
        if(NativeAdManager.getInstance().showAd(resId, R.layout.playlist_item_ads_layout, container)){
            View adView = container.getChildAt(0);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adView.performClick();
                }
            });

        }
    }

    private void bindVideoItem(BaseViewHolder helper, YouTubeVideo item) {
        switch (layoutStyle) {
            case 0:
                ImageView img = helper.getView(R.id.yt_cover_img);
                if (img != null) {
                    GlideProvider.with(img)
                            .load(CoverUrlHelper.getCoverImage(item))
                            .thumbnail(0.6f)
                            .apply(new RequestOptions().priority(Priority.LOW)
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .placeholder(R.mipmap.ic_default_video_small_lite)
                                    .override(ScreenUtils.dpToPx(64), ScreenUtils.dpToPx(36))
                                    .error(R.mipmap.ic_default_video_small_lite))
                            .transition(new DrawableTransitionOptions().crossFade(1200))
                            .into(img);
                }
                break;
            case 1:
            case 2:
                TextView numTextView = helper.getView(R.id.yt_num_tv);
                if (numTextView != null) {
                    int adapterPosition = helper.getAdapterPosition();
                    // The shown number is adapter position + 1, so ad rows are counted too. Single
                    // digits get a leading space to line up with two-digit numbers: position 4
                    // shows " 5" and position 9 shows "10".
                    if ((adapterPosition + 1) >= 10) {
                        numTextView.setText(mContext.getString(R.string.integer, adapterPosition + 1));
                    } else {
                        numTextView.setText(String.format(" %s", mContext.getString(R.string.integer, adapterPosition + 1)));
                    }
                }
                break;
        }

        //下载功能关闭时隐藏下载按钮
        helper.getView(R.id.yt_item_download)
                .setVisibility(AppConfig.isDownloadEnabled() ? View.VISIBLE : View.GONE);

        // The button's selected state marks videos that DownloadStates reports as already
        // downloaded.
        helper.getView(R.id.yt_item_download).setSelected(DownloadStates.isVideoDownloaded(item));

        helper.setText(R.id.yt_title, item.getShowTitle());
        String artist = item.getArtistName();
        if (!TextUtils.isEmpty(artist)) {
            // The artist view is hidden again when the artist is empty, so a recycled row does not
            // keep showing the previous item's artist.
            helper.getView(R.id.yt_artist).setVisibility(View.VISIBLE);
            helper.setText(R.id.yt_artist, artist);
        } else {
            helper.getView(R.id.yt_artist).setVisibility(View.GONE);
        }

        // The click reports the holder's adapter position at click time, not the position when it
        // was bound.
        helper.getView(R.id.yt_item_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseQuickAdapter.OnItemChildClickListener childClickListener = getOnItemChildClickListener();
                if (childClickListener != null) {
                    childClickListener.onItemChildClick(YouTubeVideoAdapter.this, v, helper.getAdapterPosition());
                }
            }
        });

        // Shares the menu's child-click listener. The receiver tells the two apart by the clicked
        // view's id.
        helper.getView(R.id.yt_item_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseQuickAdapter.OnItemChildClickListener childClickListener = getOnItemChildClickListener();
                if (childClickListener != null) {
                    childClickListener.onItemChildClick(YouTubeVideoAdapter.this, v, helper.getAdapterPosition());
                }
            }
        });
    }
}
