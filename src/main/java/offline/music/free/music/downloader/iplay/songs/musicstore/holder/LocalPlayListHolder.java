/*
 * Binds the fixed local play list row. setData sets the title and icon, and shows the playing
 * animation when the stored playing list id is the local list's key. It then starts a background
 * query whose result sets the song count and the three cover thumbnails on the main thread. Each
 * bind cancels the previous query that is still running, so a result from an earlier bind does not
 * land on a recycled view.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.free.music.lite.business.observer.SimpleSubscriber;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.ItemSystemPlayListBinding;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.MusicDao;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.ListUtils;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ResourceUtils;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.musicstore.playlists.PlayListEntryProvider;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalPlayListHolder extends BasePlayingHolder<MultiItemEntity, ItemSystemPlayListBinding> {

    /**
     * Handle to the running count query, kept so the next bind can cancel it.
     */
    private Subscription loadSubscription;

    public LocalPlayListHolder(ItemSystemPlayListBinding binding, PlayListEntryProvider callback) {
        super(binding, callback);
    }

    @Override
    public void setData(MultiItemEntity data) {
        super.setData(data);
        binding.flagImage.setImageResource(R.drawable.ic_library_local);
        // The local list is identified by this constant key. TextUtils.equals gives false when the
        // stored id is null.
        boolean isPlaying = TextUtils.equals(PreferenceStore.getPlayingListId(), "LOCAL_PLAY_LIST_ID");

        binding.titleText.setText(R.string.library_local_lite);
        loadLocalMusic();
        binding.animImage.setImageResource(R.drawable.anim_playing_lite);
        binding.animImage.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        // The drawable set just above is the animation resource, so this cast holds.
        AnimationDrawable anim = (AnimationDrawable) binding.animImage.getDrawable();
        // The provider's isCollapsible result alone decides whether the frames run, whether or not
        // the image is visible.
        if (callback.isCollapsible()) anim.start();
        else anim.stop();
    }

    private void loadLocalMusic() {
        // Cancels an unfinished query from an earlier bind before a new one starts.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }

        // Local files and downloaded songs together make up the local play list
        loadSubscription = Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                // Runs on the io scheduler. A row matches when its type is LOCAL_MP3 or it is
                // flagged as downloaded, and whereOr returns each matching row once, even when
                // both conditions hold.
                List<Music> list = MusicDataManager.getInstance().getDefaultSession().getMusicDao()
                        .queryBuilder()
                        .whereOr(MusicDao.Properties.MusicType.eq(Music.MusicType.LOCAL_MP3.ordinal()),
                                MusicDao.Properties.Downloaded.eq(true))
                        .list();
                // The whole list is emitted as a single item, followed by completion.
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> o) {
                        super.onNext(o);
                        // A null or empty result shows a count of 0.
                        int count = ListUtils.isEmpty(o) ? 0 : o.size();
                        binding.countText.setText(ResourceUtils.getStringWithArg(R.string.play_list_count_lite, count));
                        bindCovers(o);
                    }
                });
    }

    private void bindCovers(List<Music> musicList) {
        // Cover paths come from the songs, and the three thumbnails take the first three entries
        // in order.
        List<String> covers = MusicUtils.getCoverPaths(AppContext.getAppContext(), musicList);
        loadCover(covers.get(0), binding.playlistImage0);
        loadCover(covers.get(1), binding.playlistImage1);
        loadCover(covers.get(2), binding.playlistImage2);
    }

    private void loadCover(String uri, ImageView imageView) {
        // Requests are tied to the item view. An empty path loads the default image instead. Each
        // image is center-cropped first, so the 4dp rounded corners apply to the cropped square,
        // and is sized to 56dp square.
        GlideProvider.with(itemView)
                .load(TextUtils.isEmpty(uri) ? R.mipmap.img_secound_default_img_lite : uri)
                .apply(new RequestOptions()
                        .transform(new MultiTransformation(
                                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ScreenUtils.dpToPx(4.0F))))
                        .placeholder(R.mipmap.img_secound_default_img_lite)
                        .error(R.mipmap.img_secound_default_img_lite)
                        .override(ScreenUtils.dpToPx(56.0F), ScreenUtils.dpToPx(56.0F))
                )
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }

}
