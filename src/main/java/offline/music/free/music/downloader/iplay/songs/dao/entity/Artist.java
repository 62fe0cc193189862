/*
 * Holds one artist row and exposes it to the search and detail screens through LocalMusicProvider:
 * the display name is the artist name, the cover is the avatar path, and getMusicLoader hands back
 * an interactor bound to this artist. Its tracks come lazily from getMusicList, which needs the
 * DaoSession that ArtistDao attaches when it loads or inserts the entity. Only id, name and avatar
 * cross a Parcel; the session and cached track list do not, so an unparceled Artist is detached
 * and getMusicList throws until a session is set.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.LocalArtistMusicInteractor;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.LocalMusicProvider;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListInteractor;

import org.greenrobot.greendao.DaoException;

/**
 * A local artist row in ARTIST; its tracks are the Music rows whose artistId points here. It also
 * serves as the source of the artist detail page, which gets it as a parcel.
 */
public class Artist implements LocalMusicProvider {
    private Long artistId;
    private String artist;
    private String avatarPath;

    /** To-many relationship, resolved on first access. */
    private List<Music> musicList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Artist(Long artistId, String artist, String avatarPath) {
        this.artistId = artistId;
        this.artist = artist;
        this.avatarPath = avatarPath;
    }

    public Artist() {
    }

    /**
     * Reads in the order writeToParcel writes; daoSession and musicList stay null here.
     */
    protected Artist(Parcel in) {
        artistId = (Long) in.readValue(Long.class.getClassLoader());
        artist = in.readString();
        avatarPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(artistId);
        dest.writeString(artist);
        dest.writeString(avatarPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel in) {
            return new Artist(in);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };

    public Long getArtistId() {
        return this.artistId;
    }

    public void setArtistId(Long artistId) {
        this.artistId = artistId;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAvatarPath() {
        return this.avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getDisPlayName() {
        return artist;
    }

    /**
     * The avatar, or null when there is none so the page shows its placeholder.
     */
    public Object getDisPlayCover() {
        // TextUtils.isEmpty treats both null and "" as empty, so an empty path also gives null.
        return TextUtils.isEmpty(avatarPath) ? null : avatarPath;
    }

    /**
     * The same id LocalArtistMusicInteractor gives the tracks it loads.
     */
    public String getPlayingListId() {
        return IPlayList.LOCAL_PLAY_LIST_ID;
    }

    /**
     * The context is unused; each call returns a fresh interactor holding this Artist.
     */
    public PlayListInteractor<Music> getMusicLoader(Context context) {
        return new LocalArtistMusicInteractor(this);
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Music> getMusicList() {
        if (musicList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query; the check below
            // keeps whichever list was assigned first, and both callers get that one.
            List<Music> musicListNew = daoSession.getMusicDao()._queryArtist_MusicList(artistId);
            synchronized (this) {
                if (musicList == null) {
                    musicList = musicListNew;
                }
            }
        }
        return musicList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMusicList() {
        // Shares this object's lock with the cache assignment in getMusicList.
        musicList = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
