/*
 * Binds built-in playlist rows with up to three cover thumbnails, a type icon, a title, a track
 * count, the playing animation and, for the download list, a "new" badge. Artwork and count
 * queries run on io and deliver on the main thread. Each Subscription is kept in a field and
 * cancelled before a new one starts, so a recycled holder does not receive an older playlist's
 * result. The count comes from one of three sources chosen by type: a DAO count of downloaded or
 * local tracks, DownloadStates' download count, or the size of the list's own track table.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.free.music.lite.business.observer.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.ItemSystemPlayListBinding;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.MusicDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTableDao;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.helper.SubscriptionHelper;
import offline.music.free.music.downloader.iplay.songs.like.helper.DownloadStates;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.PlayListAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.PlayListEntryProvider;

public class SystemPlayListHolder extends BasePlayingHolder<PlayList, ItemSystemPlayListBinding> {
    /**
     * Pending count query for the current bind. It is cancelled at the start of each setData and
     * replaced when a query branch runs.
     */
    private Subscription countSubscription;
    /**
     * Pending artwork query, cancelled and replaced on each loadArtwork call.
     */
    private Subscription artworkSubscription;

    public SystemPlayListHolder(ItemSystemPlayListBinding binding, PlayListEntryProvider playListEntryProvider) {
        super(binding, playListEntryProvider);
    }

    @Override
    public void setData(final PlayList playList) {
        super.setData(playList);
        boolean isPlaying = TextUtils.equals(PreferenceStore.getPlayingListId(), playList.getPlayingListId());

        loadArtwork(playList);
        this.binding.flagImage.setImageResource(playList.getDefaultIcon());

        // Only in select mode is the RECENT_ADD entry titled as local music; every other case
        // shows the display name.
        if (this.callback.getViewType() == PlayListAdapter.PlayListMode.SELECT) {
            if (playList.getPlayListType() == PlayList.PlayListType.RECENT_ADD) {
                this.binding.titleText.setText(R.string.play_list_local_music_lite);
            } else {
                this.binding.titleText.setText(playList.getDisPlayName(this.context));
            }
        } else {
            this.binding.titleText.setText(playList.getDisPlayName(this.context));
        }

        // the local music entry counts downloaded and local songs
        SubscriptionHelper.unsubscribe(this.countSubscription);
        // Item type -4 or RECENT_ADD leads to the DAO count, and DOWNLOAD reads DownloadStates.
        // Any other type uses the track table size. The unsubscribe above runs in every branch, so
        // a DOWNLOAD bind also cancels an earlier query without starting a new one.
        if (playList.getItemType() == -4 || PlayList.PlayListType.RECENT_ADD.equals(playList.getPlayListType())) {
            loadMusicCount();
        } else if (playList.getPlayListType() == PlayList.PlayListType.DOWNLOAD) {
            // Read synchronously on the main thread, so no subscription is stored.
            this.binding.countText.setText(this.context.getString(R.string.play_list_count_lite, Integer.valueOf(DownloadStates.getDownloadCount())));
        } else {
            // A null track list here counts as 0. The query is kept in countSubscription, so a
            // rebind cancels it.
            this.countSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    List<PlayMusicTable> playMusicTables = playList.getPlayMusicTables();
                    subscriber.onNext(Integer.valueOf(playMusicTables == null ? 0 : playMusicTables.size()));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Integer>() {
                @Override
                public void onNext(Integer num) {
                    super.onNext(num);
                    SystemPlayListHolder.this.binding.countText.setText(SystemPlayListHolder.this.context.getString(R.string.play_list_count_lite, num));
                }
            });
        }
        this.binding.animImage.setImageResource(R.drawable.anim_playing_lite);
        this.binding.animImage.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        AnimationDrawable drawable = (AnimationDrawable) this.binding.animImage.getDrawable();
        // Runs or stops by the callback's collapsible flag, independent of whether the playing
        // check made the view visible.
        if (this.callback.isCollapsible()) {
            drawable.start();
        } else {
            drawable.stop();
        }
        // For DOWNLOAD rows the badge shows only when the PREFS_KEY_LIKING_TIPS preference is
        // true. Other types leave newImage's visibility as it already was.
        if (playList.getPlayListType() == PlayList.PlayListType.DOWNLOAD) {
            this.binding.newImage.setVisibility(!PreferenceStore.getBoolean("PREFS_KEY_LIKING_TIPS", false) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * DOWNLOAD lists use every downloaded Music row, and RECENT_PLAY uses this list's tracks. Any
     * other type yields an empty list. The list goes to MusicUtils.getCoverPaths, whose first
     * three entries feed the three thumbnails.
     */
    private void loadArtwork(final PlayList playList) {
        SubscriptionHelper.unsubscribe(this.artworkSubscription);
        this.artworkSubscription = Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                List<Music> list = new ArrayList<>();
                if (playList.getPlayListType() == PlayList.PlayListType.DOWNLOAD) {
                    list = MusicDataManager.getInstance().getDefaultSession().getMusicDao().queryBuilder().where(MusicDao.Properties.Downloaded.eq(true)).list();
                } else if (playList.getPlayListType() == PlayList.PlayListType.RECENT_PLAY) {
                    // Sorted by PlayMusicOrder descending, with ties broken by larger
                    // PlayMusicCreateTime first, so the thumbnails follow that order.
                    for (PlayMusicTable table : MusicDataManager.getInstance().getDefaultSession().getPlayMusicTableDao().queryBuilder().where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId())).orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder, PlayMusicTableDao.Properties.PlayMusicCreateTime).list()) {
                        list.add(table.getMusic());
                    }
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> list) {
                super.onNext(list);
                List<String> coverPaths = MusicUtils.getCoverPaths(AppContext.getAppContext(), list);
                // Entries 0, 1 and 2 map to thumbnails 0, 1 and 2. An empty entry gets the default
                // image in loadImage.
                SystemPlayListHolder.this.loadImage(coverPaths.get(0), SystemPlayListHolder.this.binding.playlistImage0);
                SystemPlayListHolder.this.loadImage(coverPaths.get(1), SystemPlayListHolder.this.binding.playlistImage1);
                SystemPlayListHolder.this.loadImage(coverPaths.get(2), SystemPlayListHolder.this.binding.playlistImage2);
            }
        });
    }

    /**
     * Counts Music rows that are downloaded or stored with the LOCAL_MP3 ordinal, each row once.
     * For example, four downloaded and three local with one in both give 6. The type is compared
     * by ordinal, so the count depends on the enum's order.
     */
    private void loadMusicCount() {
        // Cancels an unfinished earlier query before the field is overwritten, so only the newest
        // result reaches countText.
        if (!(this.countSubscription == null || this.countSubscription.isUnsubscribed())) {
            this.countSubscription.unsubscribe();
        }
        this.countSubscription = Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                subscriber.onNext(Long.valueOf(MusicDataManager.getInstance().getDefaultSession().getMusicDao().queryBuilder().whereOr(MusicDao.Properties.Downloaded.eq(Boolean.valueOf(true)), MusicDao.Properties.MusicType.eq(Integer.valueOf(Music.MusicType.LOCAL_MP3.ordinal()))).count()));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Long>() {
            @Override
            public void onNext(Long l) {
                super.onNext(l);
                SystemPlayListHolder.this.binding.countText.setText(SystemPlayListHolder.this.context.getString(R.string.play_list_count_lite, l));
            }
        });
    }

    /**
     * A null or empty path loads the default resource directly instead of sending Glide an empty
     * model. Every image is center-cropped, rounded to 4dp and decoded at 56dp square.
     */
    private void loadImage(String imagePath, ImageView imageView) {
        GlideProvider.with(this.itemView)
                .load(TextUtils.isEmpty(imagePath) ? (Object) Integer.valueOf(R.mipmap.img_secound_default_img_lite) : (Object) imagePath)
                .apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(4.0F)))).placeholder(R.mipmap.img_secound_default_img_lite).error(R.mipmap.img_secound_default_img_lite).override(ScreenUtils.dpToPx(56.0F), ScreenUtils.dpToPx(56.0F)))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }
}
