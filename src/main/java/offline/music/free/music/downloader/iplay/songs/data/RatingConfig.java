package offline.music.free.music.downloader.iplay.songs.data;

import java.io.Serializable;

/**
 * Server-side rating-prompt settings from "ratings/music"; the app reads none of its fields.
 */
public class RatingConfig implements Serializable {
}
