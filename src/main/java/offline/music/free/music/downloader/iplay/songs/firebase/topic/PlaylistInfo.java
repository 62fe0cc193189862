/*
 * Resolves a playlist push message to a playlist section already cached on the device. loadData
 * delegates to loadPlaylist, which reads the "playlistid" parameter set by TopicInfoFactory. It
 * searches the online category list from PreferenceStore and emits the matching section for
 * handleResult to open or announce. The emitted section is trimmed so that its playlist list holds
 * only the matched playlist.
 */
package offline.music.free.music.downloader.iplay.songs.firebase.topic;

import android.content.Context;
import android.text.TextUtils;

import rx.Observable;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;

/**
 *  歌单
 */
public class PlaylistInfo extends SongInfo<OnlineSecondType> {

    /**
     * Package-private, so only code in this package, such as TopicInfoFactory, creates it. The
     * target class tag is the value handleResult switches on.
     */
    PlaylistInfo(String title, String content, String topic, boolean inApp) {
        super(title, content, topic, inApp);

        setTargetClass(PlaylistInfo.class);
    }


    /**
     * The context is not used; the search reads only cached preferences.
     */
    public Observable<OnlineSecondType> loadData(final Context context) {
        return loadPlaylist();
    }

    /**
     * Emits one section or nothing, never null, because the last filter drops null and empty
     * results.
     */
    private Observable<OnlineSecondType> loadPlaylist() {
        return Observable.just(mMap)
                .filter(new Func1<Map<String, String>, Boolean>() {
                    @Override
                    public Boolean call(Map<String, String> stringStringMap) {
                        return stringStringMap != null;
                    }
                }).map(new Func1<Map<String, String>, String>() {
                    @Override
                    public String call(Map<String, String> stringStringMap) {
                        return mMap.get("playlistid");
                    }
                }).map(new Func1<String, OnlineSecondType>() {
                    @Override
                    public OnlineSecondType call(String playlistid) {

                        // 在缓存的在线分类中查找对应歌单
                        List<OnlineMusicBean.OnlineTypeData> onlineData = PreferenceStore.getOnlineTypeList();
                        // The search needs at least two categories. A list with a single category
                        // yields null, just as a null list does, and so nothing is emitted.
                        if (onlineData != null && onlineData.size() > 1) {
                            for (OnlineMusicBean.OnlineTypeData onlineTypeData : onlineData) {
                                if (onlineTypeData != null && onlineTypeData.getContents() != null) {

                                    for (OnlineSecondType oneSecond : onlineTypeData.getContents()) {
                                        if (oneSecond == null || oneSecond.getPlayListData() == null) {
                                            continue;
                                        }
                                        ArrayList<PlayListData> playListDatas = oneSecond.getPlayListData();
                                        for (int j = 0; j < playListDatas.size(); j++) {
                                            PlayListData playListData = playListDatas.get(j);
                                            // The first match wins; the scan goes through
                                            // categories, then sections, then playlists, each in
                                            // list order.
                                            if (playListData != null && TextUtils.equals(playlistid, playListData.getServiceId())) {
                                                PlayListData tempData = playListData;
                                                // The found section's list is cleared in place and
                                                // refilled with the match, so a section holding five
                                                // playlists comes out with one. This changes the
                                                // list object that the preference store returned.
                                                playListDatas.clear();
                                                playListDatas.add(tempData);
                                                return oneSecond;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return null;
                    }
                })
                .filter(new Func1<OnlineSecondType, Boolean>() {
                    @Override
                    public Boolean call(OnlineSecondType onlineSecondType) {
                        return onlineSecondType != null && onlineSecondType.getPlayListData() != null && onlineSecondType.getPlayListData().size() > 0;
                    }
                });
    }
}
