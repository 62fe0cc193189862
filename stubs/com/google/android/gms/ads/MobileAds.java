package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' MobileAds, not served here: nothing to initialise, as no ad is ever served. */
public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
