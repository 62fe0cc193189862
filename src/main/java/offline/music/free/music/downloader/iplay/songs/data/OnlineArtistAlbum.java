/*
 * Represents an artist's album delivered as JSON (playlist_id, music_count, name, cover_url,
 * pub_datetime) and treated as an online playlist of type YOUTUBE. The playlist id serves as both
 * the online address and the suffix of the playing-list id. Equality compares that address with
 * any IOnlinePlayList. Selection is kept in a transient field, so it is neither serialized nor
 * parceled.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;

public class OnlineArtistAlbum implements Serializable, IOnlinePlayList {

    @SerializedName(value = "playlist_id")
    private String playlistId ;

    @SerializedName(value = "music_count")
    private int musicCount  ;

    @SerializedName(value = "name")
    private String name ;

    @SerializedName(value = "cover_url")
    private String coverUrl ;

    @SerializedName(value = "pub_datetime")
    private String pubDateTime ;

    private transient boolean isSelect ;

    @Override
    public String getDisPlayName() {
        return name;
    }

    @Override
    public Object getDisPlayCover() {
        return coverUrl;
    }

    @Override
    public void setDisPlayCover(String cover) {
        this.coverUrl = cover;
    }

    @Override
    public int getMusicCount() {
        return musicCount;
    }

    @Override
    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelect = selected;
    }

    @Override
    public String getPlayingListId() {
        // For playlistId "abc" this gives YOUTUBEabc, since the type here is always YOUTUBE.
        return getPlayListType().name() + playlistId;
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    @Override
    public int getLikesCount() {
        // Likes are not carried by this type; the result is always 0.
        return 0;
    }

    public String getPubDateTime() {
        return pubDateTime;
    }

    @Override
    public String getOnlineAddress() {
        return playlistId;
    }

    @Override
    public OnlinePlayList.OnlinePlayListType getPlayListType() {
        return OnlinePlayList.OnlinePlayListType.YOUTUBE;
    }

    @Override
    public void setPlayListOrder(long sort) {
        // unImpl
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here differs from declaration order, with pubDateTime before name. The
        // Parcel constructor reads the same sequence and must stay aligned with it.
        dest.writeString(this.playlistId);
        dest.writeInt(this.musicCount);
        dest.writeString(this.pubDateTime);
        dest.writeString(this.name);
        dest.writeString(this.coverUrl);
    }

    protected OnlineArtistAlbum(Parcel in) {
        this.playlistId = in.readString();
        this.musicCount = in.readInt();
        this.pubDateTime = in.readString();
        this.name = in.readString();
        this.coverUrl = in.readString();
    }

    public static final Creator<OnlineArtistAlbum> CREATOR = new Creator<OnlineArtistAlbum>() {
        @Override
        public OnlineArtistAlbum createFromParcel(Parcel source) {
            return new OnlineArtistAlbum(source);
        }

        @Override
        public OnlineArtistAlbum[] newArray(int size) {
            return new OnlineArtistAlbum[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Compared only by online address, so an album and any other IOnlinePlayList with the same
        // id are equal; objects that are not playlists fall back to identity.
        if (obj instanceof IOnlinePlayList){
            return TextUtils.equals(getOnlineAddress() , ((IOnlinePlayList) obj).getOnlineAddress());
        }
        return super.equals(obj);
    }
}
