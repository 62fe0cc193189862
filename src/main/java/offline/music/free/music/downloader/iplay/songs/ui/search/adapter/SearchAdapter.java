/*
 * Binds one search-result row per MusicEntity: a rounded cover, a badge for YouTube items, a
 * download flag, the title, the author and an optional view count. convert passes every row to
 * bindMusic, which subclasses can override. For Music instances the author name arrives
 * asynchronously, so the author view is tagged with the item and is written only while that tag
 * still matches. Other entities get their artist and view count written directly. Menu taps, and
 * flag taps for items not yet downloaded, are registered as child clicks for the adapter's
 * listener.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.music.lite.business.observer.SimpleSubscriber;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkTipsManager;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.like.helper.DownloadStates;

public class SearchAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {

    public SearchAdapter(int layoutResId, List<MusicEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicEntity item) {
        bindMusic(helper, item);
    }

    protected void bindMusic(BaseViewHolder holder, MusicEntity music) {
        ImageView coverView = holder.getView(R.id.ivCover);
        // Placeholder and error use the same default image, so a missing cover URL or a failed
        // load looks the same as a cover that is still loading. The 2 dp corner radius is
        // converted to pixels for the transform.
        GlideProvider.with(coverView)
                .load(CoverUrlHelper.getCoverImage(music))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_secound_default_img_lite)
                        .error(R.mipmap.img_secound_default_img_lite)
                        .transform(new RoundedCorners(ScreenUtils.dpToPx(2.0F))))
                .into(coverView);
        // Set on every bind because holders are recycled: only YOUTUBE items show the video badge.
        holder.setVisible(R.id.iv_video, music.getMusicType() == Music.MusicType.YOUTUBE);
        {
            // The download flag is set up only when downloads are enabled.
            if (AppConfig.isDownloadEnabled()) {
                holder.setImageResource(R.id.iv_anim, R.drawable.ic_like_flag_selector_lite);
                holder.setVisible(R.id.iv_anim, true);
                ImageView animView = holder.getView(R.id.iv_anim);
                // Local files cannot be downloaded, so the flag made visible just above is hidden
                // again.
                if (music.getMusicType() == Music.MusicType.LOCAL_MP3) {
                    holder.setVisible(R.id.iv_anim, false);
                } else {
                    // The selected state picks the downloaded look from the selector drawable set
                    // above.
                    boolean isDownLoad = DownloadStates.isDownloaded2(music);
                    animView.setSelected(isDownLoad);
                    if (isDownLoad) {
                        // Clearing the listener removes one that an earlier bind of this recycled
                        // holder may have registered, so a downloaded item's flag does nothing
                        // when tapped.
                        animView.setOnClickListener(null);
                    } else {
                        // Taps on a flag that is not yet downloaded are reported through the
                        // adapter's item-child-click listener.
                        holder.addOnClickListener(R.id.iv_anim);
                    }
                }
            }
        }

        TextView viewCountText = holder.getView(R.id.tv_view_count);

        if (music instanceof Music) {
            Music m = (Music) music;
            TextView authorView = holder.getView(R.id.tvAuthor);
            // The tag, keyed by the view id, records which item this row now shows, and the
            // callback compares against it by identity.
            authorView.setTag(R.id.tvAuthor, m);
            // Clearing the text first keeps the previous row's author from showing while the new
            // name is pending.
            holder.setText(R.id.tvAuthor, "");
            // The result is written only if this holder still shows the same row when it arrives.
            m.getArtistNameRx().subscribe(new SimpleSubscriber<String>() {
                @Override
                public void onNext(String authorName) {
                    super.onNext(authorName);
                    if (authorView.getTag(R.id.tvAuthor) == m) {
                        holder.setText(R.id.tvAuthor, authorName);
                    }
                }
            });
            holder.setText(R.id.tvName, music.getShowTitle())
                    .addOnClickListener(R.id.ivMenu);
            // Music rows never show a view count.
            viewCountText.setVisibility(View.GONE);
        } else {
            // Clearing the tag makes any author lookup still pending from an earlier Music bind
            // fail its identity check, so it cannot overwrite the artist written below.
            holder.getView(R.id.tvAuthor).setTag(R.id.tvAuthor, null);
            holder.setText(R.id.tvName, music.getShowTitle())
                    .setText(R.id.tvAuthor, music.getArtistName())
                    .addOnClickListener(R.id.ivMenu);
            // A count of zero hides the label; any other count is formatted by
            // NetworkTipsManager.formatCount.
            if (music.getViewCount() == 0) {
                viewCountText.setVisibility(View.GONE);
            } else {
                viewCountText.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_view_count, NetworkTipsManager.formatCount(mContext, music.getViewCount()));
            }
        }

    }

}
