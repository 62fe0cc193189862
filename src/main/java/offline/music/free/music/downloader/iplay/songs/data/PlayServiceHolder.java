/*
 * Keeps the one PlayService reference for the process in an eagerly built singleton. Callers must
 * expect null before the service registers itself and after it clears the slot.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import offline.music.free.music.downloader.iplay.songs.service.PlayService;

/**
 * Holds the running PlayService for the whole process; null until the service is created.
 */
public class PlayServiceHolder {

    private static final PlayServiceHolder instance = new PlayServiceHolder();

    private PlayService playService;

    public static PlayServiceHolder getInstance() {
        return instance;
    }

    public PlayService getPlayService() {
        return playService;
    }

    public void setPlayService(PlayService playService) {
        // Whatever is passed here, null included, becomes what every later getPlayService call
        // returns.
        this.playService = playService;
    }
}
