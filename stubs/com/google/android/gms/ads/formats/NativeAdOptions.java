package com.google.android.gms.ads.formats;

/** Stand-in for Google Mobile Ads' NativeAdOptions, not served here. */
public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
