/*
 * Ads count as enabled exactly when AppConfig reports downloads as enabled.
 */
package offline.music.free.music.downloader.iplay.songs.ads;

import offline.music.free.music.downloader.iplay.songs.data.AppConfig;

public class AdsSettings {

    public static boolean isAdsEnabled() {
        return AppConfig.isDownloadEnabled();
    }
}
