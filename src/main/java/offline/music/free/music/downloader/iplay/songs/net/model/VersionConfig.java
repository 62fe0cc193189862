/*
 * Holds a configuration object that Gson fills from JSON, matching each field to the key in its
 * SerializedName annotation rather than to the Java field name; the class only stores values and
 * returns some of them.
 */
package offline.music.free.music.downloader.iplay.songs.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Keys missing from the JSON leave arrays and strings null, ints at zero and the boolean false.
 */
public class VersionConfig implements Serializable {
    @SerializedName("protect_versions")
    private int[] protectVersions;
    @SerializedName("download_switch")
    private int downloadSwitch;
    @SerializedName("cid")
    private int cId;
    @SerializedName("media_source")
    private String[] mediaSourceList;
    @SerializedName("organic_versions")
    private int[] orgVersions;
    @SerializedName("non_organic_versions")
    private int[] nOrgVersions;
    @SerializedName("organic_enable")
    private boolean orgEnable;
    @SerializedName("available_versions")
    private int[] availableVersions;
    @SerializedName("sheild_order")
    private String[] sheildOrder;

    /**
     * Returns the stored array itself rather than a copy, so any change a caller makes shows in
     * this object.
     */
    public int[] getProtectVersions() {
        return protectVersions;
    }

    public int getDownloadSwitch() {
        return downloadSwitch;
    }

    public int getCId() {
        return cId;
    }

    public String[] getMediaSourceList() {
        return mediaSourceList;
    }

    public int[] getOrgVersions() {
        return orgVersions;
    }

    public int[] getNOrgVersions() {
        return nOrgVersions;
    }

    public int[] getAvailableVersions() {
        return availableVersions;
    }

}
