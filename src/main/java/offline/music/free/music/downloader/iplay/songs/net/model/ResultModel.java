package offline.music.free.music.downloader.iplay.songs.net.model;

import com.google.b.a.c_2;

import java.io.Serializable;

public class ResultModel implements Serializable {

  @c_2(a = "result")
  private int result;

  public int getResult() {
    return result;
  }
}
