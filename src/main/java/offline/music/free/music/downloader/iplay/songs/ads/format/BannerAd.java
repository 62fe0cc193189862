/*
 * Banner format of BaseAd. loadAd builds an AdView for one unit id and forwards its SDK callbacks
 * to the inherited listener, bindView places that view in a container, and destroy tears it down.
 * The inherited needsReload flag drives isLoaded and is updated by each of these steps.
 */
package offline.music.free.music.downloader.iplay.songs.ads.format;

import android.content.Context;
import android.view.ViewGroup;

import com.free.music.lite.logger.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import offline.music.free.music.downloader.iplay.songs.ads.base.BaseAd;

public class BannerAd extends BaseAd {
    private AdView adView;

    @Override
    public void loadAd(Context context) {
        super.loadAd(context);
        // With no ids set there is nothing to request, and any earlier adView is kept as it is.
        if (adUnitIds == null) {
            return;
        }
        try {
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            // Uses the third entry of adUnitIds, so the array needs at least three elements.
            adView.setAdUnitId(adUnitIds[2]);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Marks the ad fresh and records when it loaded before telling the listener.
                    needsReload = false;
                    loadTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onLoaded();
                    }
                    Logger.logDebug("auto_ads", tag + " banner_ad_ids: onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // A failed load makes isLoaded false until another loadAd.
                    needsReload = true;
                    if (listener != null) {
                        listener.onFailed();
                    }
                    Logger.logDebug("auto_ads", tag + " banner_ad_ids: onAdFailed " + i);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (listener != null) {
                        listener.onClicked();
                    }
                    Logger.logDebug("auto_ads", tag + " banner_ad_ids: onAdClicked");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    if (listener != null) {
                        listener.onImpression();
                    }
                    Logger.logDebug("auto_ads", tag + " banner_ad_ids: onAdImpression");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (listener != null) {
                        listener.onClosed();
                    }
                    Logger.logDebug("auto_ads", tag + " banner_ad_ids: onAdClosed");
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Set right after the request is sent, so isLoaded is already true before onAdLoaded
            // arrives.
            needsReload = false;
            Logger.logDebug("auto_ads", tag + " banner_ad_ids: preLoadAd");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean isLoaded() {
        // True from request time until a failure or destroy, not only after the SDK reports a
        // loaded ad.
        return adView != null && !needsReload;
    }


    @Override
    public void bindView(ViewGroup viewGroup) {
        super.bindView(viewGroup);
        if (adView != null) {
            // Replaces whatever the container held; shown is set below even when adView is null.
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
        }
        shown = true;
        Logger.logDebug("auto_ads", tag + " banner_ad_ids: show");
    }

    @Override
    public void destroy() {
        super.destroy();
        if (adView != null) {
            adView.destroy();
            // Detaching the listener stops SDK callbacks reaching the listener after destroy, and
            // needsReload makes isLoaded false.
            adView.setAdListener(null);
            adView = null;
        }
        shown = false;
        needsReload = true;
        Logger.logDebug("auto_ads", tag + " banner_ad_ids: destroy");
    }
}
