/*
 * Lazily builds and caches a styled no-network message with an inline icon found by resource name.
 * It also formats large counts in K and M. The cache is shared process-wide through a singleton
 * and lives until clearCache.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.Locale;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * Builds (once) the "no network" tip with its icon, and formats view and like counts.
 */
public class NetworkTipsManager {

    private static final NetworkTipsManager tipsInstance = new NetworkTipsManager();

    /**
     * This is built from the first call's context and name. Later calls return it even if they
     * pass a different drawable name.
     */
    private CharSequence noNetworkTips;

    public static NetworkTipsManager getTipsInstance() {
        return tipsInstance;
    }

    /** drawableName is written like "R.drawable.icon_no_network_download". */
    public CharSequence getNoNetworkTips(Context context, String drawableName) {
        if (noNetworkTips == null) {
            // Two spaces come before the text. The span over index 0 to 1 swaps the first space
            // for the icon, so one space stays as a gap.
            SpannableStringBuilder builder = new SpannableStringBuilder("  " + context.getString(R.string.no_network_lite));
            // Only the part after the last dot is looked up. "R.drawable.icon_no_network_download"
            // becomes "icon_no_network_download", and a name with no dot is used whole.
            int id = context.getResources().getIdentifier(drawableName.substring(drawableName.lastIndexOf('.') + 1),
                    "drawable", context.getPackageName());
            // getIdentifier returns 0 for an unknown name. The tip is then built and cached with
            // no icon.
            Drawable icon = id == 0 ? null : ContextCompat.getDrawable(context, id);
            if (icon != null) {
                // An ImageSpan draws a drawable at its bounds, so the intrinsic size is set first.
                // Without it the icon would have zero size.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                builder.setSpan(new ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            noNetworkTips = builder;
        }
        return noNetworkTips;
    }

    /** Drops the cached tip, e.g. after a language change. */
    public void clearCache() {
        noNetworkTips = null;
    }

    /** 999 stays, 1234 becomes 1.2K, 1234567 becomes 1.2M. */
    public static String formatCount(Context context, long count) {
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 1000000) {
            // Locale.US keeps a dot as the decimal mark. %.1f rounds, so 999999 gives "1000.0K",
            // not "1.0M".
            return String.format(Locale.US, "%.1fK", count / 1000f);
        }
        return String.format(Locale.US, "%.1fM", count / 1000000f);
    }
}
