/*
 * Models a YouTube playlist result as an IOnlinePlayList and as an Android Parcelable. Its
 * identity is the playlist id, which is the online address. Equality, the hash and the
 * playing-list id all derive from it. Setters fill the fields after the no-arg constructor. The
 * Parcel constructor and CREATOR rebuild the same four fields when the object is passed between
 * components. A few interface members have fixed answers: not local, zero likes and an order
 * setter that does nothing.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import android.os.Parcel;
import android.text.TextUtils;

import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;

/**
 * One YouTube playlist search result; its online address is the playlist id.
 */
public class YouTubePlayList implements IOnlinePlayList {

    private String playListId;

    private String title;

    private String cover;

    private int musicCount;

    /**
     * Selection is transient and never written to the Parcel, so rebuilt copies always start
     * unselected.
     */
    private transient boolean isSelect;

    public YouTubePlayList() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    @Override
    public String getDisPlayName() {
        return title;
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
        // This is the type's enum name followed by the id. For example, id "PLx1" gives
        // "YOUTUBEPLx1". PlayerManager matches this against the saved playing-list id.
        return getPlayListType().name() + playListId;
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    @Override
    public int getLikesCount() {
        return 0;
    }

    @Override
    public String getOnlineAddress() {
        return playListId;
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
        // These writes must stay in the same order as the reads in the Parcel constructor (id,
        // title, cover, count). Reordering one side scrambles the fields.
        dest.writeString(this.playListId);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeInt(this.musicCount);
    }

    protected YouTubePlayList(Parcel in) {
        this.playListId = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        this.musicCount = in.readInt();
    }

    public static final Creator<YouTubePlayList> CREATOR = new Creator<YouTubePlayList>() {
        @Override
        public YouTubePlayList createFromParcel(Parcel source) {
            return new YouTubePlayList(source);
        }

        @Override
        public YouTubePlayList[] newArray(int size) {
            return new YouTubePlayList[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Any IOnlinePlayList with the same online address is equal, whatever its class. A null
        // address equals another null address.
        if (obj instanceof IOnlinePlayList) {
            return TextUtils.equals(getOnlineAddress(), ((IOnlinePlayList) obj).getOnlineAddress());
        }
        // For objects that are not IOnlinePlayList this is identity, so it is false for anything
        // but this very object.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // The hash is taken from the same address that equals compares, so equal lists hash alike.
        // A null address hashes to 0.
        String address = getOnlineAddress();
        return address == null ? 0 : address.hashCode();
    }
}
