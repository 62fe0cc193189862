/*
 * Holds one album row (id, name and cover path) and carries it between Android components as a
 * Parcel. The parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * adding a field means changing both in step.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local album row in ALBUM with its cover; Music points here through albumId.
 */
public class Album implements Parcelable {
    /**
     * Null until the row is inserted; AlbumDao then writes the generated id back.
     */
    private Long albumId;
    private String album;
    private String coverPath;

    public Album(Long albumId, String album, String coverPath) {
        this.albumId = albumId;
        this.album = album;
        this.coverPath = coverPath;
    }

    public Album() {
    }

    protected Album(Parcel in) {
        // readValue pairs with writeValue, which can carry a null Long, unlike readLong.
        albumId = (Long) in.readValue(Long.class.getClassLoader());
        album = in.readString();
        coverPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(albumId);
        dest.writeString(album);
        dest.writeString(coverPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild Album instances from a Parcel; newArray only allocates, its
     * entries stay null.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public Long getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public String getAlbum() {
        return this.album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
