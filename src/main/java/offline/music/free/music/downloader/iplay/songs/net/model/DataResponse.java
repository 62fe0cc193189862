/*
 * Generic answer wrapper; Gson fills code and data by field name, as no @SerializedName is set.
 */
package offline.music.free.music.downloader.iplay.songs.net.model;

import java.io.Serializable;

public class DataResponse<T extends Serializable> implements Serializable {

  private int code;
  private T data;

  public T getData() {
    return data;
  }

}
