package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

/**
 * Stand-in for AppsFlyer's AppsFlyerLib, not served here: tracking calls do nothing and no
 * attribution is ever reported. The conversion listener given to init is kept so that a test can
 * call it as the SDK would.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private AppsFlyerConversionListener conversionListener;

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

    public void startTracking(Application application) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
