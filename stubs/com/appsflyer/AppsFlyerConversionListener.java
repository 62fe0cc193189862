/*
 * Nothing in this stub SDK ever calls these callbacks, unlike the real SDK.
 */
package com.appsflyer;

import java.util.Map;

/** Stand-in for AppsFlyer's AppsFlyerConversionListener, not served here. The stand-in SDK never calls it. */
public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
