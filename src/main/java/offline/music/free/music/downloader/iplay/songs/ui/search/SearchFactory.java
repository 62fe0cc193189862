/*
 * Maps a SearchSource to a matching search interactor and result adapter, so a caller picks one
 * source and gets a consistent YouTube or SoundCloud set of parts. Each method switches on the
 * enum. YOUTUBE selects the YouTube class, and the default branch, reached by SOUND_CLOUD, returns
 * the SoundCloud class. A null source throws NullPointerException at the switch, as with any
 * switch on an enum.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.ui.search.adapter.SearchAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.search.adapter.SoundCloudSearchPlayListAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.search.adapter.YouTubeSearchMusicAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.search.adapter.YouTubeSearchPlayListAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.MusicSearcher;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListSearchInteractor;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.SoundCloudPlayListSearchInteractor;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.SoundCloudTrackSearchInteractor;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.YouTubePlayListSearchInteractor;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.YouTubeVideoSearchInteractor2;

public class SearchFactory {

    public static PlayListSearchInteractor createPlayListInteractor(SearchSource sortMode) {
        switch (sortMode) {
            case YOUTUBE:
                return new YouTubePlayListSearchInteractor();
            default:
                return new SoundCloudPlayListSearchInteractor();
        }
    }

    public static MusicSearcher createMusicInteractor(SearchSource sortMode) {
        switch (sortMode) {
            case YOUTUBE:
                return new YouTubeVideoSearchInteractor2();
            default:
                return new SoundCloudTrackSearchInteractor();
        }
    }

    /**
     * Adapters start with a null data list, so results are supplied later. The SoundCloud track
     * adapter gets its row layout here, while the YouTube one is built without a layout id.
     */
    public static BaseQuickAdapter createMusicAdapter(SearchSource sortMode) {
        switch (sortMode) {
            case YOUTUBE:
                return new YouTubeSearchMusicAdapter(null);
            default:
                return new SearchAdapter(R.layout.holder_search_item, null);
        }
    }
    /**
     * The two playlist adapters use separate row layouts, one for YouTube results and one for
     * SoundCloud results.
     */
    public static BaseQuickAdapter createPlayListAdapter(SearchSource sortMode) {
        switch (sortMode) {
            case YOUTUBE:
                return new YouTubeSearchPlayListAdapter(R.layout.holder_search_yt_play_list, null);
            default:
                return new SoundCloudSearchPlayListAdapter(R.layout.holder_search_play_list, null);
        }
    }

    /**
     * Any value added here falls into every default branch and so gets the SoundCloud parts.
     */
    public enum SearchSource {
        SOUND_CLOUD, YOUTUBE
    }
}
