package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener, not served here. Only onAdFailedToLoad is ever called. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }
}
