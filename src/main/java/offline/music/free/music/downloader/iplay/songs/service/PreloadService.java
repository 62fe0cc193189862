package offline.music.free.music.downloader.iplay.songs.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.free.music.lite.business.application.BaseApplication;
import com.google.common.primitives.Ints;

import attribution.state.flag.AttributionFlag;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.AdConfigManager;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.net.ApiFactory;
import offline.music.free.music.downloader.iplay.songs.net.MusicApi;
import offline.music.free.music.downloader.iplay.songs.net.model.AdRateConfig;
import offline.music.free.music.downloader.iplay.songs.net.model.FreezeConfig;
import offline.music.free.music.downloader.iplay.songs.net.model.VersionConfig;

/**
 * Start-up work off the main thread, chosen by the action: remote config (ad rates, the shield and
 * download switches, freeze times) into the preference store, and the online and file caches.
 * A failed request keeps the values stored before.
 */
public class PreloadService extends IntentService {

    public PreloadService() {
        super("PreloadService");
    }

    public static void start(Context context, String action) {
        try {
            context.startService(new Intent(context, PreloadService.class).setAction(action));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        try {
            MusicApi api = ApiFactory.getDefaultApi();
            switch (intent.getAction()) {
                case "INIT_APPLICATION":
                    saveAdRates(api.getControlConfig(AppSignatureUtils.getVersionCode(this)).toBlocking().first().getData());
                    AdConfigManager.getAdConfigInstance().setInIpLib(api.checkInIplibMusic().toBlocking().first().getResult() == 1);
                    break;
                case "INIT_SHIELD_CONFIG":
                case "INIT_SPLASH":
                    VersionConfig config = api.getShieldMusic().toBlocking().first().getData();
                    // YouTube plays in the app when the server lists this version for the user's attribution.
                    int[] versions = config == null ? null : AttributionFlag.isSet(this) ? config.getOrgVersions() : config.getNOrgVersions();
                    PreferenceStore.putBoolean(AppConfig.KEY_YOUTUBE_UNLOCKED, versions != null && Ints.contains(versions, AppSignatureUtils.getVersionCode(this)));
                    Boolean enabled = api.getLikeMusic(AppSignatureUtils.getVersionCode(this),
                            AttributionFlag.isSet(this) ? 1 : 0, config == null ? 0 : config.getCId()).toBlocking().first().getData();
                    PreferenceStore.putBoolean(AppConfig.KEY_DOWNLOAD_SWITCH, enabled != null && enabled);
                    break;
                case "INIT_MAIN":
                    FreezeConfig freeze = api.getFreezeMusic(AppSignatureUtils.getVersionCode(this)).toBlocking().first().getData();
                    if (freeze != null) {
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

    /** Under the keys AdManager and the ad screens read. */
    private static void saveAdRates(AdRateConfig rates) {
        if (rates == null) {
            return;
        }
        PreferenceStore.putFloat("splash_inner_times_rate", rates.getSplashInnerRate());
        PreferenceStore.putFloat("search_inner_times_rate", rates.getSearchInnerRate());
        PreferenceStore.putFloat("play_inner_times_rate", rates.getPlayInnerRate());
        PreferenceStore.putFloat("play_banner_times_rate", rates.getPlayBannerRate());
        PreferenceStore.putFloat("play_pause_ad_percent", rates.getPlayPause());
        PreferenceStore.putFloat("reward_one_rate", rates.getRewardOneRate());
        PreferenceStore.putFloat("reward_mutiple_rate", rates.getRewardMutipleRate());
    }
}
