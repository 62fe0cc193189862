/*
 * Gson model of two float freeze times read from unlock_freeze_time and all_inner_freeze_time;
 * each is 0 when the answer omits it.
 */
package offline.music.free.music.downloader.iplay.songs.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FreezeConfig implements Serializable {

  @SerializedName("unlock_freeze_time")
  private float unlockFreezeTime;

  @SerializedName("all_inner_freeze_time")
  private float allInnerFreezeTime;

  public float getUnlockFreezeTime() {
    return unlockFreezeTime;
  }

  public float getAllInnerFreezeTime() {
    return allInnerFreezeTime;
  }
}
