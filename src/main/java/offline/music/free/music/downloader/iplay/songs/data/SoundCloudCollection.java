/*
 * Gson fills one page of playlist results and the link to the page after it.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of SoundCloud playlist search results; soundcloud.model.TrackCollection is the same
 * page for tracks.
 */
public class SoundCloudCollection implements Serializable {
    @SerializedName("collection")
    public List<SoundCloudPlayList> collection;
    @SerializedName("next_href")
    public String nextHref;

    public boolean hasNextPage() {
        // Only null ends the paging. An empty next_href string would still count as another page.
        return nextHref != null;
    }
}
