/*
 * Models one playlist row and gives it the behaviour that the IPlayList and LocalMusicProvider
 * contracts ask for. Most behaviour depends on the PlayListType enum: which built-in cover, icon
 * and label to show, whether the list counts as a system list, its sort rank and its cloud type
 * code. The song rows and songs are loaded lazily through the DaoSession that PlayListDao injects
 * with __setDaoSession. The relation getters and delete, refresh and update therefore only work on
 * an attached instance. The object can also pass between Android components as a Parcelable,
 * carrying its columns and any song rows already loaded.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.helper.StringUtils2;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.LocalMusicProvider;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.LocalPlayListInteractor;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListInteractor;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.converter.PropertyConverter;

public class PlayList implements IPlayList, LocalMusicProvider {
    public static final long LOCAL_PLAY_LIST_ID = -1;

    private static int TYPE_SIZE = PlayListType.values().length;

    /**
     * Null until the row is inserted; PlayListDao.updateKeyAfterInsert then writes the generated
     * row id back here.
     */
    private Long playListId;
    private String playListName;
    private long createTime = 0;

    private String picPath;//图片路径

    /**
     * May be null when the column is NULL. getDefaultPic, isSystemPlayList and
     * getCloudPlayListType accept null, but the other type switches and getPlayingListId need a
     * value.
     */
    private PlayListType playListType;

    /**
     * Pure UI state: the DAO does not store it and writeToParcel does not write it, so a parceled
     * copy always starts unselected.
     */
    private transient boolean isSelected;

    private long playListOrder = 0;

    /**
     * Primitive with 0 when unset, matching the NOT NULL CLOUD_PLAY_LIST_ID column.
     */
    private long cloudPlayListId;

    /**
     * Stores the type as its enum ordinal. Decoding never fails: a null or out-of-range number
     * reads back as CUSTOM.
     */
    public static class PlayListTypeConverter implements PropertyConverter<PlayListType, Integer> {
        @Override
        public PlayListType convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return PlayListType.CUSTOM;
            }
            PlayListType[] playListType = PlayListType.values();
            // Example: 3 gives CUSTOM and 5 gives YOUTUBE, while 6 or -1 fall back to CUSTOM
            // instead of throwing ArrayIndexOutOfBoundsException.
            if (databaseValue >= playListType.length || databaseValue < 0) {
                return PlayListType.CUSTOM;
            } else {
                return playListType[databaseValue];
            }
        }

        @Override
        public Integer convertToDatabaseValue(PlayListType entityProperty) {
            // A null type is stored as CUSTOM's ordinal 3. PlayListDao calls this only for
            // non-null types and binds NULL otherwise.
            if (entityProperty == null) {
                entityProperty = PlayListType.CUSTOM;
            }
            // Rows keep the declaration ordinal, so inserting or reordering constants in
            // PlayListType would change what existing rows decode to.
            return entityProperty.ordinal();
        }
    }

    /**
     * Cache for getPlayingListId. It is filled on first call and never cleared.
     */
    private transient String playingListId;

    /**
     * For every constant, value equals the ordinal (0 to 5), which the Parcel round trip relies
     * on. sort is the rank returned by getComparatorNum.
     */
    public enum PlayListType implements Parcelable {
        /**
         * Sort ranks from lowest: DOWNLOAD 0, RECENT_PLAY 1, RECENT_ADD 2, FAVORITE 4, and CUSTOM
         * and YOUTUBE tied at 5.
         */
        FAVORITE(0, 4),//喜欢的音乐  "我的喜欢" 4
        RECENT_PLAY(1, 1),//最近播放  最近播放 1
        RECENT_ADD(2, 2),//最近添加  最近添加 2
        CUSTOM(3, 5),//自定义 5
        DOWNLOAD(4, 0),//下载 0
        YOUTUBE(5, 5);

        private int value = 0;
        public transient int sort = 0;

        PlayListType(int value, int sort) {
            this.value = value;
            this.sort = sort;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This writes value rather than the ordinal, which works because the two are equal.
            // For example, RECENT_ADD writes 2, and values()[2] is RECENT_ADD again.
            dest.writeInt(this.value);
        }

        public static final Creator<PlayListType> CREATOR = new Creator<PlayListType>() {
            @Override
            public PlayListType createFromParcel(Parcel source) {
                // An int outside 0 to 5 here throws ArrayIndexOutOfBoundsException.
                return values()[source.readInt()];
            }

            @Override
            public PlayListType[] newArray(int size) {
                return new PlayListType[size];
            }
        };
    }

    /**
     * Returns the type's sort rank, for example 0 for a DOWNLOAD list and 5 for a CUSTOM one. The
     * type must be non-null.
     */
    public int getComparatorNum() {
        return playListType.sort;
    }

    /**
     * Static so that callers holding only a type can pick a cover. A null type, CUSTOM and YOUTUBE
     * all get the generic cover.
     */
    public static int getDefaultPic(PlayListType playListType) {
        if (playListType == null) {
            return R.mipmap.ic_default_cover_lite;
        }

        switch (playListType) {
            case FAVORITE:
                return R.mipmap.img_default_favorite_lite;
            case RECENT_ADD:
                return R.mipmap.img_default_recent_add_lite;
            case RECENT_PLAY:
                return R.mipmap.img_default_recent_play_lite;
            case DOWNLOAD:
                return R.mipmap.img_default_download_lite;
            default:
                return R.mipmap.ic_default_cover_lite;
        }
    }

    /**
     * DOWNLOAD, CUSTOM and YOUTUBE all fall to the default branch and share the download icon.
     */
    public int getDefaultIcon() {
        switch (playListType) {
            case FAVORITE:
                return R.mipmap.ic_play_favorites_lite;
            case RECENT_ADD:
                return R.mipmap.ic_play_recent_add_lite;
            case RECENT_PLAY:
                return R.drawable.ic_library_recently;
            default:
                return R.mipmap.ic_playlist_download_lite;
        }
    }

    public int getDefaultPic() {
        return getDefaultPic(playListType);
    }

    /**
     * Built-in types show localized resource strings and ignore the stored name. CUSTOM and
     * YOUTUBE show playListName, which can be null.
     */
    public String getDisPlayName(Context context) {
        switch (playListType) {
            case FAVORITE:
                return context.getResources().getString(R.string.play_list_favorite_lite);
            case RECENT_ADD:
                return context.getResources().getString(R.string.play_list_recent_add_lite);
            case RECENT_PLAY:
                return context.getResources().getString(R.string.play_list_recent_play_lite);
            case DOWNLOAD:
                return context.getResources().getString(R.string.common_download_lite);
            default:
                return getPlayListName();
        }
    }

    /**
     * True only for RECENT_ADD, RECENT_PLAY and DOWNLOAD. FAVORITE counts as non-system even
     * though it has built-in art and a built-in label.
     */
    public boolean isSystemPlayList() {
        if (playListType == null) {
            return false;
        }
        switch (playListType) {
            case FAVORITE:
            case CUSTOM:
            case YOUTUBE:
                return false;
            case RECENT_ADD:
            case RECENT_PLAY:
            case DOWNLOAD:
                return true;
        }
        // Not reached for the current constants. It is there because the compiler does not treat a
        // switch over an enum as exhaustive.
        return false;
    }

    /**
     * Returns 1 for FAVORITE, CUSTOM and YOUTUBE and 0 for the rest, so it is 0 exactly when
     * isSystemPlayList is true.
     */
    @Override
    public int getItemType() {
        switch (playListType) {
            case FAVORITE:
            case CUSTOM:
            case YOUTUBE:
                return 1;
            case RECENT_ADD:
            case RECENT_PLAY:
            case DOWNLOAD:
                return 0;
        }
        return 0;
    }

    /**
     * Resolves strings through the application-wide instance, so no Activity context is needed.
     */
    @Override
    public String getDisPlayName() {
        return getDisPlayName(LiteMusicApplication.getInstance());
    }

    /**
     * The return type is mixed: an Integer resource id for built-in types or an empty path,
     * otherwise the String path. For example, a CUSTOM list with picPath "" or null returns
     * ic_default_cover_lite.
     */
    @Override
    public Object getDisPlayCover() {
        switch (playListType) {
            case CUSTOM:
            case YOUTUBE:
            default:
                if (TextUtils.isEmpty(getPicPath())) {
                    return R.mipmap.ic_default_cover_lite;
                } else {
                    return getPicPath();
                }
            case FAVORITE:
            case RECENT_ADD:
            case RECENT_PLAY:
            case DOWNLOAD:
                return getDefaultPic();
        }
    }

    /**
     * Changes picPath in memory only. The row keeps the old path until update() is called.
     */
    @Override
    public void setDisPlayCover(String cover) {
        this.picPath = cover;
    }

    @Override
    public int getLikesCount() {
        return 0;
    }

    /**
     * Uses the size of the lazy song-row relation, so the first call may query the database. If
     * the relation is not loaded and the instance is detached, it throws DaoException. A copy
     * rebuilt from a Parcel that carried its rows answers without a session.
     */
    @Override
    public int getMusicCount() {
        List<PlayMusicTable> playMusicTables = getPlayMusicTables();
        return playMusicTables == null ? 0 : playMusicTables.size();
    }

    /**
     * Intentionally empty: the count is always derived from the song rows.
     */
    @Override
    public void setMusicCount(int musicCount) {

    }

    /**
     * Every PlayList reports itself as local.
     */
    @Override
    public boolean isLocalPlayList() {
        return true;
    }

    /**
     * The context is not used. Each call builds a new interactor bound to this instance.
     */
    public PlayListInteractor<Music> getMusicLoader(Context context) {
        return new LocalPlayListInteractor(this);
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. Selection, the cached
     * playing id and the DAO session are not restored, so the copy is detached.
     */
    protected PlayList(Parcel in) {
        // A leading 0 byte marks a null playListId, because a long cannot carry null.
        if (in.readByte() == 0) {
            playListId = null;
        } else {
            playListId = in.readLong();
        }
        playListName = in.readString();
        createTime = in.readLong();
        picPath = in.readString();
        playListType = in.readParcelable(PlayListType.class.getClassLoader());
        playListOrder = in.readLong();
        cloudPlayListId = in.readLong();
        // A list written as null comes back null. Reading the rows would then need a session
        // again.
        playMusicTables = in.createTypedArrayList(PlayMusicTable.CREATOR);
    }

    /**
     * Used by PlayListDao.readEntity, which passes the columns in table order.
     */
    public PlayList(Long playListId, String playListName, long createTime,
            String picPath, PlayListType playListType, long playListOrder,
            long cloudPlayListId) {
        this.playListId = playListId;
        this.playListName = playListName;
        this.createTime = createTime;
        this.picPath = picPath;
        this.playListType = playListType;
        this.playListOrder = playListOrder;
        this.cloudPlayListId = cloudPlayListId;
    }

    public PlayList() {
    }

    /**
     * Reads the relation field directly, not through getPlayMusicTables, so parceling never
     * queries. Rows that were never loaded travel as null, and the musics relation is not written
     * at all.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (playListId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(playListId);
        }
        dest.writeString(playListName);
        dest.writeLong(createTime);
        dest.writeString(picPath);
        dest.writeParcelable(playListType, flags);
        dest.writeLong(playListOrder);
        dest.writeLong(cloudPlayListId);
        dest.writeTypedList(playMusicTables);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PlayList> CREATOR = new Parcelable.Creator<PlayList>() {
        @Override
        public PlayList createFromParcel(Parcel in) {
            return new PlayList(in);
        }

        @Override
        public PlayList[] newArray(int size) {
            return new PlayList[size];
        }
    };

    public Long getPlayListId() {
        return this.playListId;
    }

    public void setPlayListId(Long playListId) {
        this.playListId = playListId;
    }

    public String getPlayListName() {
        return this.playListName;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPicPath() {
        return this.picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public PlayListType getPlayListType() {
        return this.playListType;
    }

    public void setPlayListType(PlayListType playListType) {
        this.playListType = playListType;
    }

    /**
     * Maps the type to a cloud code: FAVORITE gives 1 and YOUTUBE gives 3. Null, CUSTOM,
     * RECENT_PLAY, RECENT_ADD and DOWNLOAD all give 2.
     */
    public int getCloudPlayListType() {
        if (playListType == null) {
            return 2;
        }
        switch (playListType) {
            case CUSTOM:
            default:
                return 2;
            case FAVORITE:
                return 1;
            case YOUTUBE:
                return 3;
        }
    }

    public long getPlayListOrder() {
        return this.playListOrder;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Built once from the type name and the id. For example, YOUTUBE with id 7 gives
     * "LOCAL_YOUTUBE7" and CUSTOM with id 3 gives "CUSTOM3". Later changes to the type or id do
     * not change the cached value, and a null id yields the suffix "null".
     */
    @Override
    public String getPlayingListId() {
        if (playingListId == null) {
            if (playListType == PlayListType.YOUTUBE) {
                playingListId = "LOCAL_" + playListType.name() + playListId;
            } else {
                playingListId = playListType.name() + playListId;
            }
        }
        return playingListId;
    }

    /**
     * Only CUSTOM and YOUTUBE are editable. FAVORITE is not, even though isSystemPlayList is false
     * for it.
     */
    public boolean isEditable() {
        return playListType == PlayListType.CUSTOM || playListType == PlayListType.YOUTUBE;
    }

    @Override
    public void setPlayListOrder(long playListOrder) {
        this.playListOrder = playListOrder;
    }

    /**
     * Matches against the stored playListName, not the localized display name, so built-in lists
     * are matched by whatever name their row holds.
     */
    public boolean contain(String filter){
        return StringUtils2.containsIgnoreSpaces(playListName, filter);
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    private List<PlayMusicTable> playMusicTables;

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PlayMusicTable> getPlayMusicTables() {
        // Double-checked lazy load. The query runs outside the lock, and only the first result is
        // kept if two threads race, so every caller gets the same list.
        if (playMusicTables == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Selects the rows of this playlist by playListId. A playlist with a null id therefore
            // cannot resolve its own rows.
            List<PlayMusicTable> playMusicTablesNew = daoSession.getPlayMusicTableDao()._queryPlayList_PlayMusicTables(playListId);
            synchronized (this) {
                if (playMusicTables == null) {
                    playMusicTables = playMusicTablesNew;
                }
            }
        }
        return playMusicTables;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetPlayMusicTables() {
        // Synchronized to match the assignment in getPlayMusicTables. After this, the next get
        // queries again, so call it once rows have been added or removed elsewhere.
        playMusicTables = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Only an attached entity has myDao. Instances created with new or rebuilt from a Parcel
        // throw until __setDaoSession is called.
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

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    private List<Music> musics;

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Music> getMusics() {
        // Same lazy, first-result-wins pattern as getPlayMusicTables, but it loads the Music rows
        // of this playlist directly.
        if (musics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Music> musicsNew = daoSession.getMusicDao()._queryPlayList_Musics(playListId);
            synchronized (this) {
                if (musics == null) {
                    musics = musicsNew;
                }
            }
        }
        return musics;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetMusics() {
        // Forces the next getMusics call to query again.
        musics = null;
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
    private transient PlayListDao myDao;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the instance: it clears both fields, so the relation getters and
        // the active operations throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPlayListDao() : null;
    }
}
