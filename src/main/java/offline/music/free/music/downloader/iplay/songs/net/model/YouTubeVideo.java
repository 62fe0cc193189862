/*
 * A video entry that list adapters treat as a MusicEntity. It keeps id, thumbnails, title and
 * duration, derives the shown title and artist from the title through TitleArtistParser, and maps
 * to a local .mp4 path. Parcelling writes seven fields in a fixed order, which the Parcel
 * constructor reads back in the same order. isDownloaded combines the LikeManager record with a
 * check that the file exists.
 */
package offline.music.free.music.downloader.iplay.songs.net.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Album;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Artist;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.helper.FileUtils;
import offline.music.free.music.downloader.iplay.songs.helper.TitleArtistParser;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;

public class YouTubeVideo implements MultiItemEntity, MusicEntity {

    /**
     * Always builds a plain YouTubeVideo, so a YouTubeVideoAd sent through a Parcel comes back as
     * an ordinary video of item type 2.
     */
    public static final Parcelable.Creator<YouTubeVideo> CREATOR = new Parcelable.Creator<YouTubeVideo>() {
        @Override
        public YouTubeVideo createFromParcel(Parcel in) {
            return new YouTubeVideo(in);
        }

        @Override
        public YouTubeVideo[] newArray(int size) {
            return new YouTubeVideo[size];
        }
    };
    private String videoId;
    private String thumbnailurl;
    private String thumbnailLargeurl;
    private String simpleTitle;
    private long index;
    private long duration;
    private String playlistId;
    /**
     * 2 marks a normal video row, and YouTubeVideoAd sets 1. Item type is not parcelled, so a
     * restored object starts at 2.
     */
    private int mItemType = 2;
    /**
     * Transient and not parcelled, so selection is lost whenever the object is serialized or sent
     * through a Parcel.
     */
    public transient boolean isSelected;
    private transient int downloadId;

    private Album album;
    private Artist artist;

    public YouTubeVideo() {

    }

    /**
     * Reads exactly in the order writeToParcel writes: four strings, two longs, then one string.
     * Changing one side alone shifts every later field.
     */
    protected YouTubeVideo(Parcel in) {
        videoId = in.readString();
        thumbnailurl = in.readString();
        thumbnailLargeurl = in.readString();
        simpleTitle = in.readString();
        index = in.readLong();
        duration = in.readLong();
        playlistId = in.readString();
    }

    public void setItemType(int type) {
        this.mItemType = type;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(thumbnailurl);
        dest.writeString(thumbnailLargeurl);
        dest.writeString(simpleTitle);
        dest.writeLong(index);
        dest.writeLong(duration);
        dest.writeString(playlistId);
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return simpleTitle == null ? "" : simpleTitle;
    }

    public void setThumbnailUrl(String thumbnailurl) {
        this.thumbnailurl = thumbnailurl;
    }

    public String getThumbnailUrl() {
        return thumbnailurl == null ? "" : thumbnailurl;
    }

    public void setSimpleTitle(String simpleTitle) {
        this.simpleTitle = simpleTitle;
    }


    @Override
    public Music.MusicType getMusicType() {
        return Music.MusicType.YOUTUBE;
    }

    @Override
    public long getAlbumId() {
        return 0;
    }

    @Override
    public String getShowTitle() {
        // Takes piece 1 of the title as split by TitleArtistParser. When that piece is null or
        // empty, the full title is shown instead, or an empty string if there is no title.
        String title = TitleArtistParser.splitByDelimiter(simpleTitle, 1);
        if (!TextUtils.isEmpty(title)) {
            return title;
        }

        return simpleTitle == null ? "" : simpleTitle;
    }

    @Override
    public long getViewCount() {
        return 0;
    }

    public String getThumbnailLargeUrl() {
        return thumbnailLargeurl == null ? "" : thumbnailLargeurl;
    }

    public void setThumbnailLargeUrl(String thumbnailLargeurl) {
        this.thumbnailLargeurl = thumbnailLargeurl;
    }

    @Override
    public String getAvatarPath() {
        return getThumbnailLargeUrl();
    }

    @Override
    public String getArtistName() {
        // Piece 0 of the same split; a null becomes an empty string, while an empty piece is
        // returned as it is.
        String artist = TitleArtistParser.splitByDelimiter(simpleTitle, 0);
        if (artist != null) {
            return artist;
        }
        return "";
    }


    @Override
    public String getCoverPath() {
        return getThumbnailLargeUrl();
    }

    @Override
    public void setSelect(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Download directory plus the sanitized title and .mp4, with trim applied to the file name
     * only. The path follows the title, so changing the title after a download points isDownloaded
     * at a different file.
     */
    public String getLocalFilePath() {

        return FileUtils.getDownloadDir() + (FileUtils.sanitizeFileName(getTitle())
                + ".mp4").trim();
    }

    /**
     * True only when LikeManager holds the path as a key and the file is still on disk.
     */
    public boolean isDownloaded() {
        LikeManager downloadManager = LikeManager.getInstance();

        if (downloadManager.containsPrimaryKey(getLocalFilePath())) {
            File file = new File(getLocalFilePath());
            if (file.exists()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the video id rather than a file system path.
     */
    @Override
    public String getPath() {
        return videoId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public long getDuration() {
        return duration;
    }
}
