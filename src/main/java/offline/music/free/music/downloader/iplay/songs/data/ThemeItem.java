/*
 * Describes a background theme that Gson reads from the server or stored text. Equality and
 * hashing follow only the URL, so a set or list lookup finds a theme whatever its name, time or
 * download flag. Sorting, on the other hand, follows the name.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One background theme: a colour, a gradient or an image URL. Two items are the same theme when
 * their URLs match.
 */
public class ThemeItem implements Serializable, Comparable<ThemeItem> {

    @SerializedName(value = "url")
    private String url;

    @SerializedName(value = "name")
    private String name;

    /**
     * The owner sets this through setLastUsedTime; nothing in this class reads the clock.
     */
    @SerializedName(value = "last_used_time")
    private long lastUsedTime;

    @SerializedName(value = "is_download")
    private boolean downloaded;

    public ThemeItem(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals counts two null URLs as equal, so two URL-less themes match each other.
        return o instanceof ThemeItem && TextUtils.equals(url, ((ThemeItem) o).url);
    }

    @Override
    public int hashCode() {
        // A null URL hashes to 0, which matches the null-equals-null rule in equals.
        return url == null ? 0 : url.hashCode();
    }

    /**
     * Orders by name, so server themes keep a stable order between loads.
     */
    @Override
    public int compareTo(ThemeItem o) {
        // String.valueOf turns a null name into the text "null", so sorting never throws. Two
        // themes with the same name compare as 0 even when their URLs differ.
        return String.valueOf(name).compareTo(String.valueOf(o.name));
    }
}
