/*
 * Tests for a substring without regard to case or spaces, after converting both strings to pinyin
 * with an empty separator so that Chinese text can match romanised letters. Empty or null input on
 * either side returns false.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.text.TextUtils;

import java.util.Locale;

public class StringUtils2 {
    public static boolean containsIgnoreSpaces(String src, String target) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(target)) {
            return false;
        }
        src = com.github.promeg.pinyinhelper.Pinyin.toPinyin(src, "");
        src = src.toLowerCase(Locale.ENGLISH).replace(" ", "");
        target = com.github.promeg.pinyinhelper.Pinyin.toPinyin(target, "");
        target = target.toLowerCase(Locale.ENGLISH).replace(" ", "");
        return src.contains(target);
    }
}
