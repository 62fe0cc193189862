package offline.music.free.music.downloader.iplay.songs.event;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;

/**
 * Wraps a music object to carry the playing music information.
 */

public class MusicHolder extends DataHolder<Music> {
    /**
     * Wraps the given music object.
     *
     * @param value music object
     */
    public MusicHolder(Music value) {
        // The music object is kept as given, with no copy and no null check.
        super(value);
    }
}
