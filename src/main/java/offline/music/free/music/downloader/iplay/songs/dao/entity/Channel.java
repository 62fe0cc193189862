/*
 * Holds only the id of a CHANNEL row; ChannelDao reads and writes it, and the id stays null until
 * an insert assigns one.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

/**
 * A row of the CHANNEL table, kept for schema compatibility; no code reads it.
 */
public class Channel {
    private Long id;

    public Channel(Long id) {
        this.id = id;
    }

    public Channel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
