package offline.music.free.music.downloader.iplay.songs.application;

import com.free.music.lite.business.tracking.Analytics;

import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.FloatWindowPermission;

/**
 * 新用户第一次进入app数相关统计
 */
public class FirstLaunchTracker {

    public static boolean firstLaunch;


    private static boolean playReported;
    private static boolean floatPermissionReported;
    private static boolean floatEnabledReported;

    public static void reportPlayTapped() {
        if (!firstLaunch || playReported) {
            return;
        }
        Analytics.track(AppContext.getAppContext(), "新用户第一次进入app，点击播放音乐的人数");
        playReported = true;
    }

    public static void reportFloatPermissionPrompt() {
        if (!firstLaunch || floatPermissionReported) {
            return;
        }
        Analytics.track(AppContext.getAppContext(), "用户第一次进入app期间，触发悬浮窗权限的人数");
        floatPermissionReported = true;
    }

    public static void reportFloatEnabled() {
        if (!firstLaunch || floatEnabledReported) {
            return;
        }
        if (FloatWindowPermission.getInstance().hasOverlayPermission(AppContext.getAppContext())) {
            Analytics.track(AppContext.getAppContext(), "用户第一次进入app期间，触发悬浮窗权限并开启的人数");
            floatEnabledReported = true;
        }
    }
}
