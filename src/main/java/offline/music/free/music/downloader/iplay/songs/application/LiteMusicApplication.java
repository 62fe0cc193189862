package offline.music.free.music.downloader.iplay.songs.application;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import attribution.state.flag.AttributionFlag;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.free.music.lite.business.tracking.Analytics;
import com.free.music.lite.business.application.BaseApplication;
import com.free.music.lite.logger.Logger;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import offline.music.free.music.downloader.iplay.songs.AppInitializer;
import offline.music.free.music.downloader.iplay.songs.ads.AdManager;
import offline.music.free.music.downloader.iplay.songs.config.RegionConfig;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.helper.FileUtils;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.helper.StringUtils;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.service.PreloadService;
import offline.music.free.music.downloader.iplay.songs.ui.settings.LanguageManager;
import offline.music.free.music.downloader.iplay.songs.ui.simplecropview.CropUtils;

public class LiteMusicApplication extends BaseApplication {

    private static ActivityLifecycleTracker activityTracker = new ActivityLifecycleTracker();

    private static LiteMusicApplication instance;

    public static LiteMusicApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceStore.init(this);
        ScreenUtils.init(this);
        configureDownloader();
        initAppsFlyer();
        String signaturePackageName = AppSignatureUtils.getSignaturePackageName(this);
        if (!TextUtils.isEmpty(signaturePackageName)) {
            if (this.getPackageName().equals(signaturePackageName)) {
                // 版本变化时清除请求缓存文件夹
                if (PreferenceStore.getInt("APP_VERSION_CODE", 52) != 52) {
                    FileUtils.deleteFile(new File(this.getCacheDir(), "/soundmusic/request/"));
                    PreferenceStore.putInt("APP_VERSION_CODE", 52);
                }
                PreloadService.start(this, "INIT_APPLICATION");
                this.registerActivityLifecycleCallbacks(activityTracker);
                MusicDataManager.getInstance().init(this);
                LikeManager.getInstance();
                // 加载屏幕大小
                ScreenUtils.getScreenWidth();
                ScreenUtils.getScreenHeight();
                // 初始化广告SDK
                AdManager.getInstance().initAds(this);
                if (PermissionUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE"))
                    MusicUtils.syncLocalMusic(getApplicationContext());
                if (TextUtils.isEmpty(AppConfig.getGuid())) {
                    AppConfig.resetGuid();
                }

            }
        }
        AppInitializer.instance.init(this);
        Logger.logDebug("splashhahaha", "LiteMusicApplication: " + System.currentTimeMillis());
    }


    @Override
    public String getLogTag() {
        return "LiteMusic";
    }

    @Override
    public File getCacheDirectory() {
        return CropUtils.getVideoCacheDir(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RegionConfig.defaultConfig.setLanguage(Locale.getDefault().getLanguage());
        RegionConfig.defaultConfig.setCountry(Locale.getDefault().getCountry());
        if (!LanguageManager.getInstance().isSystemLanguage()) {
            LanguageManager.getInstance().updateLocale(this);
        }
    }

    private void initAppsFlyer() {

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                boolean isFirst = true;
                String af_status = "";
                for (String attrName : conversionData.keySet()) {
                    Logger.logDebug("AppsFlyerTest", "onInstallConversionDataLoaded attribute: " + attrName + " = " +
                            conversionData.get(attrName));
                    if (StringUtils.decrypt("").equals(attrName)) {
                        af_status = conversionData.get(attrName);
                    } else if (StringUtils.decrypt("").equals(attrName)) {
                        isFirst = Boolean.parseBoolean(conversionData.get(attrName));
                    } else if (StringUtils.decrypt("").equals(attrName)) {
                        PreferenceStore.putString("CHANNEL", conversionData.get(attrName));
                        if (PreferenceStore.isReportEnabled()) {
                            Analytics.track(getApplicationContext(), "REFERRER_" + conversionData.get(attrName));
                        }
                    } else if (StringUtils.decrypt("").equals(attrName)) {
                        try {
                            PreferenceStore.putBoolean("AF_IS_FB", Boolean.parseBoolean(conversionData.get(attrName)));
                        } catch (Exception e) {

                        }
                    }
                }
                if (AttributionFlag.isSet(AppContext.getAppContext())) {
                    if (isFirst) {
                        if (StringUtils.decrypt("").equals(af_status)) {
                            AttributionFlag.set(LiteMusicApplication.this, true);
                        } else if (StringUtils.decrypt("").equals(af_status)) {
                            AttributionFlag.set(LiteMusicApplication.this, false);
                        } else if ("Error".equals(af_status)) {
                            AttributionFlag.set(LiteMusicApplication.this, true);
                        }
                    }
                } else {
                    AttributionFlag.set(LiteMusicApplication.this, false);
                }
                Logger.logDebug("nav_path", "isFirst: " + isFirst);
                if (isFirst && !AttributionFlag.isSet(AppContext.getAppContext())) {
                    PreloadService.start(LiteMusicApplication.this.getApplicationContext(), "INIT_SHIELD_CONFIG");
                }
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        });
        AppsFlyerLib.getInstance().startTracking(this);
    }

    public int getStartedCount() {
        return activityTracker.getOtherActivityCount();
    }

    public boolean isForeground() {
        return activityTracker.isAppInForeground();
    }

    public void resetTracker() {
        activityTracker.finishAdActivities();
    }

    public Activity getTopActivity() {
        return activityTracker.getTopOtherActivity();
    }

    public Activity getBottomActivity() {
        return activityTracker.getTopActivity();
    }

}
