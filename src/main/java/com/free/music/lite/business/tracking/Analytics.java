/*
 * Sends a named event to AppsFlyer with one map entry whose key and value are both the event name,
 * then logs that name as a warning.
 */
package com.free.music.lite.business.tracking;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.free.music.lite.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
  public static void track(Context context, String key) {
    Map<String, Object> eventValue = new HashMap<String, Object>();
    eventValue.put(key, key);
    AppsFlyerLib.getInstance().trackEvent(context, key, eventValue);
    Logger.logWarning("AppsFlyerTracker key " + key);
  }
}
