/*
 * Renders Music search results with a rounded cover loaded through a 0.6 thumbnail pass, the
 * title, an asynchronously loaded artist, a YouTube badge and a playing animation. setPlayingState
 * stores the current track id and the play flag that every convert call reads.
 */
package offline.music.free.music.downloader.iplay.songs.like.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.music.lite.business.observer.SimpleSubscriber;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

public class MusicSearchAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    private long playingMusicId = -1L;
    private boolean isPlaying;

    public MusicSearchAdapter(int layoutResId, List<Music> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Music music) {
        ImageView ivCover = holder.getView(R.id.ivCover);
        GlideProvider.with(ivCover).load(CoverUrlHelper.getCoverImage(music)).thumbnail(0.6f).transition(new DrawableTransitionOptions().crossFade()).apply(new RequestOptions().placeholder(R.mipmap.img_secound_default_img_lite).error(R.mipmap.img_secound_default_img_lite).transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F)))).into(ivCover);

        // Made visible here, then set again below from the playing-id match.
        holder.setVisible(R.id.iv_anim, true);
        holder.setText(R.id.tvName, music.getShowTitle()).addOnClickListener(R.id.ivMenu);
        final View authorView = holder.getView(R.id.tvAuthor);
        // The tag ties this row to its track, so an artist name that arrives after the row has
        // been reused for another track is ignored.
        authorView.setTag(R.id.tvAuthor, music);
        music.getArtistNameRx().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (authorView.getTag(R.id.tvAuthor) != music) {
                    return;
                }
                holder.setText(R.id.tvAuthor, s);
            }
        });
        holder.setVisible(R.id.iv_video, music.getMusicType() == Music.MusicType.YOUTUBE);

        // Only the id match decides whether the animation shows and whether the row is selected.
        boolean animation = playingMusicId == music.getMusicId();
        holder.itemView.setSelected(animation);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_anim);
        imageView.setImageResource(R.drawable.anim_playing_lite);
        imageView.setVisibility(animation ? View.VISIBLE : View.INVISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();

        // isPlaying starts or stops the drawable on every bound row, visible or not.
        if (isPlaying) {
            animationDrawable.start();
        } else {
            animationDrawable.stop();
        }
    }

    /**
     * Stores the state without refreshing; rows reflect it only when they are rebound.
     */
    public void setPlayingState(long musicId, boolean isPlaying) {
        this.playingMusicId = musicId;
        this.isPlaying = isPlaying;
    }
}
