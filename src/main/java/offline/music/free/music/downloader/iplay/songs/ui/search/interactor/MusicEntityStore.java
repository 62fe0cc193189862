/*
 * Turns online entities into Music rows. A downloaded YouTube video is matched by its local file
 * path, repointed to its video id, given the entity's cover and linked into the download playlist.
 * Otherwise an existing Music with the same path is reused, or a new one is built. With persist,
 * the new Music is inserted and linked to a shared Artist (matched by name) and Album (matched by
 * cover path). Without it, the Music gets unsaved Artist and Album objects and a negative id
 * derived from its path. A full database makes save return null.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Album;
import offline.music.free.music.downloader.iplay.songs.dao.entity.AlbumDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Artist;
import offline.music.free.music.downloader.iplay.songs.dao.entity.ArtistDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.MusicDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTableDao;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.like.helper.DownloadStates;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideoAd;

/**
 * 在线歌曲转换成本地音乐对象
 */
public class MusicEntityStore implements MusicEntityConverter<MusicEntity> {
    /**
     * All three DAOs come from one session opened in the constructor.
     */
    private MusicDao musicDao;
    private ArtistDao artistDao;
    private AlbumDao albumDao;

    private MusicEntityStore() {
        DaoSession session = MusicDataManager.getInstance().getSession(true);
        this.musicDao = session.getMusicDao();
        this.artistDao = session.getArtistDao();
        this.albumDao = session.getAlbumDao();
    }

    /**
     * Each call builds a new store with its own DAOs.
     */
    public static MusicEntityConverter create() {
        return new MusicEntityStore();
    }

    @Override
    public Music save(MusicEntity entity, boolean persist) {
        try {
            Music music = null;

            if (entity instanceof YouTubeVideo
                    && DownloadStates.isDownloaded2(entity)) {
                // 已经下载到本地，先从数据库中匹配
                YouTubeVideo youTubeVideo = (YouTubeVideo) entity;
                music = musicDao.queryBuilder()
                        .where(MusicDao.Properties.Path.eq(youTubeVideo.getLocalFilePath())).unique();
                if (music != null) {
                    // 存在，更新数据库，并加入到下载歌单中
                    // 在线音乐使用VideoId作为path
                    music.setPath(youTubeVideo.getVideoId());
                    // After this the row is keyed by video id rather than by file path.
                    music.setMusicType(Music.MusicType.YOUTUBE);
                    // 更新专辑封面
                    if (!TextUtils.isEmpty(entity.getCoverPath())) {
                        Album album = music.getAlbum();
                        // A song without an album gets a new "unknown" album; insert returns the
                        // new row id, which is stored on both the album and the song.
                        if (album == null) {
                            album = new Album();
                            album.setAlbum("unknown");
                            album.setAlbumId(albumDao.insert(album));
                            music.setAlbumId(album.getAlbumId());
                        }
                        album.setCoverPath(entity.getCoverPath());
                        albumDao.update(album);
                    }
                    // Written after any album change so the new album id is saved with the song.
                    musicDao.update(music);
                    // 加入下载歌单
                    addToDownloadList(music);

                    return music;
                }
            }

            // 首先匹配歌曲路径
            List<Music> musics = musicDao.queryBuilder()
                    .where(MusicDao.Properties.Path.eq(entity.getPath())).list();
            // For example, three rows with the same path keep the first and delete the other two
            // in one transaction.
            if (musics != null) {
                int size = musics.size();
                if (size > 0) {
                    music = musics.get(0);
                    if (size > 1) {
                        musics.remove(0);
                        // 删除冗余记录，只留一个
                        musicDao.deleteInTx(musics);
                    }
                }
            }
            // An existing song is returned as is; fields from the entity do not overwrite it.
            if (music != null) {
                return music;
            }
            music = new Music();
            music.setMusicType(entity.getMusicType());
            // YouTube videos use getTitle, while other entities use their show title.
            if (entity instanceof YouTubeVideo) {
                music.setTitle(((YouTubeVideo) entity).getTitle());
            } else {
                music.setTitle(entity.getShowTitle());
            }
            music.setDuration(entity.getDuration());
            music.setPath(entity.getPath());

            String artistName = entity.getArtistName();
            // Every entity with no artist name shares the single "<unknown>" artist.
            if (TextUtils.isEmpty(artistName)) {
                artistName = "<unknown>";
            }
            if (persist) {
                Artist artist = null;

                List<Artist> artists = artistDao.queryBuilder()
                        .where(ArtistDao.Properties.Artist.eq(artistName)).list();
                // As with songs, the first matching artist is kept and any duplicates are deleted.
                if (artists != null && artists.size() > 0) {
                    artist = artists.get(0);
                    artists.remove(0);
                    if (artists.size() > 0) {
                        artistDao.deleteInTx(artists);
                    }
                }

                if (artist == null) {
                    artist = new Artist();
                    artist.setAvatarPath(entity.getAvatarPath());
                    artist.setArtist(artistName);
                    artist.setArtistId(artistDao.insert(artist));
                    music.setArtistId(artist.getArtistId());
                } else {
                    music.setArtistId(artist.getArtistId());
                }
            } else {
                // Not persisting: the artist gets id -1 and is attached to the song as an object
                // instead of through an artist id.
                Artist artist = new Artist();
                artist.setAvatarPath(entity.getAvatarPath());
                artist.setArtist(artistName);
                artist.setArtistId(-1L);
                music.setArtist(artist);
            }

            String coverPath = entity.getCoverPath();
            if (TextUtils.isEmpty(coverPath)) {
                // Entities without a cover all match the one album whose cover path is "".
                coverPath = "";
            }
            if (persist) {
                Album album = null;
                List<Album> albums = albumDao.queryBuilder()
                        .where(AlbumDao.Properties.CoverPath.eq(coverPath)).list();
                if (albums != null && albums.size() > 0) {
                    album = albums.get(0);
                    albums.remove(0);
                    if (albums.size() > 0) {
                        albumDao.deleteInTx(albums);
                    }
                }

                if (album == null) {
                    album = new Album();
                    album.setCoverPath(coverPath);
                    album.setAlbum("unknown");
                    album.setAlbumId(albumDao.insert(album));
                    music.setAlbumId(album.getAlbumId());
                } else {
                    music.setAlbumId(album.getAlbumId());
                }
            } else {
                // Same as the artist case: the album gets id -1 and is attached as an object.
                Album album = new Album();
                album.setCoverPath(coverPath);
                album.setAlbum("unknown");
                album.setAlbumId(-1L);
                music.setAlbum(album);
            }

            if (persist) {
                music.setMusicId(musicDao.insert(music));
            } else {
                // Takes the MD5 of the path, then its hashCode, then the negated absolute value.
                // The id is never positive, and the same path always gives the same id.
                music.setMusicId((long) -Math.abs(
                        FileDownloadUtils.md5(music.getPath()).hashCode()));

                // Lets the unsaved song resolve relations through the default session.
                music.__setDaoSession(MusicDataManager.getInstance().getDefaultSession());
            }

            return music;
        } catch (SQLiteFullException ignored) {
            return null;
        }
    }

    /**
     * Links a song to the DOWNLOAD playlist, found by its type ordinal. Nothing happens if no such
     * playlist exists or the song is already linked.
     */
    private void addToDownloadList(Music music) {
        DaoSession session = MusicDataManager.getInstance().getDefaultSession();
        PlayList playList = session.getPlayListDao()
                .queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal()))
                .unique();
        if (playList == null) {
            return;
        }
        PlayMusicTable info = session.getPlayMusicTableDao()
                .queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                        PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                .unique();
        if (info == null) {
            // The null key lets the database assign the join row's id.
            info = new PlayMusicTable(null,
                    playList.getPlayListId(),
                    0L,
                    System.currentTimeMillis(),
                    music.getMusicId(),
                    0L,
                    0L);
            session.getPlayMusicTableDao()
                    .insert(info);
        }
    }

    @Override
    public List<Music> saveAll(Collection<MusicEntity> entities, boolean persist) {
        ArrayList<Music> entityProxies;

        entityProxies = new ArrayList<>();
        // A null or empty collection gives an empty list. YouTubeVideoAd entries are skipped, so
        // the result can be shorter than the input.
        if (entities != null && entities.size() > 0) {
            for (MusicEntity entity : entities) {
                if (!(entity instanceof YouTubeVideoAd)) {
                    // A save that hit a full database adds null here.
                    entityProxies.add(save(entity, persist));
                }
            }
        }
        return entityProxies;
    }
}
