/*
 * One page of tracks from a search or playlist request. next_href is present only when the server
 * has another page, which is what hasNextPage reports.
 */
package offline.music.free.music.downloader.iplay.songs.soundcloud.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrackCollection implements Serializable {
    @SerializedName("collection")
    public List<Track> collection;
    @SerializedName("next_href")
    public String nextHref;

    public boolean hasNextPage() {
        return nextHref != null;
    }
}
