/*
 * Binds draggable song rows. Each row gets a cover thumbnail through Glide and a title with its
 * menu tap forwarded. The artist name is filled in asynchronously behind a tag check. Like and
 * video icons depend on download state and music type. A playing animation shows on the row whose
 * id matches playingId. setPlayingState only stores state, so rows reflect it the next time they
 * are bound.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.music.lite.business.observer.SimpleSubscriber;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

public class SongsAdapter extends BaseItemDraggableAdapter<Music, BaseViewHolder> {

    /**
     * Stays -1 until setPlayingState is called; compared with each item's getMusicId.
     */
    private long playingId = -1;
    private boolean playing;
    private boolean animating;

    /**
     * Only stores the values; visible rows change only when they are rebound.
     */
    public void setPlayingState(long currentSong, boolean isPlaying, boolean isAnimating) {
        playingId = currentSong;
        playing = isPlaying;
        animating = isAnimating;
    }

    public SongsAdapter(int layoutResId, List<Music> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, Music item) {

        ImageView ivart = helper.getView(R.id.ivCover);
        // The cover is resized to a 24dp square with 4dp corners, with the default image shown
        // while loading and on failure.
        GlideProvider.with(ivart).load(CoverUrlHelper.getCoverImage(item)).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .error(R.mipmap.img_secound_default_img_lite)
                        .placeholder(R.mipmap.img_secound_default_img_lite)
                        .override(ScreenUtils.dpToPx(24), ScreenUtils.dpToPx(24)).transform(new RoundedCorners(ScreenUtils.dpToPx(4)))
                ).into(ivart);

        // addOnClickListener routes ivMenu taps to the adapter's item-child click listener.
        helper.setText(R.id.tvName, item.getShowTitle()).addOnClickListener(R.id.ivMenu);
        // The artist name arrives asynchronously. A recycled row may briefly show the previous
        // artist; late names meant for another song are ignored.
        final TextView authorTV = helper.getView(R.id.tvAuthor);
        authorTV.setTag(R.id.tvAuthor, item);
        item.getArtistNameRx().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (authorTV.getTag(R.id.tvAuthor) != item) {
                    return;
                }
                helper.setText(R.id.tvAuthor, s);

            }
        });

        TextView likeTV = helper.getView(R.id.tv_like);
        likeTV.setCompoundDrawablePadding(0);
        // The like icon shows for downloaded songs and LOCAL_MP4 files; otherwise it is GONE and
        // takes no space.
        boolean showLike = item.isDownloaded() || item.getMusicType() == Music.MusicType.LOCAL_MP4;
        likeTV.setVisibility(showLike ? View.VISIBLE : View.GONE);

        // The video icon shows for the YOUTUBE and LOCAL_MP4 types.
        boolean showVideoIcon = item.getMusicType() == Music.MusicType.YOUTUBE ||
                item.getMusicType() == Music.MusicType.LOCAL_MP4;
        helper.setVisible(R.id.iv_video, showVideoIcon);

        ImageView animation = helper.itemView.findViewById(R.id.iv_anim);
        // The AnimationDrawable cast below only works if this resource inflates to an animation
        // drawable.
        animation.setImageResource(R.drawable.anim_playing_lite);

        // With playing true and playingId 42, only the row whose getMusicId is 42 shows the
        // animation and is marked selected; with playing false, no row does.
        boolean isPlaying = playing && playingId == item.getMusicId();
        animation.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        helper.itemView.setSelected(isPlaying);

        AnimationDrawable animationDrawable = (AnimationDrawable) animation.getDrawable();
        // animating applies to the whole adapter, so every row's drawable starts or stops,
        // including rows where the animation is invisible.
        if (animating) {
            animationDrawable.start();
        } else {
            animationDrawable.stop();
        }
    }

}
