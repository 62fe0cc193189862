/*
 * Turns a song push message into a one-item music list. loadMusic searches YouTubeRepository for
 * the "videoid" parameter, takes the first video found, and lets PlayListModel build a Music from
 * it. A missing step, such as no id, no search hit or no music, ends the stream without an item
 * rather than with an error. Work runs on a computation thread and results arrive on the main
 * thread.
 */
package offline.music.free.music.downloader.iplay.songs.firebase.topic;

import android.content.Context;
import android.text.TextUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.presenter.PlayListModel;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeRepository;

/**
 * 歌曲
 */
public class SoundInfo extends SongInfo<List<Music>> {

    public SoundInfo(String title, String content, String topic, boolean inApp) {
        super(title, content, topic, inApp);
        setTargetClass(SoundInfo.class);
    }


    /**
     * Emits at most one list, and that list holds exactly one Music.
     */
    public Observable<List<Music>> loadMusic(final Context context) {
        return Observable.just(mMap)
                .filter(new Func1<Map<String, String>, Boolean>() {
                    @Override
                    public Boolean call(Map<String, String> stringStringMap) {
                        return stringStringMap != null;
                    }
                }).flatMap(new Func1<Map<String, String>, Observable<List<YouTubeVideo>>>() {
                    @Override
                    public Observable<List<YouTubeVideo>> call(Map<String, String> stringStringMap) {
                        // A missing id gives a null list that the next filter removes, so no
                        // search is made.
                        String videoId = stringStringMap.get("videoid");
                        if (TextUtils.isEmpty(videoId)) {
                            return Observable.just((List<YouTubeVideo>) null);
                        }
                        return new YouTubeRepository().searchVideos(videoId, 1L);
                    }
                }).filter(new Func1<List<YouTubeVideo>, Boolean>() {
                    @Override
                    public Boolean call(List<YouTubeVideo> youTubeVideos) {
                        return youTubeVideos != null && youTubeVideos.size() > 0;
                    }
                }).flatMap(new Func1<List<YouTubeVideo>, Observable<Music>>() {
                    @Override
                    public Observable<Music> call(List<YouTubeVideo> youTubeVideos) {
                        // Only the first video of the search result is used.
                        return new PlayListModel(context).fetchMusic(youTubeVideos.get(0), false);
                    }
                })
                .filter(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        return music != null;
                    }
                }).map(new Func1<Music, List<Music>>() {
                    @Override
                    public List<Music> call(Music music) {
                        // Wraps the single Music in a new list so that the result fits the
                        // List<Music> type of the class.
                        List<Music> musicList = new ArrayList<>();
                        musicList.add(music);
                        return musicList;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
