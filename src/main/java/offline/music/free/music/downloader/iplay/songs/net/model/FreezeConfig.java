package offline.music.free.music.downloader.iplay.songs.net.model;

import com.google.b.a.c_2;

import java.io.Serializable;

public class FreezeConfig implements Serializable {

  @c_2(a = "unlock_freeze_time")
  private float unlockFreezeTime;

  @c_2(a = "all_inner_freeze_time")
  private float allInnerFreezeTime;

  public float getUnlockFreezeTime() {
    return unlockFreezeTime;
  }

  public float getAllInnerFreezeTime() {
    return allInnerFreezeTime;
  }
}
