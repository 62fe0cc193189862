/*
 * Orders the supported video heights from lowest to highest, each with a quality-label string
 * resource. The declaration order drives the stepping in previous() and the ordinal used in
 * parcels, and fromString matches labels against the printed form of each constant.
 */
package com.free.music.lite.business.video;

import android.os.Parcel;
import android.os.Parcelable;

import music.apps.downloader.songs.freemusic.iplay.R;

@SuppressWarnings("WeakerAccess")
public enum VideoResolution implements Parcelable {
    RES_144P(144, R.string.stream_smooth_quality),
    RES_240P(240, R.string.stream_smooth_quality),
    RES_360P(360, R.string.stream_smooth_quality),
    RES_480P(480, R.string.stream_standard_quality),
    RES_720P(720, R.string.stream_high_quality),
    RES_1080P(1080, R.string.stream_high_quality);

    private static final String TAG = "VideoResolution";
    public static final VideoResolution DEFAULT_VIDEO_RES = RES_480P;
    private final int verticalPixels;
    public final int stringDesId;

    VideoResolution(int verticalPixels, int stringDesId) {
        this.verticalPixels = verticalPixels;
        this.stringDesId = stringDesId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    @Override
    public String toString() {
        return verticalPixels + "p";
    }

    /**
     * Returns the next lower resolution, or the same constant at RES_144P, so callers that step
     * down must stop at ordinal 0 themselves.
     */
    public VideoResolution previous() {
        int ordinal = this.ordinal();
        if (ordinal == 0) {
            return this;
        } else {
            return values()[ordinal - 1];
        }
    }

    /**
     * Returns the first constant, lowest first, whose printed form such as "720p" occurs in s; for
     * example "720p60" gives RES_720P. A null s or no match gives null.
     */
    public static VideoResolution fromString(String s) {
        for (VideoResolution res : VideoResolution.values()) {
            if (s != null && s.contains(String.valueOf(res))) {
                return res;
            }
        }
        return null;
    }

    public static final Creator<VideoResolution> CREATOR =
            new Creator<VideoResolution>() {
                @Override
                public VideoResolution createFromParcel(Parcel in) {
                    // Reverses the ordinal written by writeToParcel, so the constants must keep
                    // their order for parcels to decode.
                    return VideoResolution.values()[in.readInt()];
                }

                @Override
                public VideoResolution[] newArray(int size) {
                    return new VideoResolution[size];
                }
            };
}
