package offline.music.free.music.downloader.iplay.songs.net.model;

import com.free.music.lite.business.network.model.BaseResponse;
import com.google.b.a.c_2;

import java.io.Serializable;

public class DownDataResponse<H extends Serializable, T extends Serializable> extends
    BaseResponse<T> {


  @c_2(a = "down_data")
  private H downData;

  public H getDownData() {
    return downData;
  }
}
