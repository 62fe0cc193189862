/*
 * Plain Gson model of the update answer. Its two getters only return what the JSON set, and
 * PreloadService copies the set values into the preference store.
 */
package offline.music.free.music.downloader.iplay.songs.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * App-update information from "update/music": the newest version code and the package to install
 * it from (AppConfig.KEY_UPDATE_VERSION, KEY_PACKAGE_NAME). A key the answer leaves out is null.
 */
public class MusicUpdate implements Serializable {

    @SerializedName("version_code")
    private Integer versionCode;

    @SerializedName("package_name")
    private String packageName;

    /**
     * Boxed, so a missing version stays null and callers must check it before unboxing, as
     * PreloadService does before storing it.
     */
    public Integer getVersionCode() {
        return versionCode;
    }

    public String getPackageName() {
        return packageName;
    }
}
