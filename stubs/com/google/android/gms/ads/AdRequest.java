package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest, not served here. Every request made with it reports ERROR_CODE_NO_FILL. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
