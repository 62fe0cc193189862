/*
 * Builds a playlist menu from the local non-download playlists, queried on the caller's thread and
 * sorted with PlayListComparator. Non-empty system lists, and the RECENT_ADD list even when empty,
 * appear at the top level. They are followed by one expandable group holding the remaining
 * non-empty lists. It adds no header, import entry, download list, online group or survey entry,
 * and setSurveyEnabled does nothing.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.playlists;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.PlayListComparator;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.musicstore.entity.ExpandableHeaderItem;

/**
 * 系统播放列表
 */
public class SystemPlayListMenuProvider implements MusicStoreMenuSource {

    @Override
    public List<MultiItemEntity> getMenuItems() {
        List<MultiItemEntity> list = new ArrayList<>();
        final DaoSession session = MusicDataManager.getInstance().getDefaultSession();
        final PlayListDao playListDao = session.getPlayListDao();

        // 获取播放列表（排除下载列表）
        List<PlayList> playLists = playListDao.queryBuilder()
                                              .where(PlayListDao.Properties.PlayListType.notEq(PlayList.PlayListType.DOWNLOAD.ordinal()))
                                              .orderAsc(PlayListDao.Properties.PlayListOrder)
                                              .orderDesc(PlayListDao.Properties.CreateTime)
                                              .list();

        // 排序
        Collections.sort(playLists, new PlayListComparator());

        // 添加系统列表
        List<PlayList> systemPlayListArray = new ArrayList<>();
        // A list goes one of four ways. A RECENT_ADD list is always shown at the top level. A
        // non-empty system list also goes to the top level. A non-empty list that is not a system
        // list stays for the group. Any other empty list is collected only so it gets removed,
        // which hides it completely. For example, an empty custom list disappears while an empty
        // RECENT_ADD list is still shown.
        for (PlayList playList : playLists) {
            List<Music> musics = playList.getMusics();
            if (playList.getPlayListType() == PlayList.PlayListType.RECENT_ADD) {
                systemPlayListArray.add(playList);
                list.add(playList);
            } else if (musics != null && musics.size() > 0) {
                if (playList.isSystemPlayList()) {
                    // 系统播放列表，添加到系统播放列表组
                    systemPlayListArray.add(playList);
                    list.add(playList);
                }
            } else {
                // 空列表不显示
                systemPlayListArray.add(playList);
            }
        }
        // 去掉系统播放列表
        if (systemPlayListArray.size() > 0) {
            playLists.removeAll(systemPlayListArray);
        }

        // 添加归入其他播放列表
        List addCustomList = new ArrayList<>(playLists);
        ExpandableHeaderItem expandableHeaderItem = new ExpandableHeaderItem(R.string.play_list_custom_title_lite);
        expandableHeaderItem.setSubItems(addCustomList);
        list.add(expandableHeaderItem);

        return list;
    }

    /**
     * Does nothing, since this menu never includes a survey entry.
     */
    @Override
    public void setSurveyEnabled(boolean enabled) {
    }
}
