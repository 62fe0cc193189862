/*
 * Keeps track of live and resumed activities through the application lifecycle callbacks, and
 * switches the floating player window between NONE and FLOAT based on them. A created activity
 * goes to the front of either an ad list or an other list, chosen by its exact component class
 * name, and leaves that list on destroy. A separate list of resumed class names, also filled at
 * the front, loses an entry on each pause. Index 0 of that list is the latest resumed screen not
 * yet paused, and the foreground and top-activity queries read it.
 */
package offline.music.free.music.downloader.iplay.songs.application;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.free.music.lite.logger.Logger;
import offline.music.free.music.downloader.iplay.songs.play.FloatWindowManager;
import offline.music.free.music.downloader.iplay.songs.player.DisplayMode;
import offline.music.free.music.downloader.iplay.songs.ui.settings.activity.LitePermissionsActivity;
import offline.music.free.music.downloader.iplay.songs.ui.splash.LiteSplashActivity;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Matched exactly against the component class name, so subclasses of these screens count as
     * normal activities.
     */
    private String[] adActivityNames = {"com.google.android.gms.ads.AdActivity",
            "com.pingstart.adsdk.InterstitialAdActivity",
            "com.facebook.ads.InterstitialAdActivity",
            "com.facebook.ads.AudienceNetworkActivity",
            "offline.music.free.music.downloader.iplay.songs.ads.view.AdsNativeActivity"
    };
    private final List<Activity> otherActivities = new ArrayList<>();
    private final List<Activity> adActivities = new ArrayList<>();
    /**
     * Holds names rather than instances, and remove on pause drops the first equal name, which
     * after front insertion is the newest one.
     */
    private final List<String> resumedClassNames = new ArrayList<>();

    public ActivityLifecycleTracker() {}

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Front insertion keeps each list newest first, the order that getTopActivity and
        // getTopOtherActivity rely on.
        if (isAdActivity(activity)) {
            adActivities.add(0, activity);
        } else {
            otherActivities.add(0, activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.logDebug("LiteActivityLifecycle", "isTop: " + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedClassNames.add(0, activity.getComponentName().getClassName());
        // Permission, splash and ad screens leave the window mode alone, while any other resumed
        // screen sets it to NONE.
        if (!TextUtils.equals(activity.getClass().getName(), LitePermissionsActivity.class.getName()) &&
                !TextUtils.equals(LiteSplashActivity.class.getName(), activity.getClass().getName()) &&
                !isAdActivity(activity)) {
            if (resumedClassNames.size() > 0) {
                FloatWindowManager.getInstance().setDisplayMode(DisplayMode.NONE);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedClassNames.remove(activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Android pauses A, resumes B, then stops A, so a screen switch finds B listed and keeps
        // the mode. Going home pauses and then stops A with the list empty, which gives FLOAT.
        if (resumedClassNames.size() <= 0 && !isAdActivity(activity)) {
            FloatWindowManager.getInstance().setDisplayMode(DisplayMode.FLOAT);
        }
        Logger.logDebug("LiteActivityLifecycle", "isTop: " + activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Nothing
    }

    /**
     * Only the latest name counts: a list of [permission screen, X] returns false even though X is
     * still listed.
     */
    public boolean isAppInForeground() {
        return resumedClassNames.size() > 0 && !TextUtils.equals(resumedClassNames.get(0), LitePermissionsActivity.class.getName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isAdActivity(activity)) {
            adActivities.remove(activity);
        } else {
            otherActivities.remove(activity);
        }
    }

    public int getOtherActivityCount() {
        return otherActivities.size();
    }

    private boolean isAdActivity(Activity activity) {
        for (int i = 0; i < adActivityNames.length; i++) {
            ComponentName componentName = activity.getComponentName();
            if (componentName != null && adActivityNames[i].equals(componentName.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An entry leaves adActivities only when onActivityDestroyed runs for that finished screen.
     */
    public void finishAdActivities() {
        for (int i = 0; i < adActivities.size(); i++) {
            adActivities.get(i).finish();
        }
    }

    /**
     * Maps the latest resumed name to a live instance through getClass().getName(), searching
     * other activities and then ad activities, each newest first. Returns null when nothing is
     * resumed, the name is empty or no instance matches.
     */
    public Activity getTopActivity() {
        if (resumedClassNames.size() <= 0) {
            return null;
        } else {
            String topName = resumedClassNames.get(0);
            if (TextUtils.isEmpty(topName)) {
                return null;
            }
            if (otherActivities.size() > 0) {
                for (Activity activity : otherActivities) {
                    if (TextUtils.equals(activity.getClass().getName(), topName)) {
                        return activity;
                    }
                }
            }

            if (adActivities.size() > 0) {
                for (Activity activity : adActivities) {
                    if (TextUtils.equals(activity.getClass().getName(), topName)) {
                        return activity;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Returns the newest created non-ad activity that is still alive, whether or not it is
     * resumed.
     */
    public Activity getTopOtherActivity() {
        if (otherActivities.size() <= 0) {
            return null;
        }
        return otherActivities.get(0);
    }
}
