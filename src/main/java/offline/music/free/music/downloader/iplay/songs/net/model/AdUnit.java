package offline.music.free.music.downloader.iplay.songs.net.model;

import com.google.b.a.c_2;

import java.io.Serializable;

public class AdUnit implements Serializable {

  @c_2(a = "ad_id")
  private String adId;

  @c_2(a = "admob_id")
  private String admobId;

  public String getAdId() {
    return adId;
  }

  public String getAdmobId() {
    return admobId;
  }

}
