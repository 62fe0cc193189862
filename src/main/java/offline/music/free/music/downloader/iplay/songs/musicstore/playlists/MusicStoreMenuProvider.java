/*
 * Builds the flat item list for the music-store playlists screen, querying local and online
 * playlists on the calling thread. getMenuItems collects the non-download playlists and, if
 * downloads are enabled, one download list, then sorts them with PlayListComparator. It then lays
 * out the menu in this order: system playlists at the top level, then an ItemTypeEntity(-4) entry
 * placed before them, an optional YouTube-import entry, an expandable group of custom and
 * YouTube-imported lists, and an optional online group. A quick-survey entry may be put in front
 * of everything. The surveyEnabled field set by setSurveyEnabled is read on the next build, and
 * building also deletes surplus download playlists.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.playlists;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.PlayListComparator;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayListDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.musicstore.entity.ExpandableHeaderItem;
import offline.music.free.music.downloader.iplay.songs.musicstore.entity.ItemTypeEntity;
import offline.music.free.music.downloader.iplay.songs.net.model.QuickSurveyConfig;

public class MusicStoreMenuProvider implements MusicStoreMenuSource {

    /**
     * Starts as true, so the survey entry can appear until setSurveyEnabled(false) is called.
     */
    private boolean surveyEnabled = true;

    @Override
    public List<MultiItemEntity> getMenuItems() {
        List<MultiItemEntity> list = new ArrayList<>();
        final DaoSession session = MusicDataManager.getInstance().getDefaultSession();
        final PlayListDao playListDao = session.getPlayListDao();
        final OnlinePlayListDao onlinePlayListDao = session.getOnlinePlayListDao();

        // 获取播放列表（排除下载列表）
        List<PlayList> playLists = playListDao.queryBuilder()
                                              .where(PlayListDao.Properties.PlayListType.notEq(PlayList.PlayListType.DOWNLOAD.ordinal()))
                                              .orderAsc(PlayListDao.Properties.PlayListOrder)
                                              .orderDesc(PlayListDao.Properties.CreateTime)
                                              .list();

        // 获取youtube导入的播放列表
        List<OnlinePlayList> youtubeImportPlayLists = onlinePlayListDao.queryBuilder()
                                                                       .where(OnlinePlayListDao.Properties.OnlinePlayListType.eq(OnlinePlayList.OnlinePlayListType.YOUTUBE_IMPORT.ordinal()))
                                                                       .list();
        // 获取下载列表
        if (AppConfig.isDownloadEnabled()) {
            // The query has no ordering, so the list kept is whichever the database returns first.
            // For example, with three DOWNLOAD rows the first is appended to playLists and the
            // other two are deleted in one transaction.
            List<PlayList> downloads = playListDao.queryBuilder()
                                                  .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal()))
                                                  .list();
            PlayList downloadList = null;
            if (downloads != null && downloads.size() > 0) {
                downloadList = downloads.get(0);
                playLists.add(downloadList);
                // ********** 只保留一条下载列表 ***********
                downloads.remove(0);
                if (downloads.size() > 0) {
                    playListDao.deleteInTx(downloads);
                }
            }
        }
        // 排序
        Collections.sort(playLists, new PlayListComparator());

        // 添加系统列表
        List<PlayList> systemPlayListArray = new ArrayList<>();
        // System playlists go straight to the top level in sorted order. They are also collected
        // so they can be removed from playLists afterwards, which leaves only non-system lists for
        // the custom group.
        for (PlayList playList : playLists) {
            if (playList.isSystemPlayList()) {
                // 系统播放列表，添加到系统播放列表组
                systemPlayListArray.add(playList);
                list.add(playList);
            }
        }
        // 去掉系统播放列表
        if (systemPlayListArray.size() > 0) {
            playLists.removeAll(systemPlayListArray);
        }

        // 添加顶部条目
        list.add(0, new ItemTypeEntity(-4));

        // 添加YouTube导入
        if (!PreferenceStore.getBoolean("PREFS_KEY_YOUTUBE_IMPORT_CLOSE", false)
                && !PreferenceStore.getBoolean("IMPORT_YOUTUBE_PLAYLIST_FLAG", false)) {
            // Added only while neither preference has been set to true. Both default to false when
            // they are missing.
            list.add(new ItemTypeEntity(-3));
        }

        // 添加归入其他播放列表
        List addCustomList = new ArrayList<>(playLists);
        // 添加YouTube导入
        if (youtubeImportPlayLists != null && youtubeImportPlayLists.size() > 0) {
            addCustomList.addAll(youtubeImportPlayLists);
        }

        int itemCount = 0;
        // With zero or one entry, an ItemTypeEntity(-1) is appended and itemCount becomes 1. For
        // example, a single custom list gives two sub-items with itemCount 1, while two or more
        // lists leave itemCount at 0.
        if (addCustomList.size() <= 1) {
            // 添加引导
            addCustomList.add(new ItemTypeEntity(-1));
            itemCount = 1;
        }

        ExpandableHeaderItem expandableHeaderItem = new ExpandableHeaderItem(R.string.play_list_custom_title_lite);
        expandableHeaderItem.itemCount = itemCount;
        expandableHeaderItem.setSubItems(addCustomList);
        list.add(expandableHeaderItem);

        // 添加在线列表
        List<OnlinePlayList> onlinePlayLists = onlinePlayListDao.queryBuilder()
                                                                .where(OnlinePlayListDao.Properties.OnlinePlayListType.notEq(OnlinePlayList.OnlinePlayListType.YOUTUBE_IMPORT.ordinal()))
                                                                .orderAsc(OnlinePlayListDao.Properties.OnlinePlayListOrder)
                                                                .orderDesc(OnlinePlayListDao.Properties.CreateTime)
                                                                .list();
        // The online group is added only when at least one non-import online playlist exists.
        // YouTube-import lists are left out here because they already sit in the custom group.
        if (onlinePlayLists != null && onlinePlayLists.size() > 0) {
            ExpandableHeaderItem itemOnline = new ExpandableHeaderItem(R.string.play_list_online_title_lite);
            itemOnline.setSubItems(new ArrayList<>(onlinePlayLists));
            list.add(itemOnline);
        }

        // 添加快速调查
        QuickSurveyConfig quickSurveyConfig = PreferenceStore.getQuickSurveyConfig();
        // All five checks must pass, and PREFS_KEY_QUICK_SURVEY_SHOW counts as true when it is
        // unset. Inserting at index 0 puts the survey config ahead of even the ItemTypeEntity(-4)
        // entry.
        if (surveyEnabled
                && quickSurveyConfig != null
                && !TextUtils.isEmpty(quickSurveyConfig.getQuickSurveyUrl())
                && quickSurveyConfig.shouldShowQuickSurvey()
                && PreferenceStore.getBoolean("PREFS_KEY_QUICK_SURVEY_SHOW", true)) {
            list.add(0, quickSurveyConfig);
        }

        return list;
    }

    @Override
    public void setSurveyEnabled(boolean enabled) {
        // Affects only later getMenuItems calls; a list that is already built does not change.
        this.surveyEnabled = enabled;
    }
}
