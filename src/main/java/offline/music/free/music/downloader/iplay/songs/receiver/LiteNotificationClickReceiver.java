/*
 * Routes a reminder tap by its "extra" string. Four values open the likes page through
 * PlayListNavigator with the notice's FRAGMENT_BUNDLE. Any other value, null included, opens the
 * main screen on the tab taken from the intent.
 */
package offline.music.free.music.downloader.iplay.songs.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.like.activity.LiteLikeActivity;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;

/**
 * Taps on the app's reminder notifications ("online.oflline.music.player.local.player.NOTIFICATION_CLICK"):
 * the like and download notices open the likes page with their FRAGMENT_BUNDLE, the others the
 * main screen on the tab in main_tab_key.
 */
public class LiteNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra("extra");
        // TextUtils.equals is null-safe, so a notice without "extra" falls to the main-screen
        // branch.
        if (TextUtils.equals(extra, "downloading") || TextUtils.equals(extra, "downloaded")
                || TextUtils.equals(extra, "extra_like_open") || TextUtils.equals(extra, "network_Like")) {
            PlayListNavigator.openMainFragment(context, LiteLikeActivity.class, intent.getBundleExtra("FRAGMENT_BUNDLE"));
        } else {
            Intent main = new Intent(context, LiteMainActivity.class);
            // NEW_TASK is required because a receiver's context is not an activity. SINGLE_TOP
            // reuses the main screen when it is already on top.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The tab defaults to 0 when the notice carries none.
            main.putExtra("main_tab_key", intent.getIntExtra("main_tab_key", 0));
            context.startActivity(main);
        }
    }
}
