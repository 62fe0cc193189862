package offline.music.free.music.downloader.iplay.songs.musicstore.playlists;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayListDao;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

/**
 * Repository for online playlists, excluding YouTube imports, ordered by stored order then newest
 * first.
 */
public class OnlinePlayListRepository implements PlayableListRepository<OnlinePlayList> {


    @Override
    public h.e_2<List<OnlinePlayList>> loadAll() {
        h.e_2<List<OnlinePlayList>> listObservable = MusicDataManager.getInstance().getDefaultSession().getOnlinePlayListDao().queryBuilder()
                                                                           // 不查询YouTube导入列表
                                                                           .where(OnlinePlayListDao.Properties.OnlinePlayListType.notEq(OnlinePlayList.OnlinePlayListType.YOUTUBE_IMPORT
                                                                                   .ordinal()))
                                                                           .orderAsc(OnlinePlayListDao.Properties.OnlinePlayListOrder)
                                                                           .orderDesc(OnlinePlayListDao.Properties.CreateTime)
                                                                           .rx()
                                                                           .list();

        return listObservable.b(h.g.a_2.c()).a(h.a.b.a_2.a());
    }

    @Override
    public void saveOrder(List<OnlinePlayList> list) {
        // Writes each list's position as its order and saves all of them in one transaction on the
        // background scheduler.
        h.e_2.a(list).c(new h.c.e_2<List<OnlinePlayList>, List<OnlinePlayList>>() {
            @Override
            public List<OnlinePlayList> call(List<OnlinePlayList> onlinePlayLists) {
                for (int i = 0; i < onlinePlayLists.size(); i++) {
                    onlinePlayLists.get(i).setPlayListOrder(i);
                }
                MusicDataManager.getInstance().getDefaultSession().getOnlinePlayListDao().updateInTx(onlinePlayLists);
                return onlinePlayLists;
            }
        }).b(h.g.a_2.c()).a(h.a.b.a_2.a()).a(new DbChangedEvent());
    }

    @Override
    public h.e_2<Void> delete(List<OnlinePlayList> list) {
        // Each deleted playlist emission is mapped to null so callers get a Void stream; one
        // emission per deleted list.
        return MusicUtils.deleteOnlinePlayLists(list.toArray(new OnlinePlayList[list.size()]))
                         .c(new h.c.e_2<OnlinePlayList, Void>() {
                             @Override
                             public Void call(OnlinePlayList onlinePlayList) {
                                 return null;
                             }
                         })
                         .b(h.g.a_2.c())
                         .a(h.a.b.a_2.a());
    }

}
