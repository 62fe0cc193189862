/*
 * Carries one video entry that Gson fills from the title, class_id and music_id keys. Only the
 * music id has a getter. The public no-arg constructor and the Parcel methods let it be created
 * empty or passed in a Parcel.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CustomVideoData implements Parcelable {

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "class_id")
    private long classId;

    @SerializedName(value = "music_id")
    private String musicId;

    public String getMusicId() {
        return musicId;
    }

    public CustomVideoData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order title, classId, musicId must match the read order in the Parcel
        // constructor.
        dest.writeString(this.title);
        dest.writeLong(this.classId);
        dest.writeString(this.musicId);
    }

    protected CustomVideoData(Parcel in) {
        this.title = in.readString();
        this.classId = in.readLong();
        this.musicId = in.readString();
    }

    public static final Creator<CustomVideoData> CREATOR = new Creator<CustomVideoData>() {
        @Override
        public CustomVideoData createFromParcel(Parcel source) {
            return new CustomVideoData(source);
        }

        @Override
        public CustomVideoData[] newArray(int size) {
            return new CustomVideoData[size];
        }
    };
}
