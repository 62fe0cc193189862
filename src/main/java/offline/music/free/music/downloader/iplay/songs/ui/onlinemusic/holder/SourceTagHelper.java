/*
 * Builds a source tag by putting "free" before the suffix supplied by AppSuffixHelper.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder;

import offline.music.free.music.downloader.iplay.songs.data.AppSuffixHelper;

public class SourceTagHelper {
    public static String getSourceTag() {
        return "free" + AppSuffixHelper.getSuffix();
    }
}
