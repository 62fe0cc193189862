/*
 * Models a playlist of type SOUND_CLOUD that Gson fills from keys such as id, track_count, title
 * and tracks, exposed as an IOnlinePlayList. The numeric id is the online address and, prefixed
 * with the type name, the cached playing-list id. A missing cover falls back to track artwork, and
 * the result is stored in artworkUrl. Selection and ordering are not supported: those setters do
 * nothing and isSelected always returns false.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.soundcloud.model.Track;
import offline.music.free.music.downloader.iplay.songs.soundcloud.model.User;

public class SoundCloudPlayList implements IOnlinePlayList  {

    @SerializedName(value = "id")
    private long id ;

    @SerializedName(value = "track_count")
    private int trackCount ;

    @SerializedName(value = "title")
    private String title ;

    @SerializedName(value = "likes_count")
    private int likesCount ;

    @SerializedName(value = "artwork_url")
    private String artworkUrl ;

    private User user ;

    @SerializedName(value = "tracks")
    private List<Track> tracks ;

    /**
     * Built lazily by getPlayingListId. It is transient and not parceled, so each deserialized or
     * unparceled copy rebuilds it from id.
     */
    private transient String playingListId ;

    public SoundCloudPlayList() {
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    @Override
    public String getDisPlayName() {
        return title;
    }

    @Override
    public Object getDisPlayCover() {
        return getArtworkUrl();
    }

    @Override
    public String getOnlineAddress() {
        // id 42 gives "42"; an unset id gives "0".
        return String.valueOf(id);
    }

    @Override
    public OnlinePlayList.OnlinePlayListType getPlayListType() {
        return OnlinePlayList.OnlinePlayListType.SOUND_CLOUD;
    }

    public String getArtworkUrl() {
        // Searched only when the own artwork is null or empty and at least one track exists. A
        // value found is saved in artworkUrl, so later calls return it directly and writeToParcel
        // writes it. If no track has artwork, artworkUrl is left as it was and returned unchanged.
        if (TextUtils.isEmpty(artworkUrl) && tracks != null && tracks.size() > 0){
            // 封面缺失时 使用第一个存在的封面
            for (Track temp : tracks){
                String coverUrl = temp.getArtworkUrlLarge();
                if (!TextUtils.isEmpty(coverUrl)){
                    artworkUrl = coverUrl;
                    break;
                }
            }
        }
        return artworkUrl;
    }

    @Override
    public void setDisPlayCover(String cover) {
        this.artworkUrl = cover;
    }

    @Override
    public void setSelected(boolean selected) {
        // unImpl
    }

    @Override
    public void setPlayListOrder(long sort) {
        // unImpl
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IOnlinePlayList){
            return TextUtils.equals(getOnlineAddress() , ((IOnlinePlayList) obj).getOnlineAddress());
        }
        return super.equals(obj);
    }

    @Override
    public int getMusicCount() {
        return trackCount;
    }

    @Override
    public int getLikesCount() {
        return likesCount;
    }

    @Override
    public void setMusicCount(int musicCount) {
        this.trackCount = musicCount;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    @Override
    public String getPlayingListId() {
        if (playingListId == null){
            // Computed once, giving for example SOUND_CLOUD42 for id 42. id has no setter in this
            // class, so the cached value stays in step with it.
            playingListId = getPlayListType().name() + id;
        }
        return playingListId;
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
        dest.writeLong(this.id);
        dest.writeInt(this.trackCount);
        dest.writeString(this.title);
        dest.writeInt(this.likesCount);
        dest.writeString(this.artworkUrl);
        // A null track list is written as a null marker and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(this.tracks);
    }

    protected SoundCloudPlayList(Parcel in) {
        this.id = in.readLong();
        this.trackCount = in.readInt();
        this.title = in.readString();
        this.likesCount = in.readInt();
        this.artworkUrl = in.readString();
        this.tracks = in.createTypedArrayList(Track.CREATOR);
    }

    public static final Creator<SoundCloudPlayList> CREATOR = new Creator<SoundCloudPlayList>() {
        @Override
        public SoundCloudPlayList createFromParcel(Parcel source) {
            return new SoundCloudPlayList(source);
        }

        @Override
        public SoundCloudPlayList[] newArray(int size) {
            return new SoundCloudPlayList[size];
        }
    };
}
