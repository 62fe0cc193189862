/*
 * Holds one playlist record that is both a greenDAO table row and an Android Parcelable, and
 * answers the IOnlinePlayList queries the app makes for display, ordering and selection. The ten
 * persisted fields are written to a Parcel in writeToParcel and read back in the same order by the
 * Parcel constructor, so the two sequences must change together. The nested enum names where the
 * list comes from. It travels through Parcels as its int value, and the nested converter stores it
 * in the database as its ordinal, falling back to LOCAL on null or unknown numbers. The selection
 * flags and the cached playing id are transient and are kept out of both the Parcel and the table.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Equality is decided by onlineAddress alone, so any IOnlinePlayList implementation with the same
 * address counts as equal to this one.
 */
public class OnlinePlayList implements IOnlinePlayList {

    /**
     * Row key, and null until the DAO inserts the row and writes the generated row id back through
     * setOnlinePlayListId.
     */
    private Long onlinePlayListId;

    private String playListName;

    private long createTime;

    private long updateTime;

    private String coverPath;

    /**
     * Can be null when loaded from a row whose type column is NULL, because the DAO skips the
     * converter in that case.
     */
    private OnlinePlayListType onlinePlayListType;

    /**
     * Written both by setPlayListOrder from the interface and by setOnlinePlayListOrder, which the
     * DAO uses.
     */
    private long onlinePlayListOrder;

    private long cloudOnlinePlayListId;

    /**
     * Serves as the identity used by equals and as the suffix of getPlayingListId.
     */
    private String onlineAddress;

    private int musicCount;

    /**
     * Transient, like checked and isAll below, so these UI flags are neither parcelled nor mapped
     * to a column.
     */
    private transient boolean isSelected;

    public transient boolean checked;

    public transient boolean isAll;

    @Override
    public int getLikesCount() {
        return 0;
    }

    @Override
    public String getOnlineAddress() {
        return onlineAddress;
    }

    @Override
    public OnlinePlayListType getPlayListType() {
        return onlinePlayListType;
    }

    @Override
    public String getDisPlayName() {
        return playListName;
    }

    /**
     * Only a LOCAL list whose address matches LOCAL_CUSTOM_SERVICE_ID gets the bundled asset
     * image. Any other list returns the stored coverPath, which may be null.
     */
    @Override
    public String getDisPlayCover() {
        if (onlinePlayListType == OnlinePlayListType.LOCAL) {
            if (TextUtils.equals(onlineAddress, IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) {
                return "file:///android_asset/img_custom_music.png";
            }
        }
        return coverPath;
    }

    @Override
    public void setDisPlayCover(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public int getMusicCount() {
        return musicCount;
    }

    public boolean contain(String name) {
        return false;
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    /**
     * Two lists with null addresses are equal, because TextUtils.equals treats two nulls as equal.
     * Objects that are not IOnlinePlayList fall back to identity comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof IOnlinePlayList) {
            return TextUtils.equals(onlineAddress, ((IOnlinePlayList) o).getOnlineAddress());
        }
        return super.equals(o);
    }

    @Override
    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    @Override
    public void setPlayListOrder(long playListOrder) {
        this.onlinePlayListOrder = playListOrder;
    }

    public long getPlayListOrder() {
        return onlinePlayListOrder;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * Cache for getPlayingListId. It is filled on first use and is not cleared by later setter
     * calls.
     */
    private transient String playingListId;

    @Override
    public String getPlayingListId() {
        // The id is built once as the enum name followed by the address, so a YOUTUBE list with
        // address "abc" yields "YOUTUBEabc". Changing the type or address afterwards leaves the
        // cached id unchanged.
        if (playingListId == null) {
            playingListId = getPlayListType().name() + getOnlineAddress();
        }
        return playingListId;
    }

    /**
     * The argument order matches the DAO column order 0 to 9, and OnlinePlayListDao.readEntity
     * passes cursor values positionally in that order.
     */
    public OnlinePlayList(Long onlinePlayListId, String playListName, long createTime, long updateTime, String coverPath, OnlinePlayListType onlinePlayListType,
                          long onlinePlayListOrder, long cloudOnlinePlayListId, String onlineAddress, int musicCount) {
        this.onlinePlayListId = onlinePlayListId;
        this.playListName = playListName;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.coverPath = coverPath;
        this.onlinePlayListType = onlinePlayListType;
        this.onlinePlayListOrder = onlinePlayListOrder;
        this.cloudOnlinePlayListId = cloudOnlinePlayListId;
        this.onlineAddress = onlineAddress;
        this.musicCount = musicCount;
    }

    public OnlinePlayList() {
    }

    protected OnlinePlayList(Parcel in) {
        // A leading presence byte lets the nullable Long key survive the Parcel: 0 means null, and
        // any other value means a long follows.
        if (in.readByte() == 0) {
            onlinePlayListId = null;
        } else {
            onlinePlayListId = in.readLong();
        }
        playListName = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        coverPath = in.readString();
        // The enum reads itself through its own CREATOR, using the class loader of the enum type.
        onlinePlayListType = in.readParcelable(OnlinePlayListType.class.getClassLoader());
        onlinePlayListOrder = in.readLong();
        cloudOnlinePlayListId = in.readLong();
        onlineAddress = in.readString();
        musicCount = in.readInt();
    }

    public static final Parcelable.Creator<OnlinePlayList> CREATOR = new Parcelable.Creator<OnlinePlayList>() {
        @Override
        public OnlinePlayList createFromParcel(Parcel in) {
            return new OnlinePlayList(in);
        }

        @Override
        public OnlinePlayList[] newArray(int size) {
            return new OnlinePlayList[size];
        }
    };

    public Long getOnlinePlayListId() {
        return onlinePlayListId;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public void setOnlinePlayListId(Long onlinePlayListId) {
        this.onlinePlayListId = onlinePlayListId;
    }

    public String getPlayListName() {
        return playListName;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public OnlinePlayListType getOnlinePlayListType() {
        return onlinePlayListType;
    }

    public void setOnlinePlayListType(OnlinePlayListType onlinePlayListType) {
        this.onlinePlayListType = onlinePlayListType;
    }

    public long getOnlinePlayListOrder() {
        return onlinePlayListOrder;
    }

    public void setOnlinePlayListOrder(long onlinePlayListOrder) {
        this.onlinePlayListOrder = onlinePlayListOrder;
    }

    public long getCloudOnlinePlayListId() {
        return cloudOnlinePlayListId;
    }

    public void setCloudOnlinePlayListId(long cloudOnlinePlayListId) {
        this.cloudOnlinePlayListId = cloudOnlinePlayListId;
    }

    public void setOnlineAddress(String onlineAddress) {
        this.onlineAddress = onlineAddress;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The numbers returned here equal the enum's value field for YOUTUBE, SOUND_CLOUD and
     * YOUTUBE_IMPORT. LOCAL falls to the default branch and returns 0.
     */
    public int getCloudOnlinePlayListType() {
        switch (onlinePlayListType) {
            case YOUTUBE:
                return 1;
            case SOUND_CLOUD:
                return 2;
            case YOUTUBE_IMPORT:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Each constant's value equals its ordinal (0 to 3). The CREATOR below depends on this,
     * because it indexes values() with the int that writeToParcel wrote from value.
     */
    public enum OnlinePlayListType implements Parcelable {
        LOCAL(0),
        YOUTUBE(1),
        SOUND_CLOUD(2),
        YOUTUBE_IMPORT(3);

        OnlinePlayListType(int value) {
            this.value = value;
        }

        private int value;

        public static final Parcelable.Creator<OnlinePlayListType> CREATOR = new Parcelable.Creator<OnlinePlayListType>() {
            @Override
            public OnlinePlayListType createFromParcel(Parcel in) {
                // Reads an index into values(). A value written as 2 therefore comes back as
                // SOUND_CLOUD, and the read only holds while value and ordinal stay equal.
                return OnlinePlayListType.values()[in.readInt()];
            }

            @Override
            public OnlinePlayListType[] newArray(int size) {
                return new OnlinePlayListType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(value);
        }
    }

// tells GreenDAO how to convert Integer (db) to OnlinePlayListType (object) and back
    public static class OnlinePlayListTypeConverter implements PropertyConverter<OnlinePlayListType, Integer> {
        @Override
        public OnlinePlayListType convertToEntityProperty(Integer databaseValue) {
            // A null database value becomes LOCAL. The DAO in this document checks for a NULL
            // column before calling, so this branch is reached only from other callers.
            if (databaseValue == null) {
                return OnlinePlayListType.LOCAL;
            }
            else {
                OnlinePlayListType[] onlinePlayListTypes = OnlinePlayListType.values();
                int indexOfType = onlinePlayListTypes.length;
                // Any index outside 0 to length-1 also maps to LOCAL. With four constants, a
                // stored 5 or -1 both return LOCAL, while a stored 3 returns YOUTUBE_IMPORT.
                if (databaseValue >= indexOfType || databaseValue < 0) {
                    return OnlinePlayListType.LOCAL;
                }
                return onlinePlayListTypes[databaseValue];
            }
        }

        @Override
        public Integer convertToDatabaseValue(OnlinePlayListType entityProperty) {
            // Stores the ordinal, and a null property is stored as LOCAL's ordinal 0 rather than
            // as NULL.
            return (entityProperty == null ? OnlinePlayListType.LOCAL : entityProperty).ordinal();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in exactly the order the Parcel constructor reads them, starting with the
        // presence byte for the nullable key.
        if (onlinePlayListId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(onlinePlayListId);
        }
        dest.writeString(playListName);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(coverPath);
        dest.writeParcelable(onlinePlayListType, flags);
        dest.writeLong(onlinePlayListOrder);
        dest.writeLong(cloudOnlinePlayListId);
        dest.writeString(onlineAddress);
        dest.writeInt(musicCount);
    }
}
