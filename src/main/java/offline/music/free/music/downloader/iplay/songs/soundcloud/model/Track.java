/*
 * Gson-mapped SoundCloud track that acts as a MusicEntity in the app's lists and player. Missing
 * values are filled in when read: the artist name falls back to a placeholder, the stream URL is
 * built from the id, and the artwork is upgraded to a larger size. Only title, duration, stream
 * URL, artwork and user travel through a Parcel. writeToParcel therefore resolves the stream URL
 * first, so the rebuilt copy can still play without its id.
 */
package offline.music.free.music.downloader.iplay.songs.soundcloud.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.File;

import offline.music.free.music.downloader.iplay.songs.config.HostConfig;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Album;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Artist;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.helper.FileUtils;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.player.ImageSize;

public class Track implements MusicEntity {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("duration")
    private int duration;
    @SerializedName("playback_count")
    private long viewCount; // view数量
    @SerializedName("stream_url")
    private String streamUrl;
    private Album album;
    private Artist artist;

    @SerializedName("artwork_url")
    private String artworkUrl;
    private User user;
    private transient int downloadId;

    /**
     * Must read the fields in exactly the order writeToParcel writes them. Fields that are not
     * written, such as id and viewCount, keep their default values in the copy.
     */
    protected Track(Parcel in) {
        title = in.readString();
        duration = in.readInt();
        streamUrl = in.readString();
        artworkUrl = in.readString();
        user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    @Override
    public Music.MusicType getMusicType() {
        return Music.MusicType.SOUND_CLOUD;
    }

    @Override
    public String getShowTitle() {
        return title;
    }

    @Override
    public String getAvatarPath() {
        return getArtworkUrlLarge();
    }

    @Override
    public String getArtistName() {
        User user = getUser();
        return user == null ? "<unknown>" : user.getDisplayName();
    }

    @Override
    public long getAlbumId() {
        return 0;
    }

    @Override
    public String getCoverPath() {
        return getAvatarPath();
    }

    @Override
    public int getItemType() {
        return 3;
    }

    /**
     * Transient, so Gson neither reads nor writes this list-selection flag.
     */
    public transient boolean isSelected;

    @Override
    public void setSelect(boolean selectItem) {
        isSelected = selectItem;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public String getLocalPath() {
        // Appends .mp3 to the title and turns path separators into underscores, so a title like
        // Rock/Pop becomes Rock_Pop.mp3 instead of a subdirectory. The trim runs after the suffix
        // is added, so it strips only leading whitespace.
        String fileName = (getShowTitle() + ".mp3").trim()
                .replace('/', '_')
                .replace('\\', '_')
                .replace(File.separatorChar, '_');
        return FileUtils.getMusicDir() + fileName;
    }

    public boolean isDownloaded() {
        // Both conditions must hold: a LikeManager record keyed by the local path, and the file on
        // disk. Either one alone returns false.
        return LikeManager.getInstance().containsPrimaryKey(getLocalPath())
                && new File(getLocalPath()).exists();
    }

    @Override
    public String getPath() {
        return getStreamUrl();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getViewCount() {
        return viewCount;
    }

    public String getStreamUrl() {
        // When the JSON gave no stream_url, this builds one from the id and stores it in the
        // field, so later calls and writeToParcel reuse it.
        if (TextUtils.isEmpty(streamUrl)) {
            streamUrl = HostConfig.rebase("https://api.soundcloud.com/tracks/" + id + "/stream");
        }
        return streamUrl;
    }


    public String getArtworkUrlLarge() {
        // Returns an empty string rather than null when there is no artwork, so callers always get
        // a non-null path.
        if (TextUtils.isEmpty(artworkUrl)) {
            return "";
        }

        // 为了得到更高分辨率的资源 用t500x500替换
        if (artworkUrl.contains(ImageSize.LARGE.toString())) {
            return artworkUrl.replace(ImageSize.LARGE.toString(), ImageSize.T500X500.toString());
        }

        return artworkUrl;
    }

    public User getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeInt(duration);
        if (TextUtils.isEmpty(streamUrl)) {
            streamUrl = getStreamUrl();
        }
        parcel.writeString(streamUrl);
        parcel.writeString(artworkUrl);
        parcel.writeParcelable(user, i);
    }
}
