/*
 * Holds one selectable music category read from JSON by Gson. It carries the category's id, title
 * and image, plus a selection flag that the UI alone sets.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One music category the user can tick on the "customize" screen.
 */
public class CustomClass implements Serializable {

    @SerializedName(value = "class_id")
    private long classId;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "image")
    private String image;

    /**
     * Gson skips transient fields, so this flag never comes from JSON and starts false. Java
     * serialization skips it too.
     */
    private transient boolean selected;

    public long getClassId() {
        return classId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * All four fields go into a new instance, including the selection. A screen can then tick and
     * untick copies while the originals keep their state.
     */
    public CustomClass copy() {
        CustomClass copy = new CustomClass();
        copy.classId = classId;
        copy.title = title;
        copy.image = image;
        copy.selected = selected;
        return copy;
    }
}
