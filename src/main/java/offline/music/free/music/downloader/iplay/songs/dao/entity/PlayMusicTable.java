/*
 * Represents one membership row linking a playlist to a song, holding its order value, time added
 * and cloud-side ids. The linked Music is fetched lazily by musicId through the DaoSession that
 * __setDaoSession injects, and fetched again whenever musicId differs from the key last resolved.
 * setMusic sets the object and the id together. Two rows compare equal by playlist and song alone.
 * The object can cross Android component boundaries as a Parcelable, carrying whatever song object
 * is already cached.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.DaoException;

public class PlayMusicTable implements Parcelable {
    /**
     * Null until the row is inserted. In a Parcel it is preceded by a presence byte, so null
     * round-trips.
     */
    private Long playMusicId;

    /**
     * Together with musicId, this is all that equals compares.
     */
    private long playListId;

    private long playMusicOrder;

    private long playMusicCreateTime;

    private long musicId;

    private long cloudMusicId;

    private long cloudPlayListId;

    /**
     * Cached target of musicId. It can be stale until getMusic compares music__resolvedKey with
     * the current musicId.
     */
    private Music music;

    /**
     * Ignores playMusicId, order and times. Example: rows (list 3, song 10) with ids 1 and 2 are
     * equal, so List.contains or remove will match either one.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PlayMusicTable) {
            if (playListId == ((PlayMusicTable) obj).getPlayListId() && musicId == ((PlayMusicTable) obj).getMusicId()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Reads in exactly the order writeToParcel writes. The DAO session and resolved key are not
     * restored, so the copy is detached.
     */
    protected PlayMusicTable(Parcel in) {
        if (in.readByte() == 0) {
            playMusicId = null;
        } else {
            playMusicId = in.readLong();
        }
        playListId = in.readLong();
        playMusicOrder = in.readLong();
        playMusicCreateTime = in.readLong();
        musicId = in.readLong();
        cloudMusicId = in.readLong();
        cloudPlayListId = in.readLong();
        // Comes back null when no Music was cached at write time.
        music = in.readParcelable(Music.class.getClassLoader());
    }

    /**
     * Leaves music unset, so the first getMusic call queries by musicId.
     */
    public PlayMusicTable(Long playMusicId, long playListId, long playMusicOrder,
            long playMusicCreateTime, long musicId, long cloudMusicId,
            long cloudPlayListId) {
        this.playMusicId = playMusicId;
        this.playListId = playListId;
        this.playMusicOrder = playMusicOrder;
        this.playMusicCreateTime = playMusicCreateTime;
        this.musicId = musicId;
        this.cloudMusicId = cloudMusicId;
        this.cloudPlayListId = cloudPlayListId;
    }

    public PlayMusicTable() {
    }

    /**
     * Writes the cached music field directly, so parceling never queries. A song that was never
     * resolved travels as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (playMusicId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(playMusicId);
        }
        dest.writeLong(playListId);
        dest.writeLong(playMusicOrder);
        dest.writeLong(playMusicCreateTime);
        dest.writeLong(musicId);
        dest.writeLong(cloudMusicId);
        dest.writeLong(cloudPlayListId);
        dest.writeParcelable(music, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayMusicTable> CREATOR = new Creator<PlayMusicTable>() {
        @Override
        public PlayMusicTable createFromParcel(Parcel in) {
            return new PlayMusicTable(in);
        }

        @Override
        public PlayMusicTable[] newArray(int size) {
            return new PlayMusicTable[size];
        }
    };

    public Long getPlayMusicId() {
        return this.playMusicId;
    }

    public void setPlayMusicId(Long playMusicId) {
        this.playMusicId = playMusicId;
    }

    public long getPlayListId() {
        return this.playListId;
    }

    public void setPlayListId(long playListId) {
        this.playListId = playListId;
    }

    public long getPlayMusicOrder() {
        return this.playMusicOrder;
    }

    public void setPlayMusicOrder(long playMusicOrder) {
        this.playMusicOrder = playMusicOrder;
    }

    public long getPlayMusicCreateTime() {
        return this.playMusicCreateTime;
    }

    public void setPlayMusicCreateTime(long playMusicCreateTime) {
        this.playMusicCreateTime = playMusicCreateTime;
    }

    public long getMusicId() {
        return this.musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    /**
     * The musicId for which music was last loaded. Null means the song has never been resolved.
     */
    private transient Long music__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public Music getMusic() {
        // Queries only when nothing is resolved or musicId has changed. Example: resolved for id
        // 10, then setMusicId(12); the next call loads 12, and a further call reuses the cached
        // object.
        long __key = this.musicId;
        if (music__resolvedKey == null || !music__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MusicDao targetDao = daoSession.getMusicDao();
            // AbstractDao.load returns null when no row has this key, and that null is cached for
            // the key.
            Music musicNew = targetDao.load(__key);
            // Sets the object and its key under one lock so that other synchronized code never
            // sees one without the other.
            synchronized (this) {
                music = musicNew;
                music__resolvedKey = __key;
            }
        }
        return music;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setMusic(Music music) {
        if (music == null) {
            throw new DaoException(
                    "To-one property 'musicId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.music = music;
            musicId = music.getMusicId();
            music__resolvedKey = musicId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Only an attached instance has myDao. New or parceled instances throw here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public String toString() {
        // Prints the cached music, the session and the DAO objects, but not the two cloud ids.
        return "PlayMusicTable{" +
                "playMusicId=" + playMusicId +
                ", playListId=" + playListId +
                ", playMusicOrder=" + playMusicOrder +
                ", playMusicCreateTime=" + playMusicCreateTime +
                ", musicId=" + musicId +
                ", music=" + music +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", music__resolvedKey=" + music__resolvedKey +
                '}';
    }

    public long getCloudMusicId() {
        return this.cloudMusicId;
    }

    public void setCloudMusicId(long cloudMusicId) {
        this.cloudMusicId = cloudMusicId;
    }

    public long getCloudPlayListId() {
        return this.cloudPlayListId;
    }

    public void setCloudPlayListId(long cloudPlayListId) {
        this.cloudPlayListId = cloudPlayListId;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PlayMusicTableDao myDao;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session clears myDao too, so getMusic, delete, refresh and update throw
        // afterwards.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPlayMusicTableDao() : null;
    }
}
