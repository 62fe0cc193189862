package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdSize, not served here: only the banner size is named. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
