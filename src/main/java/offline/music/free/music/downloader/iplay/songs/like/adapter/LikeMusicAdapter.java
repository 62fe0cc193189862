package offline.music.free.music.downloader.iplay.songs.like.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.c.d.a.s;
import com.bumptech.glide.c.d.c.c_2;
import com.bumptech.glide.f.g_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.music.lite.business.rx.SimpleSubscriber;

import java.io.File;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

/**
 * Song list that shows cover, title, artist, the file size of downloaded songs and a playing
 * animation on the current track.
 */
public class LikeMusicAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    private long playingMusicId = -1L;
    private boolean isPaused;
    private boolean isPlaying;

    public LikeMusicAdapter(int layoutResId, List<Music> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Music music) {
        ImageView ivCover = holder.getView(R.id.ivCover);
        GlideProvider.with(ivCover).b(CoverUrlHelper.getCoverUrl(music)).b(new c_2().c()).b(new g_2().a(R.mipmap.img_secound_default_img_lite).b(R.mipmap.img_secound_default_img_lite).a(ScreenUtils.dpToPx(24.0F), ScreenUtils.dpToPx(24.0F)).a(new s(ScreenUtils.dpToPx(4.0F)))).a(ivCover);

        holder.setText(R.id.tvName, music.getShowTitle()).addOnClickListener(R.id.ivMenu);
        music.getArtistNameRx().a(new SimpleSubscriber<String>() {
            @Override
            public void a(String s) {
                super.a(s);
                holder.setText(R.id.tvAuthor, s);
            }
        });
        TextView like = (TextView) holder.getView(R.id.tv_like);
        if (music.isDownloaded()) {
            like.setVisibility(View.VISIBLE);
            long fileSize = music.getFileSize();

            // A stored size of zero is read from the file on disk and written back to the
            // database, so later binds skip the file access.
            if (fileSize == 0) {
                File file = new File(music.getDownloadPath());
                fileSize = file.length();
                music.setFileSize(fileSize);
                MusicDataManager.getInstance().getSession(false).getMusicDao().rx().update(music)
                        .a(new SimpleSubscriber<Music>());
            }
            like.setText(Formatter.formatFileSize(mContext, fileSize));
        } else {
            like.setVisibility(View.GONE);
        }
        holder.setVisible(R.id.iv_video, music.getMusicType() == Music.MusicType.YOUTUBE);

        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_anim);
        imageView.setImageResource(R.drawable.anim_playing_lite);
        // The indicator shows only when the row's song is the playing id and the paused flag is
        // set; the default id of -1 matches no row.
        boolean animation = isPaused && playingMusicId == music.getMusicId();
        imageView.setVisibility(animation ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setSelected(animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();

        // Start or stop follows the global playing flag for every row, including rows where the
        // indicator is hidden.
        if (isPlaying) {
            animationDrawable.start();
        } else {
            animationDrawable.stop();
        }
    }

    /**
     * Stores state only; the caller must refresh the list for rows to show it.
     */
    public void setPlayingState(long musicId, boolean isPaused, boolean isPlaying) {
        this.playingMusicId = musicId;
        this.isPaused = isPaused;
        this.isPlaying = isPlaying;
    }
}
