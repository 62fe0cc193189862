package offline.music.free.music.downloader.iplay.songs.config;

public abstract class HostConfig {

    /**
     * Fixed host; no runtime override.
     */
    public static String getHost() {
        return "config.example";
    }

    /**
     * Points a server URL at the machine named by the system property "music.server"
     * (e.g. "http://127.0.0.1:8765"): its scheme and host replace the URL's, the path stays.
     * Unset, the URL is returned unchanged.
     */
    public static String rebase(String url) {
        String server = System.getProperty("music.server");
        if (server == null || server.isEmpty()) return url;
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }
}
