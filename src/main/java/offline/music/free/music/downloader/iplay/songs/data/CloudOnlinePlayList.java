/*
 * Holds one playlist entry that Gson fills from JSON keys such as cat_type and url, and exposes it
 * through IOnlinePlayList. The url is its online address, and its type is derived from catType. It
 * round-trips through a Parcel with name, cover, catType, sort, url, moId and clientMoId. The
 * selection flag is transient, so it is neither serialized nor parceled.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;

public class CloudOnlinePlayList implements Serializable  , IOnlinePlayList {

    public static final int LOCAL = 0 ;
    public static final int YOUTUBE = 1;
    public static final int SOUND_CLOUD = 2;

    public static final int YOUTUBE_IMPORT = 3;

    @SerializedName(value = "cat_type")
    private int catType ;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "sort")
    private long sort ;

    @SerializedName(value = "url")
    private String url;

    @SerializedName(value = "cover")
    private String cover ;

    @Expose
    @SerializedName(value = "mo_id")
    private long moId ;

    @SerializedName(value = "client_mo_id")
    private long clientMoId ;

    private transient boolean selected ;


    @Override
    public String getOnlineAddress() {
        return url;
    }

    @Override
    public OnlinePlayList.OnlinePlayListType getPlayListType() {
        try{
            // catType is used as an ordinal into OnlinePlayListType. An index outside the enum,
            // such as -1 or 99, throws ArrayIndexOutOfBoundsException and is mapped to LOCAL.
            return OnlinePlayList.OnlinePlayListType.values()[catType];
        }catch (Exception ignore){
            return OnlinePlayList.OnlinePlayListType.LOCAL;
        }
    }

    @Override
    public void setPlayListOrder(long sort) {
        this.sort = sort;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getDisPlayName() {
        return name;
    }

    @Override
    public Object getDisPlayCover() {
        return cover;
    }

    @Override
    public void setDisPlayCover(String cover) {
        this.cover = cover;
    }

    @Override
    public String getPlayingListId() {
        // Joins the type name and url with no separator; a type resolving to SOUND_CLOUD with url
        // 42 gives SOUND_CLOUD42.
        return getPlayListType().name() + getOnlineAddress();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by online address across any IOnlinePlayList implementation, so with url
        // "42" this equals a SoundCloudPlayList whose id is 42. TextUtils.equals also counts two
        // null addresses as equal.
        if (obj instanceof IOnlinePlayList){
            return TextUtils.equals(getOnlineAddress() , ((IOnlinePlayList) obj).getOnlineAddress());
        }
        return super.equals(obj);
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    @Override
    public int getMusicCount() {
        // Returns a fixed -1, and setMusicCount below ignores its argument, so the count cannot be
        // changed on this type.
        return -1;
    }

    @Override
    public int getLikesCount() {
        return -1;
    }


    @Override
    public void setMusicCount(int musicCount) {
        // unImpl
    }

    @Override
    public int getItemType() {
        // Same item type as the other playlist classes in this package, so a multi-item adapter
        // gives them the same view type.
        return 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor below reads in this exact order; any field added here must be
        // read at the same position there.
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeInt(this.catType);
        dest.writeLong(this.sort);
        dest.writeString(this.url);
        dest.writeLong(this.moId);
        dest.writeLong(this.clientMoId);
    }

    protected CloudOnlinePlayList(Parcel in) {
        this.name = in.readString();
        this.cover = in.readString();
        this.catType = in.readInt();
        this.sort = in.readLong();
        this.url = in.readString();
        this.moId = in.readLong();
        this.clientMoId = in.readLong();
    }

    public static final Creator<CloudOnlinePlayList> CREATOR = new Creator<CloudOnlinePlayList>() {
        @Override
        public CloudOnlinePlayList createFromParcel(Parcel source) {
            return new CloudOnlinePlayList(source);
        }

        @Override
        public CloudOnlinePlayList[] newArray(int size) {
            return new CloudOnlinePlayList[size];
        }
    };
}
