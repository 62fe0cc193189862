/*
 * Orders playlists by the integer each reports from getComparatorNum, smaller first.
 */
package offline.music.free.music.downloader.iplay.songs.dao;

import java.util.Comparator;

import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;

/**
 * Orders playlists by their type's sort key (download, recent play, recent add, favorite, then
 * custom and YouTube lists). The sort is stable, so lists of one type keep the query's order.
 */
public class PlayListComparator implements Comparator<PlayList> {
    @Override
    public int compare(PlayList first, PlayList second) {
        // A negative difference puts first ahead; for example keys 1 and 4 give -3.
        return first.getComparatorNum() - second.getComparatorNum();
    }
}
