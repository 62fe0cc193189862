/*
 * One ad slot from AdResponse, pairing an ad_id with an admob_id string; each is null when missing
 * from the JSON.
 */
package offline.music.free.music.downloader.iplay.songs.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdUnit implements Serializable {

  @SerializedName("ad_id")
  private String adId;

  @SerializedName("admob_id")
  private String admobId;

  public String getAdId() {
    return adId;
  }

  public String getAdmobId() {
    return admobId;
  }

}
