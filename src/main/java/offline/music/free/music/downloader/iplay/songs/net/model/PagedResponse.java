package offline.music.free.music.downloader.iplay.songs.net.model;

import com.free.music.lite.business.network.model.BaseResponse;
import com.google.b.a.c_2;

public class PagedResponse<T> extends BaseResponse<T> {

  @c_2(a = "page_count")
  private int pageCount;

  @c_2(a = "count")
  private int count;

  public int getCount() {
    return count;
  }
}
