/*
 * Holds one unit of work over the database: a DAO for each of the eleven entity tables, each
 * driven by its own copy of the config that DaoMaster registered. The constructor clones every
 * config, gives the clone an identity scope of the requested type, and builds the DAO on it. It
 * then registers the DAO under its entity class so the inherited generic entity methods can find
 * it. clear empties those scopes, and the getters hand out the same DAO instances for the
 * session's lifetime.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones; the identity scope on each belongs to this session only, so two sessions
     * from the same DaoMaster do not share loaded entities.
     */
    private final DaoConfig channelDaoConfig;
    private final DaoConfig customizedMusicListDaoConfig;
    private final DaoConfig searchRecordDaoConfig;
    private final DaoConfig playListDaoConfig;
    private final DaoConfig albumDaoConfig;
    private final DaoConfig onlinePlayListDaoConfig;
    private final DaoConfig playMusicTableDaoConfig;
    private final DaoConfig artistDaoConfig;
    private final DaoConfig youTubeCacheDaoConfig;
    private final DaoConfig statisticDaoConfig;
    private final DaoConfig musicDaoConfig;

    /**
     * Built once in the constructor and returned by the getters below, so every caller in this
     * session shares the same DAO and its cache.
     */
    private final ChannelDao channelDao;
    private final CustomizedMusicListDao customizedMusicListDao;
    private final SearchRecordDao searchRecordDao;
    private final PlayListDao playListDao;
    private final AlbumDao albumDao;
    private final OnlinePlayListDao onlinePlayListDao;
    private final PlayMusicTableDao playMusicTableDao;
    private final ArtistDao artistDao;
    private final YouTubeCacheDao youTubeCacheDao;
    private final StatisticDao statisticDao;
    private final MusicDao musicDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below; a missing class makes get
     * return null and the clone call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the map's config untouched, so the next session starts from a config with
        // no scope; initIdentityScope then attaches a cache matching type, for example Session
        // when created through newSession().
        channelDaoConfig = daoConfigMap.get(ChannelDao.class).clone();
        channelDaoConfig.initIdentityScope(type);

        customizedMusicListDaoConfig = daoConfigMap.get(CustomizedMusicListDao.class).clone();
        customizedMusicListDaoConfig.initIdentityScope(type);

        searchRecordDaoConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordDaoConfig.initIdentityScope(type);

        playListDaoConfig = daoConfigMap.get(PlayListDao.class).clone();
        playListDaoConfig.initIdentityScope(type);

        albumDaoConfig = daoConfigMap.get(AlbumDao.class).clone();
        albumDaoConfig.initIdentityScope(type);

        onlinePlayListDaoConfig = daoConfigMap.get(OnlinePlayListDao.class).clone();
        onlinePlayListDaoConfig.initIdentityScope(type);

        playMusicTableDaoConfig = daoConfigMap.get(PlayMusicTableDao.class).clone();
        playMusicTableDaoConfig.initIdentityScope(type);

        artistDaoConfig = daoConfigMap.get(ArtistDao.class).clone();
        artistDaoConfig.initIdentityScope(type);

        youTubeCacheDaoConfig = daoConfigMap.get(YouTubeCacheDao.class).clone();
        youTubeCacheDaoConfig.initIdentityScope(type);

        statisticDaoConfig = daoConfigMap.get(StatisticDao.class).clone();
        statisticDaoConfig.initIdentityScope(type);

        musicDaoConfig = daoConfigMap.get(MusicDao.class).clone();
        musicDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is scoped, because each DAO reads its table and
        // cache from the config it is given and receives this session as its owner.
        channelDao = new ChannelDao(channelDaoConfig, this);
        customizedMusicListDao = new CustomizedMusicListDao(customizedMusicListDaoConfig, this);
        searchRecordDao = new SearchRecordDao(searchRecordDaoConfig, this);
        playListDao = new PlayListDao(playListDaoConfig, this);
        albumDao = new AlbumDao(albumDaoConfig, this);
        onlinePlayListDao = new OnlinePlayListDao(onlinePlayListDaoConfig, this);
        playMusicTableDao = new PlayMusicTableDao(playMusicTableDaoConfig, this);
        artistDao = new ArtistDao(artistDaoConfig, this);
        youTubeCacheDao = new YouTubeCacheDao(youTubeCacheDaoConfig, this);
        statisticDao = new StatisticDao(statisticDaoConfig, this);
        musicDao = new MusicDao(musicDaoConfig, this);

        // Maps each entity class to its DAO so that session calls such as insert or load, which
        // take only the entity or its class, reach the right table.
        registerDao(Channel.class, channelDao);
        registerDao(CustomizedMusicList.class, customizedMusicListDao);
        registerDao(SearchRecord.class, searchRecordDao);
        registerDao(PlayList.class, playListDao);
        registerDao(Album.class, albumDao);
        registerDao(OnlinePlayList.class, onlinePlayListDao);
        registerDao(PlayMusicTable.class, playMusicTableDao);
        registerDao(Artist.class, artistDao);
        registerDao(YouTubeCache.class, youTubeCacheDao);
        registerDao(Statistic.class, statisticDao);
        registerDao(Music.class, musicDao);
    }
    
    /**
     * Drops every cached entity in all eleven scopes without touching the database, so later loads
     * read rows afresh; objects already handed out stay as they are but are no longer the ones
     * returned for their key.
     */
    public void clear() {
        channelDaoConfig.clearIdentityScope();
        customizedMusicListDaoConfig.clearIdentityScope();
        searchRecordDaoConfig.clearIdentityScope();
        playListDaoConfig.clearIdentityScope();
        albumDaoConfig.clearIdentityScope();
        onlinePlayListDaoConfig.clearIdentityScope();
        playMusicTableDaoConfig.clearIdentityScope();
        artistDaoConfig.clearIdentityScope();
        youTubeCacheDaoConfig.clearIdentityScope();
        statisticDaoConfig.clearIdentityScope();
        musicDaoConfig.clearIdentityScope();
    }

    /**
     * Same instance on each call; it shares this session's identity scope.
     */
    public ChannelDao getChannelDao() {
        return channelDao;
    }

    public CustomizedMusicListDao getCustomizedMusicListDao() {
        return customizedMusicListDao;
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

    public PlayListDao getPlayListDao() {
        return playListDao;
    }

    public AlbumDao getAlbumDao() {
        return albumDao;
    }

    public OnlinePlayListDao getOnlinePlayListDao() {
        return onlinePlayListDao;
    }

    public PlayMusicTableDao getPlayMusicTableDao() {
        return playMusicTableDao;
    }

    public ArtistDao getArtistDao() {
        return artistDao;
    }

    public YouTubeCacheDao getYouTubeCacheDao() {
        return youTubeCacheDao;
    }

    public StatisticDao getStatisticDao() {
        return statisticDao;
    }

    public MusicDao getMusicDao() {
        return musicDao;
    }

}
