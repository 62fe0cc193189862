/*
 * Gson model of the ad-slot answer: a status code and the ad units under the datas key, or null
 * when that key is absent.
 */
package offline.music.free.music.downloader.iplay.songs.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdResponse implements Serializable {

  @SerializedName("code")
  private int code;

  @SerializedName("datas")
  private List<AdUnit> data;

  public int getCode() {
    return code;
  }

  public List<AdUnit> getData() {
    return data;
  }

}
