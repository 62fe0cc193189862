/*
 * Decides by chance whether to request an interstitial ad, and shows it once loaded. Each show
 * method reads a probability from PreferenceStore and compares it with Math.random(). It then asks
 * the InterstitialAdManager singleton to load ads for a resource array of unit ids, with a
 * listener that shows the ad on load and destroys it on close. showAdInternal also logs request
 * and impression events to Analytics, split between the play/pause ids and the rest; the search
 * methods share the static adShown flag.
 */
package offline.music.free.music.downloader.iplay.songs.ads;

import android.content.Context;

import com.free.music.lite.business.tracking.Analytics;
import com.free.music.lite.logger.Logger;
import com.google.android.gms.ads.MobileAds;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.ads.base.BaseAd;
import offline.music.free.music.downloader.iplay.songs.ads.manager.InterstitialAdManager;
import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;

public class AdManager {
    private static final String TAG = "b";
    public static boolean adShown = false;

    AdManager() {
    }

    /**
     * Holder's instance is created when Holder is first used, that is, on the first call here.
     */
    public static AdManager getInstance() {
        return Holder.instance;
    }

    public void initAds(Context context) {
        Logger.logDebug("auto_ads", "initAdds");
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
    }

    public void showAd(String configKey, int adUnitIds, float defaultProbability) {
        // Passes onlyAfterUp as false, so the loaded ad is shown even while the app is in the
        // background.
        showAdInternal(configKey, adUnitIds, defaultProbability, false);
    }

    public void showAdInternal(String configKey, final int adUnitIds, float defaultProbability,
                               final boolean onlyAfterUp) {
        // The stored value overrides defaultProbability. Math.random() lies in [0, 1), so a rate
        // of 0.3 requests an ad on about 30% of calls, 0 never does, and 1 or more does on every
        // call.
        double policyRate = PreferenceStore.getFloat(configKey, defaultProbability);
        if (Math.random() < policyRate) {
            if (adUnitIds == R.array.play_pause_intervatial_like_ad_ids
                    || adUnitIds == R.array.play_pause_intervatial_nonlike_ad_ids) {
                Analytics.track(AppContext.getAppContext(), "pause_request");
            } else {
                Analytics.track(AppContext.getAppContext(), "down_request");
            }
            InterstitialAdManager.getInstance().loadAdWithListener(AppContext.getAppContext(), adUnitIds, new BaseAd.AdEventListener() {
                @Override
                public void onLoaded() {
                    super.onLoaded();
                    // With onlyAfterUp, a load that finishes while the app is not in the
                    // foreground is dropped without showing the ad or counting an impression.
                    if (onlyAfterUp && !LiteMusicApplication.getInstance().isForeground()) {
                        return;
                    }
                    InterstitialAdManager.getInstance().showAd(adUnitIds);
                    if (adUnitIds == R.array.play_pause_intervatial_like_ad_ids
                            || adUnitIds == R.array.play_pause_intervatial_nonlike_ad_ids) {
                        Analytics.track(AppContext.getAppContext(), "pause_impres");
                    } else {
                        Analytics.track(AppContext.getAppContext(), "down_impres");
                    }
                }

                @Override
                public void onClosed() {
                    super.onClosed();
                    // Once the ad closes, asks the manager to destroy the ad for this id.
                    InterstitialAdManager.getInstance().destroyAd(adUnitIds);
                }
            }, 1);
        }
    }

    public void showSearchInterstitial(Context context) {
        // A default rate of 0 means no search ad unless the preference holds a positive value.
        double policyRate = PreferenceStore.getFloat("search_inner_times_rate", 0f);
        if (Math.random() < policyRate) {
            // Cleared before loading; showSearchInterstitialIfAllowed loads nothing while this is
            // false.
            adShown = false;
            InterstitialAdManager.getInstance().loadAdWithListener(AppContext.getAppContext(), R.array.search_intervatial_ad_ids, new BaseAd.AdEventListener() {
                @Override
                public void onLoaded() {
                    super.onLoaded();
                    InterstitialAdManager.getInstance().showAd(R.array.search_intervatial_ad_ids);
                }

                @Override
                public void onClosed() {
                    super.onClosed();
                    InterstitialAdManager.getInstance().destroyAd(R.array.search_intervatial_ad_ids);
                }
            }, 1);
        }
    }

    public void showSearchInterstitialIfAllowed(Context context) {
        // Past this check, it does the same chance-based load and show as showSearchInterstitial,
        // but leaves adShown untouched.
        if (!adShown) {
            return;
        }
        double policyRate = PreferenceStore.getFloat("search_inner_times_rate", 0f);
        if (Math.random() < policyRate) {
            InterstitialAdManager.getInstance().loadAdWithListener(AppContext.getAppContext(), R.array.search_intervatial_ad_ids, new BaseAd.AdEventListener() {
                @Override
                public void onLoaded() {
                    super.onLoaded();
                    InterstitialAdManager.getInstance().showAd(R.array.search_intervatial_ad_ids);
                }

                @Override
                public void onClosed() {
                    super.onClosed();
                    InterstitialAdManager.getInstance().destroyAd(R.array.search_intervatial_ad_ids);
                }
            }, 1);
        }
    }

    private static class Holder {
        private static AdManager instance = new AdManager();
    }
}
