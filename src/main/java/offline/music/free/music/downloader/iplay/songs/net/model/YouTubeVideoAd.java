/*
 * Ad row in a video list: it reuses YouTubeVideo with item type 1 and carries a resource id that
 * the caller chooses.
 */
package offline.music.free.music.downloader.iplay.songs.net.model;

public class YouTubeVideoAd extends YouTubeVideo {

    public static final int TYPE_LIST_AD_FIRST = 0;
    public static final int TYPE_LIST_AD_SENCOND = 1;
    public static final int TYPE_LIST_AD_THREE = 2;
    public static final int TYPE_LIST_AD_FOUR = 3;


    public int resId;

    public YouTubeVideoAd(int resId) {
        this.resId = resId;
        setItemType(1);
    }

    public int getResId() {
        return resId;
    }

}
