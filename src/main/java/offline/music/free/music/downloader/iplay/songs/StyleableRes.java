/*
 * Republishes two R.styleable arrays as constants in a nested class, so views can read their
 * attributes without naming R themselves.
 */
package offline.music.free.music.downloader.iplay.songs;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Styleable attribute arrays of the app's custom views, read with obtainStyledAttributes.
 */
public final class StyleableRes {

    public static final class TagFlowLayoutAttrs {
        public static final int[] LiteTagFlowLayout = R.styleable.LiteTagFlowLayout;
        public static final int[] HorizontalSlideUnlockView = R.styleable.HorizontalSlideUnlockView;
    }
}
