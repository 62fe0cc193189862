/*
 * Renders Music rows for BaseQuickAdapter with a rounded cover, title, artist, file size for
 * downloaded tracks, a video badge for YouTube tracks and a playing animation. The artist name
 * arrives asynchronously, so each row tags its author view with the bound music and ignores stale
 * results. Playback state lives in three fields that setPlayingState writes and every convert call
 * reads.
 */
package offline.music.free.music.downloader.iplay.songs.like.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.music.lite.business.observer.SimpleSubscriber;

import java.io.File;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

public class LikeMusicAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    /**
     * Stays -1 until setPlayingState supplies the id of the current track.
     */
    private long playingMusicId = -1L;
    private boolean isPaused;
    private boolean isPlaying;

    public LikeMusicAdapter(int layoutResId, List<Music> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Music music) {
        ImageView ivCover = holder.getView(R.id.ivCover);
        GlideProvider.with(ivCover).load(CoverUrlHelper.getCoverImage(music)).transition(new DrawableTransitionOptions().crossFade()).apply(new RequestOptions().error(R.mipmap.img_secound_default_img_lite).placeholder(R.mipmap.img_secound_default_img_lite).override(ScreenUtils.dpToPx(24.0F), ScreenUtils.dpToPx(24.0F)).transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F)))).into(ivCover);

        holder.setText(R.id.tvName, music.getShowTitle()).addOnClickListener(R.id.ivMenu);
        final View authorView = holder.getView(R.id.tvAuthor);
        // Rows are recycled, so the tag records which track this row shows. An artist name that
        // arrives late for an earlier track fails the identity check and is dropped.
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
        TextView like = (TextView) holder.getView(R.id.tv_like);
        if (music.isDownloaded()) {
            like.setVisibility(View.VISIBLE);
            long fileSize = music.getFileSize();

            // A stored size of 0 triggers a read of the file length, which is cached on the entity
            // and written back through the Rx DAO. File.length gives 0 for a missing file, so such
            // a track repeats this on every bind.
            if (fileSize == 0) {
                File file = new File(music.getDownloadPath());
                fileSize = file.length();
                music.setFileSize(fileSize);
                MusicDataManager.getInstance().getSession(false).getMusicDao().rx().update(music)
                        .subscribe(new SimpleSubscriber<Music>());
            }
            like.setText(Formatter.formatFileSize(mContext, fileSize));
        } else {
            like.setVisibility(View.GONE);
        }
        holder.setVisible(R.id.iv_video, music.getMusicType() == Music.MusicType.YOUTUBE);

        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_anim);
        imageView.setImageResource(R.drawable.anim_playing_lite);
        // The animation shows only when isPaused is true and the row's id matches playingMusicId;
        // the row is marked selected under the same condition.
        boolean animation = isPaused && playingMusicId == music.getMusicId();
        imageView.setVisibility(animation ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setSelected(animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();

        // isPlaying alone starts or stops the drawable, even on rows where it is invisible.
        if (isPlaying) {
            animationDrawable.start();
        } else {
            animationDrawable.stop();
        }
    }

    /**
     * Only stores the state; rows change when the caller rebinds them, for instance through
     * notifyDataSetChanged.
     */
    public void setPlayingState(long musicId, boolean isPaused, boolean isPlaying) {
        this.playingMusicId = musicId;
        this.isPaused = isPaused;
        this.isPlaying = isPlaying;
    }
}
