/*
 * Wraps text in a SpannableString and styles one matched part.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class HtmlSpanUtils {

    /** Sets the size and colour of the first occurrence of target in text. */
    public static CharSequence highlightText(String text, String target, int textSizePx, int color, int spanFlags) {
        SpannableString spannable = new SpannableString(text);
        // indexOf finds only the first match. If there is none, the text comes back without
        // styling. An empty target matches at 0 and gives zero-length spans. A null target throws.
        int start = text.indexOf(target);
        if (start >= 0) {
            spannable.setSpan(new AbsoluteSizeSpan(textSizePx), start, start + target.length(), spanFlags);
            // Both spans cover the same range, for example text "Hello world" with target "world"
            // covers 6 to 11.
            spannable.setSpan(new ForegroundColorSpan(color), start, start + target.length(), spanFlags);
        }
        return spannable;
    }
}
