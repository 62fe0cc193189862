/*
 * Lists the container formats a stream can have, each with a display name, file suffix and MIME
 * type, and sends each through a Parcel as its ordinal.
 */
package com.free.music.lite.business.media;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public enum MediaFormat implements Parcelable {
  MPEG_4("MPEG-4", "mp4", "video/mp4"),
  V3GPP("3GPP", "3gp", "video/3gpp"),
  WEBM("WebM", "webm", "video/webm");

  private static final String TAG = "MediaFormat";
  public static final Creator<MediaFormat> CREATOR =
      new Creator<MediaFormat>() {

        @Override
        public MediaFormat createFromParcel(Parcel in) {
          // Reads back the ordinal that writeToParcel wrote, so reordering the constants breaks
          // parcels already written; an ordinal outside the enum throws.
          return MediaFormat.values()[in.readInt()];
        }

        @Override
        public MediaFormat[] newArray(int size) {
          return new MediaFormat[size];
        }
      };

  public final String name;
  public final String suffix;
  public final String mimeType;

  MediaFormat(String name, String suffix, String mimeType) {
    this.name = name;
    this.suffix = suffix;
    this.mimeType = mimeType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.ordinal());
  }

  /**
   * Maps a numeric format id to a constant: 1 gives V3GPP and 2 gives WEBM, while 0 and every
   * unknown id fall back to MPEG_4.
   */
  public static MediaFormat fromId(int id) {
    switch (id) {
      case 1:
        return V3GPP;
      case 2:
        return WEBM;
      case 0:
      default:
        return MPEG_4;
    }
  }
}
