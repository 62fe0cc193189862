/*
 * Holds the integer from the answer's result key, or 0 when it is absent.
 */
package offline.music.free.music.downloader.iplay.songs.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultModel implements Serializable {

  @SerializedName("result")
  private int result;

  public int getResult() {
    return result;
  }
}
