/*
 * Shows the launch screen and decides how and when the main screen opens. onCreate first hands on
 * push-message extras, then either shows a privacy panel whose start button opens the main screen,
 * or queues a timed start that the skip button can bring forward. Each resume posts a setup
 * message that updates the locale, starts preloading and may request an interstitial ad. A loaded
 * ad opens the main screen itself and cancels the timed start. All timed steps go through one
 * handler, which onDestroy empties and clears.
 */
package offline.music.free.music.downloader.iplay.songs.ui.splash;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

import com.free.music.lite.business.tracking.Analytics;
import com.free.music.lite.logger.Logger;
import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.ads.base.BaseAd;
import offline.music.free.music.downloader.iplay.songs.ads.manager.InterstitialAdManager;
import offline.music.free.music.downloader.iplay.songs.binding.SplashBinding3;
import offline.music.free.music.downloader.iplay.songs.base.BaseActivity;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.firebase.MessageDispatcher;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.PrivacyChecker;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.service.PreloadService;
import offline.music.free.music.downloader.iplay.songs.ui.settings.LanguageManager;

public class LiteSplashActivity extends BaseActivity<SplashBinding3> implements View.OnClickListener {
    /**
     * Message codes for SplashHandler: MSG_START_SPLASH runs the setup work, and MSG_START_MAIN
     * opens the main screen and closes this one.
     */
    private static final int MSG_START_SPLASH = 1;
    private static final int MSG_START_MAIN = 2;
    private final String tag = "LiteSplashActivity";
    /**
     * Set once in onCreate; when true there is no timed start, no skip button and no ad request,
     * and only the start button leads on.
     */
    private boolean isPrivacyMode;

    private void startMainActivity() {
        final Intent intent = new Intent(this, LiteMainActivity.class);
        // SINGLE_TOP reuses a main screen already at the top of the task instead of stacking a
        // second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything else so a push launch is handed over first; finish() there only
        // schedules closing, so the rest of onCreate still runs.
        handlePushIntent(getIntent());
        isPrivacyMode = PrivacyChecker.check(this);
        if (isPrivacyMode) {
            binding.adsLayout.setVisibility(View.GONE);
            binding.skipButton.setVisibility(View.GONE);
            binding.splashBinding.splashPrivateText.setOnClickListener(this);
            binding.splashBinding.startButton.setOnClickListener(this);
            binding.splashBinding.privacyContainer.setVisibility(View.VISIBLE);
            binding.splashBinding.splashPrivateText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            binding.splashBinding.splashPrivateText.getPaint().setAntiAlias(true);
        } else {
            // Opens the main screen after 4000 ms. The skip button swaps this for an immediate
            // start, and a loaded ad removes it before opening the main screen itself.
            handler.sendEmptyMessageDelayed(MSG_START_MAIN, 4000);
            binding.skipButton.setOnClickListener(v -> onSkip());
        }
        Analytics.track(getApplicationContext(), "splash_trigger");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Removing first keeps at most one setup message queued, even if the screen resumes again
        // before the handler has run.
        handler.removeMessages(MSG_START_SPLASH);
        handler.sendEmptyMessage(MSG_START_SPLASH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.skipButton.setOnClickListener(null);
        // Emptying and nulling the handler stops queued starts from firing after destruction;
        // onSkip and the ad callback check for null for this reason.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.splash_private_txt) {
            PlayListNavigator.openUri(this, Uri.parse("https://policy.example/privacy/"));
        } else if (v.getId() == R.id.splash_start_btn) {
            // Stores false under the first-start key, so this stored value changes only when the
            // user taps start.
            PreferenceStore.putBoolean("PREFS_KEY_FIRST_START", false);
            startMainActivity();
            finish();
        }
    }

    public void onSkip() {
        // Does nothing in privacy mode or after onDestroy; otherwise the pending timed start is
        // swapped for an immediate one, so the main screen still opens once.
        if (handler != null && !isPrivacyMode) {
            handler.removeMessages(MSG_START_MAIN);
            handler.sendEmptyMessage(MSG_START_MAIN);
        }
    }

    // Extras holding a "from" key come from a push message and are handed on to the dispatcher.
    private void handlePushIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            boolean isFCMMessage = false;
            for (String key : bundle.keySet()) {
                if ("from".equals(key)) {
                    isFCMMessage = true;
                    break;
                }
            }
            if (isFCMMessage) {
                MessageDispatcher.getInstance().dispatchBundle(getApplicationContext(), bundle);
                finish();
            }
        }
    }

    private void loadInterstitialAd(final String key, int intervalResId) {
        // The stored float acts as a chance because Math.random() returns values in [0, 1). The
        // default 0 never requests an ad, 1 always does, and 0.3 requests on about three launches
        // in ten.
        double probability = PreferenceStore.getFloat(key, 0);
        if (Math.random() < probability) {
            Analytics.track(getApplicationContext(), "splash_request");
            InterstitialAdManager.getInstance().loadAdWithListener(AppContext.getAppContext(), intervalResId, new BaseAd.AdEventListener() {
                @Override
                public void onLoaded() {
                    super.onLoaded();
                    if (handler != null) {
                        // Cancels the queued timed start so the main screen is not opened a second
                        // time.
                        handler.removeMessages(MSG_START_MAIN);
                    }
                    final Intent intent = new Intent(LiteSplashActivity.this, LiteMainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    // Passing 0, 0 turns off the switch animation; the ad is shown only after the
                    // switch to the main screen has begun.
                    overridePendingTransition(0, 0);
                    InterstitialAdManager.getInstance().showAd(intervalResId);
                    Analytics.track(getApplicationContext(), "splash_impres");
                }

                @Override
                public void onClosed() {
                    super.onClosed();
                }
            }, 1);
        }
    }

    static class SplashHandler extends Handler {
        /**
         * Held weakly so a message still waiting in the queue does not keep a destroyed activity
         * in memory; handleMessage drops the message once the activity is gone.
         */
        WeakReference<LiteSplashActivity> activityRef;

        SplashHandler(LiteSplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiteSplashActivity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case MSG_START_MAIN:
                    activity.startMainActivity();
                    activity.finish();
                    Logger.logDebug(activity.tag, "Start MainActivity");
                    break;
                case MSG_START_SPLASH:
                    Logger.logError("splashhahaha", Thread.currentThread().getName());
                    LanguageManager.getInstance().updateLocale(activity.getApplicationContext());
                    PreloadService.start(activity, "INIT_SPLASH");
                    // The ad ids come from one of two resource arrays, chosen by whether downloads
                    // are enabled.
                    if (!activity.isPrivacyMode)
                        activity.loadInterstitialAd("splash_inner_times_rate", AppConfig.isDownloadEnabled() ? R.array.splash_intervatial_like_ad_ids : R.array.splash_intervatial_nonlike_ad_ids);
                    break;
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so every message is handled there.
     */
    private Handler handler = new SplashHandler(this);
}
