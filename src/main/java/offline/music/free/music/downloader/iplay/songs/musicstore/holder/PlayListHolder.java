/*
 * Binds a user or favorite PlayList row with its cover, name, track count, YouTube badge, menu
 * button, favorites flag and playing animation. The favorites list uses a fixed image; other lists
 * load their picture path and fall back to the list's default picture. The track table is read on
 * io. It is applied on the main thread only while the holder is still bound to the same playlist,
 * and then the name and count are dimmed when the device is offline and no track can play without
 * the network.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.free.music.lite.business.observer.SimpleSubscriber;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.PlayListBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.PlayListAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.PlayListEntryProvider;

public class PlayListHolder extends BasePlayingHolder<PlayList, PlayListBinding> {

    /**
     * Last playlist passed to setData. Async results compare against it by reference, so results
     * for a playlist that is no longer shown are dropped.
     */
    private PlayList boundPlayList;

    public PlayListHolder(PlayListBinding binding, PlayListEntryProvider playListEntryProvider) {
        super(binding, playListEntryProvider);
    }

    @Override
    public void setData(final PlayList playList) {
        super.setData(playList);
        boundPlayList = playList;
        boolean isPlaying = TextUtils.equals(PreferenceStore.getPlayingListId(), playList.getPlayingListId());

        // Held as Object so Glide gets a resource id for favorites and a path string for every
        // other type.
        Object imageResource = playList.getPlayListType() == PlayList.PlayListType.FAVORITE ? Integer.valueOf(R.mipmap.img_default_favorite_lite) : playList.getPicPath();
        GlideProvider.with(context)
                .load(imageResource)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(4.0F))))
                .apply(new RequestOptions().placeholder(playList.getDefaultPic()).error(playList.getDefaultPic()).override(ScreenUtils.dpToPx(56.0F), ScreenUtils.dpToPx(56.0F)))
                .into(binding.ivCover);

        binding.tvName.setText(playList.getDisPlayName(itemView.getContext()));

        binding.tvCount.setVisibility(View.VISIBLE);
        // The table list is read off the main thread. A null list is filtered out, so the count
        // text and enabled state keep their earlier values.
        Observable.create(new Observable.OnSubscribe<List<PlayMusicTable>>() {
            @Override
            public void call(Subscriber<? super List<PlayMusicTable>> subscriber) {
                subscriber.onNext(playList.getPlayMusicTables());
                subscriber.onCompleted();
            }
        }).filter(new Func1<List<PlayMusicTable>, Boolean>() {
            @Override
            public Boolean call(List<PlayMusicTable> playMusicTables) {
                return playMusicTables != null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<PlayMusicTable>>() {
            @Override
            public void onNext(List<PlayMusicTable> playMusicTables) {
                super.onNext(playMusicTables);
                // Example: if the holder is rebound from list A to list B before A's query
                // returns, A's result fails this check and is ignored.
                if (boundPlayList != playList) {
                    return;
                }
                binding.tvCount.setText(context.getString(R.string.play_list_count_lite, Integer.valueOf(playMusicTables.size())));
                setButtonsEnabled(context, playMusicTables);
            }
        });

        if (playList.getPlayListType() == PlayList.PlayListType.YOUTUBE) {
            Drawable flag = binding.tvName.getContext().getResources().getDrawable(R.mipmap.ic_youtube_logo_samll_lite);
            // setCompoundDrawables uses the drawable's own bounds, so the 14x10 dp size must be
            // set first. The else branch clears the badge left by an earlier YouTube bind on a
            // reused holder.
            flag.setBounds(0, 0, ScreenUtils.dpToPx(14.0F), ScreenUtils.dpToPx(10.0F));
            binding.tvName.setCompoundDrawables(null, null, flag, null);
        } else {
            binding.tvName.setCompoundDrawables(null, null, null, null);
        }

        binding.ivPlayListMenu.setVisibility(View.VISIBLE);

        // In select mode the menu icon stays visible but gets no listener and a transparent
        // background. In other modes its clicks are routed through the base holder's registration.
        if (callback.getViewType() == PlayListAdapter.PlayListMode.SELECT) {
            binding.ivPlayListMenu.setOnClickListener(null);
            binding.ivPlayListMenu.setClickable(false);
            binding.ivPlayListMenu.setBackgroundColor(Color.TRANSPARENT);
        } else {
            this.addOnClickListener(binding.ivPlayListMenu.getId());
        }

        binding.ivFavoritesFlag.setVisibility(playList.getPlayListType() == PlayList.PlayListType.FAVORITE ? View.VISIBLE : View.GONE);

        binding.ivAnim.setImageResource(R.drawable.anim_playing_lite);
        binding.ivAnim.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        AnimationDrawable drawable = (AnimationDrawable) binding.ivAnim.getDrawable();
        // The animation runs or stops by the callback's collapsible flag, separately from the
        // playing check that sets visibility.
        if (callback.isCollapsible()) {
            drawable.start();
        } else {
            drawable.stop();
        }

        // The menu icon's level is the ordinal of the current mode, so its drawable can vary by
        // mode.
        binding.ivPlayListMenu.setImageLevel(callback.getViewType().ordinal());
    }

    /**
     * 处理播放列表按钮的disable
     */
    private void setButtonsEnabled(Context context, List<PlayMusicTable> playMusicTables) {
        // Disabled only when both offline and nothing is playable. For example, offline with one
        // downloaded track stays enabled, while online is always enabled.
        if (!NetworkUtils.isConnected(this.context) && !hasPlayableMusic(context, playMusicTables)) {
            binding.tvName.setEnabled(false);
            binding.tvCount.setEnabled(false);
        } else {
            binding.tvName.setEnabled(true);
            binding.tvCount.setEnabled(true);
        }
    }

    /**
     * 查询播放列表中是否有离线音乐
     */
    private boolean hasPlayableMusic(Context context, List<PlayMusicTable> playMusicTables) {
        // A track counts if it is cached, downloaded or a local MP3, and entries with no Music are
        // skipped. A null or empty list returns false.
        if (playMusicTables != null) {
            for(PlayMusicTable table : playMusicTables) {
                Music music = table.getMusic();
                if (music != null && (music.isCached(context) || music.isDownloaded() || Music.MusicType.LOCAL_MP3 == music.getMusicType())) {
                    return true;
                }
            }
        }

        return false;
    }
}
