/*
 * Supplies one constant string for callers to append to a tag, and keeps no state.
 */
package offline.music.free.music.downloader.iplay.songs.data;

/**
 * The build-flavour suffix of the source tag.
 */
public class AppSuffixHelper {

    /**
     * This build has a single flavour, which has no suffix.
     */
    public static String getSuffix() {
        return "";
    }
}
