/*
 * BaseResponse with paging totals from page_count and count; count is exposed through getCount,
 * and both are 0 when absent.
 */
package offline.music.free.music.downloader.iplay.songs.net.model;

import com.free.music.lite.business.network.model.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class PagedResponse<T> extends BaseResponse<T> {

  @SerializedName("page_count")
  private int pageCount;

  @SerializedName("count")
  private int count;

  public int getCount() {
    return count;
  }
}
