package offline.music.free.music.downloader.iplay.songs.dao.entity;

/**
 * A row of the STATISTIC table, kept for schema compatibility; no code reads it.
 */
public class Statistic {
    private Long id;

    public Statistic(Long id) {
        this.id = id;
    }

    public Statistic() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
