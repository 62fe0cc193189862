/*
 * Republishes the RoundImageView styleable array from R as one constant.
 */
package offline.music.free.music.downloader.iplay.songs;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Styleable attribute arrays read by the widgets that import this class directly.
 */
public final class TagFlowLayoutAttrs {
    public static final int[] RoundImageView = R.styleable.RoundImageView;
}
