/*
 * Copies two LiteMainActivity flags into and out of a saved-state Bundle under fixed keys.
 * restoreState needs a non-null bundle, and a missing key restores as false.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import android.os.Bundle;

public class SavedStateHelper {

  static void saveState(LiteMainActivity mainActivity, Bundle outState) {
    outState.putBoolean("mIsScoreShowed", mainActivity.rateDialogShown);
    outState.putBoolean("mIsUpdateDialogShowed", mainActivity.forceUpdateChecked);
  }

  static void restoreState(LiteMainActivity mainActivity, Bundle savedInstanceState) {
    mainActivity.rateDialogShown = savedInstanceState.getBoolean("mIsScoreShowed");
    mainActivity.forceUpdateChecked = savedInstanceState.getBoolean("mIsUpdateDialogShowed");
  }
}
