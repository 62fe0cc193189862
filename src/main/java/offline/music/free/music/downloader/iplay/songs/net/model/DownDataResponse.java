/*
 * BaseResponse that also carries a second payload of type H from down_data; getControlConfig reads
 * both parts as AdRateConfig.
 */
package offline.music.free.music.downloader.iplay.songs.net.model;

import com.free.music.lite.business.network.model.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DownDataResponse<H extends Serializable, T extends Serializable> extends
    BaseResponse<T> {


  @SerializedName("down_data")
  private H downData;

  public H getDownData() {
    return downData;
  }
}
