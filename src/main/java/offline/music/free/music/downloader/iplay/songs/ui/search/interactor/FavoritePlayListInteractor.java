/*
 * Toggles whether an online playlist is saved as a favorite. onPlayListReady checks the in-memory
 * set held by MusicDataManager and routes to removeFavorite or addFavorite. Each of those queries
 * the database on the io scheduler by online address plus playlist type ordinal and changes rows.
 * Then, on the main thread, it updates the in-memory set, posts a PLAY_LIST_FAVORITE_EVENT on the
 * event bus and shows a toast. The in-memory set decides the direction, while the database query
 * decides whether anything actually changes.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import android.widget.Toast;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayListDao;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import com.free.music.lite.eventbus.EventBusManager;
import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FavoritePlayListInteractor implements OnlinePlayListListener {

    /**
     * Shared with subclasses and obtained once in the constructor from the data manager's session.
     */
    protected OnlinePlayListDao onlinePlayListDao;

    public FavoritePlayListInteractor() {
        onlinePlayListDao = MusicDataManager.getInstance().getSession(false).getOnlinePlayListDao();
    }

    @Override
    public void onPlayListReady(IOnlinePlayList onlinePlayList) {
        if (onlinePlayList == null) {
            return;
        }
        if (MusicDataManager.getInstance().containsOnlinePlayList(onlinePlayList)) {
            removeFavorite(onlinePlayList);
        } else {
            addFavorite(onlinePlayList);
        }
    }

    /**
     * Inserts a row only when none exists for the same address and type ordinal, so repeated calls
     * do not create duplicates. The emitted Boolean tells the main-thread subscriber whether an
     * insert happened.
     */
    private void addFavorite(final IOnlinePlayList onlinePlayList) {
        onlinePlayListDao.queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlineAddress.eq(onlinePlayList.getOnlineAddress())
                        , OnlinePlayListDao.Properties.OnlinePlayListType.eq(onlinePlayList.getPlayListType().ordinal())).rx().list()
                .map(new Func1<List<OnlinePlayList>, Boolean>() {
                    @Override
                    public Boolean call(List<OnlinePlayList> list) {
                        if (list == null || list.size() <= 0) {
                            int musicCount = onlinePlayList.getMusicCount();
                            Object cover = onlinePlayList.getDisPlayCover();

                            // A music count of 0 is stored as -1, and a cover that is not a String
                            // is stored as an empty string. Both timestamps start at the current
                            // clock.
                            OnlinePlayList playList = new OnlinePlayList(null,
                                    onlinePlayList.getDisPlayName(),
                                    System.currentTimeMillis()
                                    , System.currentTimeMillis()
                                    , cover instanceof String ? (String) cover : ""
                                    , onlinePlayList.getPlayListType()
                                    , 0L
                                    , 0L
                                    , onlinePlayList.getOnlineAddress()
                                    , musicCount == 0 ? -1 : musicCount);
                            // insert returns the new row id, which is copied back into the entity.
                            playList.setOnlinePlayListId(onlinePlayListDao.insert(playList));
                            return true;
                        }
                        return false;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedEvent<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The cache update, event and toast follow only a real insert; an existing
                        // row leaves everything unchanged.
                        if (aBoolean) {
                            MusicDataManager.getInstance().addOnlinePlayList(onlinePlayList);
                            EventBusManager.getInstance().postEvent(new DbChangedEvent<>("PLAY_LIST_FAVORITE_EVENT"));
                            Toast.makeText(LiteMusicApplication.getInstance(), R.string.play_music_favorite_lite, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Deletes every row matching the address and type in one transaction, so duplicates are
     * removed together. An empty result emits false and skips the cache update, event and toast.
     */
    private void removeFavorite(final IOnlinePlayList onlinePlayList) {
        onlinePlayListDao.queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlineAddress.eq(onlinePlayList.getOnlineAddress()),
                        OnlinePlayListDao.Properties.OnlinePlayListType.eq(onlinePlayList.getPlayListType().ordinal()))
                .rx()
                .list()
                .map(new Func1<List<OnlinePlayList>, Boolean>() {
                    @Override
                    public Boolean call(List<OnlinePlayList> results) {
                        if (results != null && results.size() > 0) {
                            onlinePlayListDao.deleteInTx(results);
                            return true;
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (aBoolean) {
                            MusicDataManager.getInstance().removeOnlinePlayList(onlinePlayList);
                            EventBusManager.getInstance().postEvent(new DbChangedEvent<>("PLAY_LIST_FAVORITE_EVENT"));
                            Toast.makeText(LiteMusicApplication.getInstance(), R.string.play_music_unfavorite_lite, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
