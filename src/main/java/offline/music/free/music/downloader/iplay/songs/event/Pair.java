/*
 * Plain mutable pairing of a text label with an integer count, both public.
 */
package offline.music.free.music.downloader.iplay.songs.event;

public class Pair {
    public String label;
    public int count;

    public Pair(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
