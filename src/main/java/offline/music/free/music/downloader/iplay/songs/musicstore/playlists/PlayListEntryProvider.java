/*
 * Reports a playlist group's adapter view mode and whether the group can collapse.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.playlists;

import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.PlayListAdapter;

public interface PlayListEntryProvider {

    PlayListAdapter.PlayListMode getViewType();

    boolean isCollapsible();
}
