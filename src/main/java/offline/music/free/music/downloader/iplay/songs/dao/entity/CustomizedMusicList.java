/*
 * Serves two roles: Gson fills it from the JSON keys class_id, title and list, and
 * CustomizedMusicListDao stores its class id and title. The video list has no column, so instances
 * the DAO creates have a null list, and with no setter only Gson's reflective field filling sets
 * it.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import offline.music.free.music.downloader.iplay.songs.data.CustomVideoData;

/**
 * A custom category the user chose, kept in CUSTOMIZED_MUSIC_LIST by its class id. The server's
 * "music/custom_song" answer uses the same type and fills the video list, which is not stored.
 */
public class CustomizedMusicList {
    @SerializedName(value = "class_id")
    private Long classId;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "list")
    private ArrayList<CustomVideoData> customVideoData;

    public CustomizedMusicList(Long classId, String title) {
        this.classId = classId;
        this.title = title;
    }

    public CustomizedMusicList() {
    }

    public Long getClassId() {
        return this.classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<CustomVideoData> getCustomVideoData() {
        return customVideoData;
    }
}
