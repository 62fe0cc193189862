package com.google.android.gms.ads.formats;

import java.util.List;

/** Stand-in for Google Mobile Ads' UnifiedNativeAd, not served here. None is ever loaded, so nothing implements it. */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public interface UnconfirmedClickListener {
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract List<NativeAd.Image> getImages();

    public abstract String getMediationAdapterClassName();

    public abstract void setUnconfirmedClickListener(UnconfirmedClickListener listener);

    public abstract void destroy();
}
