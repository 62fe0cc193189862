/*
 * Splits a title string around the first delimiter found in a fixed priority list and returns one
 * side, or an empty string.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class TitleArtistParser {

    // type picks the side of the delimiter; for the pipe-style delimiters the sides are swapped
    public static String splitByDelimiter(String path, int type)
    {
        // Null or empty input returns an empty string instead of failing.
        if (TextUtils.isEmpty(path)) return "";

        String delimiter = null;
        int index = -1;
        // Spaced forms are tried before bare ones, so "X - Y" splits on " - " and neither side
        // keeps a space. Only the first matching delimiter kind is used.
        if (path.contains(" | ")) {
            delimiter = " | ";
            // For these delimiters, "X | Y" with type 0 returns "Y" and with type 1 returns "X".
            // The dash, colon and underscore branches return "X" for type 0.
            index = (type == 0) ? 1 : 0;
        } else if (path.contains("|")) {
            delimiter = "|";
            index = (type == 0) ? 1 : 0;
        } else if (path.contains("\u2503")) {
            delimiter = "\u2503";
            index = (type == 0) ? 1 : 0;
        } else if (path.contains(" -- ")) {
            delimiter = " -- ";
            index = type;
        } else if (path.contains("--")) {
            delimiter = "--";
            index = type;
        } else if (path.contains(" - ")) {
            delimiter = " - ";
            index = type;
        } else if (path.contains("-")) {
            delimiter = "-";
            index = type;
        } else if (path.contains(": ")) {
            delimiter = ": ";
            index = type;
        } else if (path.contains(":")) {
            delimiter = ":";
            index = type;
        } else if (path.contains("_")) {
            delimiter = "_";
            index = type;
        }

        if (delimiter != null) {
            // Pattern.quote makes "|" literal instead of regex alternation. The limit of 2 splits
            // only at the first occurrence, so "A - B - C" with type 1 returns "B - C".
            String[] split = path.split(Pattern.quote(delimiter), 2);
            if (split.length >= 2) {
                return split[index];
            }
        }

        return "";
    }
}
