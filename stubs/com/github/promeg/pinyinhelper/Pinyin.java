package com.github.promeg.pinyinhelper;

/**
 * Stand-in for TinyPinyin's Pinyin, not served here: no Chinese-to-pinyin table, so every
 * character stays as it is; the characters are joined with the separator.
 */
public final class Pinyin {
    public static String toPinyin(String str, String separator) {
        return String.join(separator, str.split(""));
    }
}
