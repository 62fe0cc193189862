/*
 * Interstitial format of BaseAd, with a cooldown shared by every instance. loadAd skips loading
 * while less than the configured freeze time has passed since the static lastShownTime; otherwise
 * it creates an InterstitialAd and forwards its SDK callbacks to the inherited listener. show
 * displays a loaded ad and restarts the cooldown, and destroy drops the ad. Clicks also reset the
 * application's tracker, and closes notify PlayService.
 */
package offline.music.free.music.downloader.iplay.songs.ads.format;

import android.content.Context;

import com.free.music.lite.logger.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import offline.music.free.music.downloader.iplay.songs.ads.base.BaseAd;
import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

public class InterstitialAds extends BaseAd {
    /**
     * Static, so showing any interstitial delays loads in all instances; the starting value of 0
     * means no cooldown before the first show.
     */
    public static long lastShownTime = 0;
    private InterstitialAd interstitialAd;

    @Override
    public boolean isLoaded() {
        // Relies on the SDK's own loaded state, not on needsReload.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void loadAd(final Context context) {
        super.loadAd(context);
        if (adUnitIds == null) {
            return;
        }
        // Freeze time is in seconds, default 15: with an ad shown at time t, a load at t + 10 s
        // returns early, while one at t + 20 s proceeds.
        float freezeTime = PreferenceStore.getFloat("FREEZE_TIME_ALL_INNER", 15f);
        if (System.currentTimeMillis() - lastShownTime < freezeTime * 1000) {
            // Returning here keeps any earlier interstitialAd and needsReload as they were.
            return;
        }

        try {
            interstitialAd = new InterstitialAd(context);
            // Uses the third entry of adUnitIds, so the array needs at least three entries.
            interstitialAd.setAdUnitId(adUnitIds[2]);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    needsReload = false;
                    loadTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onLoaded();
                    }
                    Logger.logDebug("auto_ads", tag + " inner_ad_ids: onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    needsReload = true;
                    if (listener != null) {
                        listener.onFailed();
                    }
                    Logger.logDebug("auto_ads", tag + " inner_ad_ids: onAdFailed" + i);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (listener != null) {
                        listener.onClicked();
                    }
                    // A click resets the application's tracker before logging.
                    LiteMusicApplication.getInstance().resetTracker();
                    Logger.logDebug("auto_ads", tag + " inner_ad_ids: onAdClicked");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (listener != null) {
                        listener.onClosed();
                    }
                    // Every close sends this action to PlayService with the context given to
                    // loadAd, whether or not a listener is set.
                    PlayService.sendAction(context, "online.oflline.music.player.local.player.INNER_ADS_CLOSED");
                    Logger.logDebug("auto_ads", tag + " inner_ad_ids: onAdClosed");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    if (listener != null) {
                        listener.onImpression();
                    }
                    Logger.logDebug("auto_ads", tag + " inner_ad_ids: onAdImpression");
                }
            });
            // Cleared before the request is sent; a failure sets it back to true.
            needsReload = false;
            Logger.logDebug("auto_ads", tag + " inner_ad_ids: preLoadAd");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void show() {
        super.show();
        // Does nothing when no ad is loaded, so shown and the cooldown change only on a real show.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            shown = true;
            lastShownTime = System.currentTimeMillis();
            Logger.logDebug("auto_ads", tag + " inner_ad_ids: show");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            // Drops the reference after detaching the listener, and needsReload is set to true
            // below.
            interstitialAd = null;
        }
        shown = false;
        needsReload = true;
        Logger.logDebug("auto_ads", tag + " inner_ad_ids: destroy");
    }
}
