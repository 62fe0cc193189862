/*
 * Subscriber that keeps the track it was created for, so handlers can tell which track a result
 * belongs to.
 */
package offline.music.free.music.downloader.iplay.songs.rx;

import com.free.music.lite.business.observer.SimpleSubscriber;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;

/**
 * Subscriber that remembers the track it was started for.
 */
public class MusicEvent<T> extends SimpleSubscriber<T> {

    private final Music music;

    public MusicEvent(Music music) {
        this.music = music;
    }

    public Music getMusic() {
        return music;
    }
}
