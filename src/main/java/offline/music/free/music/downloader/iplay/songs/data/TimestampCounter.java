package offline.music.free.music.downloader.iplay.songs.data;

/**
 * A count plus the time it was last raised, e.g. offline notices shown today.
 */
public class TimestampCounter {

    private int count;

    private long timestamp;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
