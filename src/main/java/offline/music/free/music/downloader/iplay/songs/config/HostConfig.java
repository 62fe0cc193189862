package offline.music.free.music.downloader.iplay.songs.config;

public abstract class HostConfig {

    /**
     * Fixed host; no runtime override.
     */
    public static String getHost() {
        return "config.example";
    }
}
