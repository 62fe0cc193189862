/*
 * Gson-mapped record of one app in the family list, each field bound to a snake_case JSON key by
 * SerializedName. The fields are private with no setters, so they are filled only by
 * deserialization. It implements Serializable, so instances can be written with Java
 * serialization.
 */
package offline.music.free.music.downloader.iplay.songs.family.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FamilyItem implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("cover_image_url")
    private String coverImageUrl;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("sub_icon_url")
    private String subIconUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("description")
    private String description;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("click_url")
    private String clickUrl;

    public String getSubIconUrl() {
        return subIconUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * appId is the value passed to PlayListNavigator for the install check, for launching the app
     * and for opening its store page.
     */
    public String getAppId() {
        return appId;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
