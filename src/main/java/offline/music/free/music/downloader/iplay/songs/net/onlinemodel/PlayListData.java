/*
 * Represents one online playlist that Gson fills from the title, id, playlist_id and count keys
 * and that serves wherever an IOnlinePlayList is expected. Identity rests on the service id:
 * getOnlineAddress returns it, equals compares it, and getPlayingListId prefixes it with the LOCAL
 * type name. getSortVideoId derives and caches a sorted id string. Parceling carries the title,
 * service id, video ids, count and cover, but not the cached string, the selection flag or the
 * playing list id.
 */
package offline.music.free.music.downloader.iplay.songs.net.onlinemodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;

import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.HashKeyComparator;

public class PlayListData implements Parcelable, Cloneable, IOnlinePlayList {
    @SerializedName("title")
    private String title;
    @SerializedName("id")
    private String serviceId;
    @SerializedName("playlist_id")
    private ArrayList<String> videoId;
    @SerializedName("count")
    private int musicCount;
    /**
     * With no SerializedName annotation, Gson maps this field from a key named cover.
     */
    private String cover;
    private transient String playingListId;
    /**
     * Holds the cached result of getSortVideoId, where null means not yet computed. It is not
     * parceled, so a copy rebuilt from a Parcel computes it again.
     */
    private String sortVideoId;
    private transient boolean isSelected;

    /**
     * Delegates to copy, which makes a shallow copy, so the videoId list is shared with the
     * original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public PlayListData() {
    }

    /**
     * Leaves musicCount at 0 and cover null; videoId may be null, as CustomizedSecondType passes
     * it.
     */
    public PlayListData(String title, ArrayList<String> videoId, String serviceId) {
        this.title = title;
        this.videoId = videoId;
        this.serviceId = serviceId;
    }

    protected PlayListData(Parcel in) {
        title = in.readString();
        serviceId = in.readString();
        videoId = in.createStringArrayList();
        musicCount = in.readInt();
        cover = in.readString();
    }

    public static final Creator<PlayListData> CREATOR = new Creator<PlayListData>() {
        @Override
        public PlayListData createFromParcel(Parcel in) {
            return new PlayListData(in);
        }

        @Override
        public PlayListData[] newArray(int size) {
            return new PlayListData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(serviceId);
        dest.writeStringList(videoId);
        dest.writeInt(musicCount);
        dest.writeString(cover);
    }

    @Override
    public int getLikesCount() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public void setPlayListOrder(long order) {

    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getVideoId() {
        return videoId;
    }

    // Keeps at most the first 50 ids, sorts them and caches them as a comma-separated string.
    public String getSortVideoId() {
        if (sortVideoId != null) {
            return sortVideoId;
        }
        // A null or empty id list returns an empty string without caching it, so this check runs
        // again on each call.
        if (videoId != null && videoId.size() > 0) {
            ArrayList<String> ids = new ArrayList<>(videoId);
            try {
                // This trims a copy of the videoId list; for example 73 ids lose the last 23,
                // leaving 50.
                if (ids.size() > 50) {
                    for (int i = 0, len = ids.size() - 50; i < len; ++i) {
                        ids.remove(ids.size() - 1);
                    }
                }
                // Sorting also reorders the copy in place. A failure is ignored and the copy is
                // used as it stands.
                Collections.sort(ids, HashKeyComparator.instance);
            } catch (Exception e) {
            }
            // ArrayList.toString gives a bracketed form separated by a comma and a space; for ids
            // a and b it gives [a, b], and removing the brackets leaves a, b.
            String sort = ids.toString();
            try {
                if (sort.startsWith("[") && sort.endsWith("]")) {
                    sort = sort.substring(1, sort.length() - 1);
                }
            } catch (Exception e) {
            }
            sortVideoId = sort;
            return sortVideoId;
        }
        return "";
    }

    public String getServiceId() {
        return serviceId;
    }

    @Override
    public String getDisPlayName() {
        return getTitle();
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
        return this.musicCount;
    }

    /**
     * Two playlists are equal when their online addresses, here their service ids, match as
     * strings; TextUtils.equals treats two nulls as equal. Any other kind of object falls back to
     * identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IOnlinePlayList) {
            return TextUtils.equals(getOnlineAddress(), ((IOnlinePlayList) obj).getOnlineAddress());
        }
        return super.equals(obj);
    }

    @Override
    public void setMusicCount(int count) {
        this.musicCount = count;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }


    @Override
    public String getPlayingListId() {
        // Computed once and then cached; a null serviceId gives the type name followed by the text
        // null.
        if (playingListId == null) {
            playingListId = OnlinePlayList.OnlinePlayListType.LOCAL.name() + serviceId;
        }
        return playingListId;
    }

    @Override
    public String getOnlineAddress() {
        return getServiceId();
    }

    @Override
    public OnlinePlayList.OnlinePlayListType getPlayListType() {
        return OnlinePlayList.OnlinePlayListType.LOCAL;
    }

    /**
     * super.clone succeeds because the class implements Cloneable; if it fails, the catch returns
     * this same object rather than a copy.
     */
    public PlayListData copy() {
        try {
            return (PlayListData) super.clone();
        } catch (ClassCastException | CloneNotSupportedException e) {
            return this;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
