/*
 * Holds one singer as Gson reads it from the server's singer list. The artist id also builds the
 * key of that singer's playing list.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A singer from the server's singer list.
 */
public class OnlineArtist implements Serializable {

    @SerializedName(value = "at_id")
    private int artistId;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "cover_url")
    private String coverUrl;

    @SerializedName(value = "image_url")
    private String imageUrl;

    public int getArtistId() {
        return artistId;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The playing-list id of this artist's songs.
     */
    public String getStorageKey() {
        // This is a string concatenation: an artistId of 42 gives the constant followed by "42".
        // PreferenceStore.getPlayingListId compares against this text.
        return IPlayList.ONLINE_ARTIST_LIST_ID + artistId;
    }
}
