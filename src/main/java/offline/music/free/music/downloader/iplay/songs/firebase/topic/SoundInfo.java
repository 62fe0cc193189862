package offline.music.free.music.downloader.iplay.songs.firebase.topic;

import android.content.Context;
import android.text.TextUtils;

import h.c.e_2;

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
     * Resolves the pushed "videoid" to one playable track; any missing step yields an empty stream
     * instead of an error.
     */
    public h.e_2<List<Music>> loadMusic(final Context context) {
        return h.e_2.a(mMap)
                .a(new e_2<Map<String, String>, Boolean>() {
                    @Override
                    public Boolean call(Map<String, String> stringStringMap) {
                        return stringStringMap != null;
                    }
                }).b(new e_2<Map<String, String>, h.e_2<List<YouTubeVideo>>>() {
                    @Override
                    public h.e_2<List<YouTubeVideo>> call(Map<String, String> stringStringMap) {
                        String videoId = stringStringMap.get("videoid");
                        if (TextUtils.isEmpty(videoId)) {
                            // A null list flows on and is removed by the next filter.
                            return h.e_2.a((List<YouTubeVideo>) null);
                        }
                        // Only the first search result is asked for, and only the first is used
                        // below.
                        return new YouTubeRepository().searchVideos(videoId, 1L);
                    }
                }).a(new e_2<List<YouTubeVideo>, Boolean>() {
                    @Override
                    public Boolean call(List<YouTubeVideo> youTubeVideos) {
                        return youTubeVideos != null && youTubeVideos.size() > 0;
                    }
                }).b(new e_2<List<YouTubeVideo>, h.e_2<Music>>() {
                    @Override
                    public h.e_2<Music> call(List<YouTubeVideo> youTubeVideos) {
                        return new PlayListModel(context).fetchMusic(youTubeVideos.get(0), false);
                    }
                })
                .a(new e_2<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        return music != null;
                    }
                }).c(new e_2<Music, List<Music>>() {
                    @Override
                    public List<Music> call(Music music) {
                        List<Music> musicList = new ArrayList<>();
                        musicList.add(music);
                        return musicList;
                    }
                })
                .b(h.g.a_2.a())
                .a(h.a.b.a_2.a());
    }
}
