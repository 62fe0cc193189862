/*
 * Describes one playable stream by its URL, container format and resolution, and carries it
 * between Android components as a Parcelable whose enums travel as ordinals.
 */
package com.free.music.lite.business.video;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.free.music.lite.business.media.MediaFormat;

@SuppressWarnings("WeakerAccess")
public class StreamMetaData implements Parcelable {
    private static final String TAG = "StreamMetaData";
    private VideoResolution resolution;
    private MediaFormat format;
    private String url;


    public StreamMetaData(String url,
                          MediaFormat format, VideoResolution resolution) {
        this.url = url;
        this.format = format;
        this.resolution = resolution;
    }

    /**
     * Fields are read in the same order that writeToParcel writes them: url, then resolution, then
     * format. Changing the order on one side alone corrupts the read.
     */
    protected StreamMetaData(Parcel in) {
        url = in.readString();
        resolution = in.readParcelable(VideoResolution.class.getClassLoader());
        format = in.readParcelable(MediaFormat.class.getClassLoader());
    }

    public static final Creator<StreamMetaData> CREATOR =
            new Creator<StreamMetaData>() {
                @Override
                public StreamMetaData createFromParcel(Parcel in) {
                    return new StreamMetaData(in);
                }

                @Override
                public StreamMetaData[] newArray(int size) {
                    return new StreamMetaData[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(resolution, flags);
        dest.writeParcelable(format, flags);
    }

    /**
     * A null URL is stored as an empty string; any other value goes through Uri.parse and back to
     * a string.
     */
    public void setUrl(String url) {
        if (url == null) {
            this.url = "";
        } else {
            this.url = Uri.parse(url).toString();
        }
    }

    public String getUrl() {
        return url;
    }

    public VideoResolution getResolution() {
        return resolution;
    }

    public void setResolution(VideoResolution resolution) {
        this.resolution = resolution;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof StreamMetaData)) {
            return false;
        }
        return TextUtils.equals(obj.toString(), this.toString());
    }

    @Override
    public String toString() {
        // The resolution prints as its pixel height followed by p, such as 720p.
        return "URI:  " + url + " FORMAT:  " + format + " RESOLUTION:  " + resolution;
    }
}
