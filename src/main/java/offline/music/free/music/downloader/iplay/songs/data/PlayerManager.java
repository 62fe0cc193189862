/*
 * Links the playlist card to the shared PlayService. loadPlayList records the list as playing and
 * hands its videos to the service. The query methods then compare that remembered list with the
 * persisted playing-list id and the service's queue. Every call reads the service fresh from
 * PlayServiceHolder. So every method quietly does nothing, or answers false or null, while no
 * service is running.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import android.text.TextUtils;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.PlayListData;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.YouTubePlayListVideoInteractor;

/**
 * Loads one online playlist into the running PlayService for the playlist card, and reports
 * whether it is loading, ready or playing.
 */
public class PlayerManager {

    private static final PlayerManager instance = new PlayerManager();

    /**
     * This is the last list passed to loadPlayList. It stays null until that first call and is
     * never cleared.
     */
    private PlayListData playList;

    public static PlayerManager getInstance() {
        return instance;
    }

    private PlayService getService() {
        return PlayServiceHolder.getInstance().getPlayService();
    }

    /**
     * True while the service fetches the loaded playlist and has no track yet.
     */
    public boolean isLoading() {
        PlayService service = getService();
        // The queue check does not look at which list fills the queue. So this is true only while
        // the saved id already names this list and the service queue is still null or empty.
        return playList != null && service != null && isThisList() && !isQueueReady();
    }

    public boolean isQueueReady() {
        PlayService service = getService();
        return service != null && service.getPlayList() != null && !service.getPlayList().isEmpty();
    }

    public boolean isPlayingThisList() {
        PlayService service = getService();
        return service != null && isThisList() && service.isPlaying();
    }

    private boolean isThisList() {
        // The persisted id is tested, not the service. Another screen that plays a different list
        // changes the id, and then this answers false even if the queue still holds this list.
        return playList != null && TextUtils.equals(PreferenceStore.getPlayingListId(), playList.getPlayingListId());
    }

    public Music getCurrentMusic() {
        PlayService service = getService();
        return service == null ? null : service.getCurrentMusic();
    }

    /**
     * Pauses or resumes when this list is the one in the player; otherwise starts it.
     */
    public void togglePlayback() {
        PlayService service = getService();
        if (service == null) {
            return;
        }
        // With no remembered list there is nothing to start, so whatever the service holds is
        // toggled. The false argument goes straight to PlayService.togglePlay.
        if (isThisList() || playList == null) {
            service.togglePlay(false);
        } else {
            // Starting anew goes through loadPlayList, so the id gets saved and playback begins
            // from the first track.
            loadPlayList(playList);
        }
    }

    /**
     * Hands the playlist's videos to the player from the first one and records it as playing.
     */
    public void loadPlayList(PlayListData data) {
        PlayService service = getService();
        if (data == null || service == null) {
            return;
        }
        // The id is saved before the service is fed. That way isThisList and isLoading already
        // answer true while the service fetches the videos.
        playList = data;
        PreferenceStore.setPlayingListId(data.getPlayingListId());
        // The null argument and the 0 index are passed straight to PlayService.setPlayList.
        service.setPlayList(new YouTubePlayListVideoInteractor(data), null, 0);
    }
}
