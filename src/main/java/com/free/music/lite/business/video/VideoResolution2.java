/*
 * Names the three quality levels offered to the user, each with title and description string
 * resources and the VideoResolution it maps to. StreamExtractor reads the saved level as an index
 * into values().
 */
package com.free.music.lite.business.video;

import music.apps.downloader.songs.freemusic.iplay.R;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public enum VideoResolution2 {
  SMOOTH(R.string.stream_smooth_quality, R.string.stream_smooth_quality_des, VideoResolution.RES_480P),
  STANDARD(R.string.stream_standard_quality, R.string.stream_standard_quality_des, VideoResolution.RES_720P),
  HIGH(R.string.stream_high_quality, R.string.stream_high_quality_des, VideoResolution.RES_1080P);

  /**
   * A fixed-size list of the constants in declaration order; getLevels returns this same shared
   * instance.
   */
  public static List<VideoResolution2> levels = Arrays.asList(VideoResolution2.values());

  public int title;
  public int des;
  public VideoResolution videoResolution;

  VideoResolution2(int title, int des, VideoResolution videoResolution) {
    this.title = title;
    this.des = des;
    this.videoResolution = videoResolution;
  }

  public static List<VideoResolution2> getLevels() {
    return levels;
  }
}
