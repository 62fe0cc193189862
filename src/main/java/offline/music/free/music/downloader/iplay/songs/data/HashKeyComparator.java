/*
 * Gives strings a total order that depends only on their values, so any set of ids sorts the same
 * way each time.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import java.util.Comparator;

/**
 * Orders strings by hash code, then by text, so the same ids always give the same cache key.
 */
public class HashKeyComparator implements Comparator<String> {

    public static final Comparator<String> instance = new HashKeyComparator();

    @Override
    public int compare(String o1, String o2) {
        // Integer.compare is used because subtracting two hash codes can overflow. Equal hashes
        // fall back to compareTo, so two different strings never compare as 0. A null argument
        // throws.
        int result = Integer.compare(o1.hashCode(), o2.hashCode());
        return result != 0 ? result : o1.compareTo(o2);
    }
}
