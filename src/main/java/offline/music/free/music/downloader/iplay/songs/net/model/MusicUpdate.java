package offline.music.free.music.downloader.iplay.songs.net.model;

import java.io.Serializable;

/**
 * App-update information from "update/music"; the app reads none of its fields.
 */
public class MusicUpdate implements Serializable {
}
