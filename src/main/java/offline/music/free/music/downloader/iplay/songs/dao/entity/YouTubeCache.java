/*
 * Plain data object with a nullable database id and three fields set through the constructor or
 * setters. It holds no logic, so any freshness check against cacheTime is up to its callers.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

/**
 * Cached YouTube playlist JSON in YOU_TUBE_CACHE, keyed by playlist id, with the time it was saved.
 */
public class YouTubeCache {
    /**
     * Null until the row is stored and the DAO writes the generated id back.
     */
    private Long id;
    private String playlistID;
    private long cacheTime;
    /**
     * The whole cached payload is kept as a single string.
     */
    private String cacheData;

    public YouTubeCache(Long id, String playlistID, long cacheTime, String cacheData) {
        this.id = id;
        this.playlistID = playlistID;
        this.cacheTime = cacheTime;
        this.cacheData = cacheData;
    }

    public YouTubeCache() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlaylistID() {
        return this.playlistID;
    }

    public void setPlaylistID(String playlistID) {
        this.playlistID = playlistID;
    }

    public long getCacheTime() {
        return this.cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getCacheData() {
        return this.cacheData;
    }

    public void setCacheData(String cacheData) {
        this.cacheData = cacheData;
    }
}
