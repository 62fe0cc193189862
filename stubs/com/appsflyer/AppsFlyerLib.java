package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AppsFlyer's AppsFlyerLib, not served here: tracked events are only kept in a list
 * (nothing is sent) and no attribution is ever reported. The conversion listener given to init is
 * kept so that a test can call it as the SDK would, and the events so that it can see them.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private AppsFlyerConversionListener conversionListener;
    private final List<String> trackedEvents = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener) {
        conversionListener = listener;
        return this;
    }

    public AppsFlyerConversionListener getConversionListener() {
        return conversionListener;
    }

    /**
     * Starts nothing here, unlike the real SDK.
     */
    public void startTracking(Application application) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Only the name is kept; the real SDK sends the event with its values.
        trackedEvents.add(eventName);
    }

    public List<String> getTrackedEvents() {
        return trackedEvents;
    }
}
