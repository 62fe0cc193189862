/*
 * IntentService that runs each start-up action on its worker thread with blocking network calls,
 * one action per intent. Answers go into PreferenceStore, AdConfigManager and AdIdResolver. One
 * try covers each action, so the first failure or null answer in an action skips every step after
 * it in that action.
 */
package offline.music.free.music.downloader.iplay.songs.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.free.music.lite.business.application.BaseApplication;
import com.free.music.lite.business.helper.AppIdHelper;
import com.google.common.primitives.Ints;

import attribution.state.flag.AttributionFlag;
import offline.music.free.music.downloader.iplay.songs.ads.AdIdResolver;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.RatingConfig;
import offline.music.free.music.downloader.iplay.songs.firebase.MessageDispatcher;
import offline.music.free.music.downloader.iplay.songs.helper.AdConfigManager;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.net.ApiFactory;
import offline.music.free.music.downloader.iplay.songs.net.MusicApi;
import offline.music.free.music.downloader.iplay.songs.net.model.AdRateConfig;
import offline.music.free.music.downloader.iplay.songs.net.model.FreezeConfig;
import offline.music.free.music.downloader.iplay.songs.net.model.IpInfoResponse;
import offline.music.free.music.downloader.iplay.songs.net.model.MusicUpdate;
import offline.music.free.music.downloader.iplay.songs.net.model.VersionConfig;

/**
 * Start-up work off the main thread, chosen by the action: remote config (ad rates and ad unit ids,
 * the shield and download switches, version gates, update, rating switch, freeze times) into the
 * preference store, then the push topics; and the online and file caches. A failed request, or a
 * key the answer leaves out, keeps the values stored before.
 */
public class PreloadService extends IntentService {

    public PreloadService() {
        super("PreloadService");
    }

    public static void start(Context context, String action) {
        // From API 26 startService from the background can throw, so a start that is refused is
        // logged and dropped.
        try {
            context.startService(new Intent(context, PreloadService.class).setAction(action));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A redelivered or empty intent carries no work.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        try {
            MusicApi api = ApiFactory.getDefaultApi();
            switch (intent.getAction()) {
                case "INIT_APPLICATION":
                    // toBlocking().first() waits for the single answer. That is acceptable here
                    // because onHandleIntent runs off the main thread.
                    saveAdRates(api.getControlConfig(AppSignatureUtils.getVersionCode(this)).toBlocking().first().getData());
                    // Only a result of exactly 1 sets the flag; any other value stores false.
                    AdConfigManager.getAdConfigInstance().setInIpLib(api.checkInIplibMusic().toBlocking().first().getResult() == 1);
                    AdIdResolver.getInstance().updateAds(api.getUnlimitedMusicSpread(AppIdHelper.getAppId(this), AppSignatureUtils.getVersionCode(this),
                            AppSignatureUtils.getVersionName(), Build.VERSION.SDK_INT).toBlocking().first().getData());
                    break;
                case "INIT_SHIELD_CONFIG":
                case "INIT_SPLASH":
                    // getData() may be null. The steps below then fall back to empty versions and
                    // a cId of 0.
                    VersionConfig config = api.getShieldMusic().toBlocking().first().getData();
                    // YouTube plays in the app when the server lists this version for the user's attribution.
                    int[] versions = config == null ? null : AttributionFlag.isSet(this) ? config.getOrgVersions() : config.getNOrgVersions();
                    // For example, listed versions {120, 121} and an own version code of 121 store
                    // true. A null config or list stores false.
                    PreferenceStore.putBoolean(AppConfig.KEY_YOUTUBE_UNLOCKED, versions != null && Ints.contains(versions, AppSignatureUtils.getVersionCode(this)));
                    Boolean enabled = api.getLikeMusic(AppSignatureUtils.getVersionCode(this),
                            AttributionFlag.isSet(this) ? 1 : 0, config == null ? 0 : config.getCId()).toBlocking().first().getData();
                    // A null answer stores false, so the switch is off until the server says
                    // otherwise.
                    PreferenceStore.putBoolean(AppConfig.KEY_DOWNLOAD_SWITCH, enabled != null && enabled);
                    if (config != null) {
                        putHighest(AppConfig.KEY_AVAILABLE_VERSION, config.getAvailableVersions());
                        putHighest(AppConfig.KEY_PROTECT_VERSION, config.getProtectVersions());
                    }
                    MusicUpdate update = api.getMusicUpdate(AppSignatureUtils.getVersionCode(this)).toBlocking().first().getData();
                    // A missing version or an empty package name leaves the stored value
                    // unchanged.
                    if (update != null && update.getVersionCode() != null) {
                        PreferenceStore.putInt(AppConfig.KEY_UPDATE_VERSION, update.getVersionCode());
                    }
                    if (update != null && !TextUtils.isEmpty(update.getPackageName())) {
                        PreferenceStore.putString(AppConfig.KEY_PACKAGE_NAME, update.getPackageName());
                    }
                    // The rating switch is asked for the user's region.
                    IpInfoResponse ip = api.getCountryInfo(52).toBlocking().first();
                    // With no lookup result the ratings are asked for with an empty country code.
                    RatingConfig rating = api.getRatings(ip.getResult() == null ? "" : ip.getResult().getCountryCode()).toBlocking().first().getData();
                    if (rating != null && rating.getRatingSwitch() != null) {
                        PreferenceStore.putBoolean(AppConfig.KEY_RATING_ENABLED, rating.getRatingSwitch());
                    }
                    // The topics carry the download switch and whether an update is offered.
                    MessageDispatcher.getInstance().updateTopics(getApplicationContext());
                    break;
                case "INIT_MAIN":
                    FreezeConfig freeze = api.getFreezeMusic(AppSignatureUtils.getVersionCode(this)).toBlocking().first().getData();
                    if (freeze != null) {
                        // Only the all-inner freeze time is taken from the answer.
                        PreferenceStore.putFloat("FREEZE_TIME_ALL_INNER", freeze.getAllInnerFreezeTime());
                    }
                    break;
                case "SAVE_FILE_CACHE":
                    MusicUtils.cacheOnlineMusic(this);
                    break;
                case "INIT_FILE_CACHE":
                    // The media cache proxy writes to storage, so it is made once that is granted.
                    BaseApplication.getCacheServer(this);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Under the keys AdManager and the ad screens read; a rate the answer leaves out keeps its default. */
    private static void saveAdRates(AdRateConfig rates) {
        // A null answer leaves every stored rate as it was.
        if (rates == null) {
            return;
        }
        putRate("splash_inner_times_rate", rates.getSplashInnerRate());
        putRate("search_inner_times_rate", rates.getSearchInnerRate());
        putRate("play_inner_times_rate", rates.getPlayInnerRate());
        putRate("play_banner_times_rate", rates.getPlayBannerRate());
        putRate("play_pause_ad_percent", rates.getPlayPause());
        putRate("reward_one_rate", rates.getRewardOneRate());
        putRate("reward_mutiple_rate", rates.getRewardMutipleRate());
    }

    private static void putRate(String key, float rate) {
        // NaN marks a rate the answer left out, so that key keeps its earlier value.
        if (!Float.isNaN(rate)) {
            PreferenceStore.putFloat(key, rate);
        }
    }

    /** The highest version the server lists; an empty or missing list keeps the key's default. */
    private static void putHighest(String key, int[] versions) {
        if (versions != null && versions.length > 0) {
            // Ints.max throws on an empty array, hence the length check. For example, {3, 7, 5}
            // stores 7.
            PreferenceStore.putInt(key, Ints.max(versions));
        }
    }
}
