package offline.music.free.music.downloader.iplay.songs.net.model;

import com.google.b.a.c_2;

import java.io.Serializable;
import java.util.List;

public class AdResponse implements Serializable {

  @c_2(a = "code")
  private int code;

  @c_2(a = "datas")
  private List<AdUnit> data;

  public int getCode() {
    return code;
  }

  public List<AdUnit> getData() {
    return data;
  }

}
