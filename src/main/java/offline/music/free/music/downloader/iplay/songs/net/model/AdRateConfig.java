/*
 * Gson model of the ad-rate settings from the control config. Numeric rates are floats, and some
 * are kept as raw strings that callers interpret.
 */
package offline.music.free.music.downloader.iplay.songs.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdRateConfig implements Serializable {

  /**
   * A float rate the answer omits stays at 0, unless the constructor presets it.
   */
  @SerializedName("play_native_rate")
  private float playNativeRate;

  @SerializedName("float_native_rate_of_day")
  private String float_native_rate_of_day;

  @SerializedName("search_inner_rate")
  private float searchInnerRate;

  @SerializedName("splash_inner_times_rate")
  private float splashInnerRate;

  @SerializedName("play_pause")
  private float play_pause;

  @SerializedName("play_inner_rate")
  private float playInnerRate;

  @SerializedName("play_banner_rate")
  private float playBannerRate;

  @SerializedName("like_center_banner")
  private float like_center_banner;

  @SerializedName("reward_one_rate")
  private float reward_one_rate;

  @SerializedName("reward_mutiple_rate")
  private float reward_mutiple_rate;

  @SerializedName("closefloat_inner_times_rate")
  private float closefloatInnerRate;

  @SerializedName("like_ups_video_editor")
  private float like_ups_video_editor;

  /**
   * Kept as a string, so Gson stores a JSON number here as its text and nothing is parsed.
   */
  @SerializedName("pause_inner_times_rate")
  private String pause_inner_times_rate;

  @SerializedName("screenlock_inner_times_rate")
  private String screenlock_inner_times_rate;

  @SerializedName("screenlock_inner_native_times_rate")
  private float screenlock_inner_native_times_rate;

  @SerializedName("list_back_inner_times_rate")
  private String list_back_inner_times_rate;

  @SerializedName("play_inner_native_back_times_rate")
  private float playInnerNativeBackRate;

  public float getScreenlockInnerNativeTimesRate() {
    return screenlock_inner_native_times_rate;
  }

  /**
   * Gson calls this no-argument constructor, so its presets survive for every key missing from the
   * answer.
   */
  public AdRateConfig() {
    // Splash and banner rates default to 1, not 0, when absent.
    splashInnerRate = 1;
    playBannerRate = 1;
    // NaN marks a rate the answer leaves out (Gson keeps what the constructor set): PreloadService keeps its default.
    searchInnerRate = playInnerRate = play_pause = reward_one_rate = reward_mutiple_rate = Float.NaN;
  }

  public float getCloseFloatInnerRate() {
    return closefloatInnerRate;
  }

  public float getPlayBannerRate() {
    return playBannerRate;
  }

  /**
   * NaN when reward_one_rate is missing, as with getSearchInnerRate.
   */
  public float getRewardOneRate() {
    return reward_one_rate;
  }

  public float getRewardMutipleRate() {
    return reward_mutiple_rate;
  }

  public String getPauseInnerTimesRate() {
    return pause_inner_times_rate;
  }

  public String getScreenlockInnerTimesRate() {
    return screenlock_inner_times_rate;
  }

  public String getListBackInnerTimesRate() {
    return list_back_inner_times_rate;
  }

  public float getPlayNativeRate () {
    return playNativeRate;
  }

  /**
   * May return NaN, so test it with Float.isNaN: NaN is unequal to everything, itself included,
   * and any arithmetic on it gives NaN.
   */
  public float getSearchInnerRate() {
    return searchInnerRate;
  }

  public float getSplashInnerRate() {
    return splashInnerRate;
  }

  public float getPlayInnerRate() {
    return playInnerRate;
  }

  public float getLikeCenterBanner() {
    return like_center_banner;
  }

  public float getLikeUpsVideoEditor() {
    return like_ups_video_editor;
  }

  public float getPlayPause() {
    return play_pause;
  }

}
