/*
 * Represents one entry of a content section: a title, an image value and a list of PlayListData.
 * Gson fills these from the title, img and plist keys, and the object is carried across Parcels.
 * CustomizedSecondType sets the list directly through setPlayListData instead.
 */
package offline.music.free.music.downloader.iplay.songs.net.onlinemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnlineSecondType implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("img")
    private String img;
    @SerializedName("plist")
    private ArrayList<PlayListData> playListData;

    public OnlineSecondType() {
    }

    /**
     * Reads title, img and then the playlist list, the same order writeToParcel uses; the list is
     * rebuilt through PlayListData.CREATOR.
     */
    public OnlineSecondType(Parcel in) {
        title = in.readString();
        img = in.readString();
        playListData = in.createTypedArrayList(PlayListData.CREATOR);
    }

    public static final Creator<OnlineSecondType> CREATOR = new Creator<OnlineSecondType>() {
        @Override
        public OnlineSecondType createFromParcel(Parcel in) {
            return new OnlineSecondType(in);
        }

        @Override
        public OnlineSecondType[] newArray(int size) {
            return new OnlineSecondType[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setPlayListData(ArrayList<PlayListData> playListData) {
        this.playListData = playListData;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object.
     */
    public ArrayList<PlayListData> getPlayListData() {
        return playListData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(img);
        dest.writeTypedList(playListData);
    }
}
