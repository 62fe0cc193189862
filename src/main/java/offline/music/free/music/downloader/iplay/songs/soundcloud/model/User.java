/*
 * SoundCloud uploader attached to a Track, read from JSON by Gson and carried inside the track's
 * Parcel. getDisplayName falls back to the same placeholder Track uses when the username is null
 * or empty, so listings always show some artist text.
 */
package offline.music.free.music.downloader.iplay.songs.soundcloud.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {
    @SerializedName("username")
    private String userName;
    @SerializedName("avatar_url")
    private String avatarUrl;


    /**
     * Reads the two strings in the same order writeToParcel writes them.
     */
    protected User(Parcel in) {
        userName = in.readString();
        avatarUrl = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getDisplayName() {
        return TextUtils.isEmpty(userName) ? "<unknown>" : userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userName);
        parcel.writeString(avatarUrl);
    }
}
