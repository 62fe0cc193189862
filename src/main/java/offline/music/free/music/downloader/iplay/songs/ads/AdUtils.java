/*
 * Helpers for ad timing and for placing native ad cells into a video list.
 */
package offline.music.free.music.downloader.iplay.songs.ads;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideoAd;

public class AdUtils {
    /**
     * 55 minutes: 3,600,000 ms minus 300,000 ms gives 3,300,000 ms.
     */
    private static final long AD_REPEATABLE_INTERVAL = 60 * 60 * 1000L - 5 * 60 * 1000L;

    public static boolean isExpired(long originTimeStamp) {
        // True once at least 55 minutes have passed; a timestamp in the future gives a negative
        // difference and returns false.
        return System.currentTimeMillis() - originTimeStamp >= AD_REPEATABLE_INTERVAL;
    }

    /**
     * Inserts a native ad item at position 3 and then every 6 positions.
     */
    public static List<YouTubeVideo> insertNativeAds(List<YouTubeVideo> videos) {
        List<YouTubeVideo> finalList = new ArrayList<>();
        if (videos == null) {
            return finalList;
        }
        int startPosition = 3;
        int lapTimes = 6;
        int adSize = 0;
        finalList.addAll(videos);
        if (finalList.size() < startPosition) {
            return finalList;
        }
        // Positions count the growing list, so five videos separate consecutive ads. With 10
        // videos, ads land at 3 and 9; exactly 3 videos get none, because an ad is never appended
        // at the end.
        for (int i = startPosition; i < finalList.size(); i += lapTimes) {
            int cellId;
            // The first ad uses the item ids and the second uses the second ids; after that, even
            // counts use the three ids and odd counts the four ids.
            if (i == 3) {
                cellId = R.array.playlist_item_native_ad_ids;
            } else if (adSize == 1) {
                cellId = R.array.playlist_second_native_ad_ids;
            } else if ((adSize % 2) == 0) {
                cellId = R.array.playlist_three_native_ad_ids;
            } else {
                cellId = R.array.playlist_four_native_ad_ids;
            }
            finalList.add(i, new YouTubeVideoAd(cellId));
            adSize++;
        }

        return finalList;
    }
}
