/*
 * Shows a web page for a playlist URL inside a player activity, next to a playback service from
 * PlayerProvider that is started on creation and stopped on destroy. Creation reads the URL, with
 * the shared MusicQueue's current URL taking priority over the intent extra. It then starts
 * playback with a placeholder Music, decides at random whether an interstitial ad will be shown on
 * exit, and configures and loads the WebView. Pull-to-refresh, the next button and picks from the
 * bottom sheet all end in onRefresh, which reloads playlistUrl. Leaving by back or toolbar may
 * show the preloaded interstitial and calls the service's start with a null Music.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.File;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.ads.manager.BannerAdManager;
import offline.music.free.music.downloader.iplay.songs.ads.manager.InterstitialAdManager;
import offline.music.free.music.downloader.iplay.songs.binding.WebViewBinding;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerActivity;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.tracker.PlaybackService;
import offline.music.free.music.downloader.iplay.songs.helper.tracker.PlayerProvider;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment.LiteOnlineBottomFragment;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.MusicQueue;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListInteractor;
import offline.music.free.music.downloader.iplay.songs.widget.LiteCompatWebView;

/**
 * 网页浏览
 */
public class LiteBrowseActivity extends BasePlayerActivity<WebViewBinding> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, LiteOnlineBottomFragment.PlayItemListener {
    /**
     * Obtained in initPlayback and set to null in onDestroy after stop, which is why onResume and
     * stopPlayback check it for null.
     */
    private PlaybackService playbackService;
    private Music currentMusic;
    /**
     * Result of isEnabled at creation. Every call into playbackService except stop in onDestroy is
     * gated on it.
     */
    private boolean playbackReady = false;
    /**
     * The URL that loadPlaylistUrl loads. The next button and onPlayUrl replace it before calling
     * onRefresh.
     */
    private String playlistUrl;
    /**
     * Decided once in bindPlayService. While false, neither the back path nor the toolbar path
     * calls showAd.
     */
    private boolean showInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        themeEnabled = true;
        super.onCreate(savedInstanceState);
        // Must run before setupWebView, because setupWebView ends by loading playlistUrl, which
        // this fills.
        readIntentData();
        setupWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the WebView's own pause and resume in step with the activity lifecycle.
        binding.appsWebview.onResume();
        if (playService != null) {
            playService.scheduleRefresh();
        }
        // Reports the resume time to the service only while playback was enabled at creation.
        if (playbackReady && playbackService != null) {
            playbackService.setLastPlayTime(System.currentTimeMillis());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.appsWebview.onPause();
    }

    @Override
    public void onDestroy() {
        if (playbackService != null) {
            // Cleared first so that a later stopPlayback does nothing once the service is
            // released.
            playbackReady = false;
            playbackService.stop();
            playbackService = null;
        }
        BannerAdManager.getInstance().destroyAd(R.array.play_banner_ad_ids);
        super.onDestroy();
        binding.appsWebview.destroy();
        // Resets the shared queue, which readIntentData consults before the intent on the next
        // launch.
        MusicQueue.getInstance().reset(0, (PlayListInteractor) null);
    }

    @Override
    public void onBackPressedSupport() {
        // Runs on every back press while the flag is set, including presses that only step back in
        // the WebView history.
        if(showInterstitial) {
            InterstitialAdManager.getInstance().showAd(R.array.play_back_intervatial_ad_ids);
        }
        // Back walks the WebView history first. Only when no history is left does the activity
        // close and stopPlayback run.
        if (binding.appsWebview.canGoBack()) {
            binding.appsWebview.goBack();
        } else {
            super.onBackPressedSupport();
            stopPlayback();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_list:
                // The sheet gets this activity as its listener, so a picked entry arrives in
                // onPlayUrl.
                LiteOnlineBottomFragment fragment = LiteOnlineBottomFragment.newInstance();
                fragment.setPlayItemListener(this);
                fragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.iv_next:
                String url = MusicQueue.getInstance().getNextUrl();
                // A null next URL means the queue has nothing further. A toast reports it and the
                // current page stays loaded.
                if (url != null) {
                    playlistUrl = url;
                    onRefresh();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.play_list_is_empty_lite, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onPlayerReady() {
        playService.scheduleRefresh();
    }

    /**
     * Cycles the WebView through onPause and onResume without reloading the page.
     */
    public void refreshPlayback() {
        binding.appsWebview.onPause();
        binding.appsWebview.onResume();
    }

    @Override
    public void onRefresh() {
        loadPlaylistUrl();
        // The refresh spinner is cleared after a fixed 500 ms, whether or not the page has
        // finished loading.
        binding.appsWebview.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.refreshLayout.setRefreshing(false);
            }
        }, 500);
    }

    @Override
    public void onPlayUrl(String url) {
        playlistUrl = url;
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_browse;
    }

    private void bindPlayService() {
        double timesRate = PreferenceStore.getFloat("play_inner_times_rate", 1.0f);
        // Math.random() returns a value in [0, 1), so the stored rate works as a probability. For
        // example, 1.0 always shows the ad, 0.3 shows it on about 30% of launches, and 0 or less
        // never shows it.
        showInterstitial = Math.random() < timesRate;
        if(showInterstitial) {
            showInterstitialAd();
        }
    }

    private void showInterstitialAd() {
        // Only loads the ad here. It is shown later, on the back or toolbar exit path.
        InterstitialAdManager.getInstance().loadAd(getApplicationContext(), R.array.play_back_intervatial_ad_ids, 1);
    }

    private void stopPlayback() {
        if (currentMusic != null && playbackReady && playbackService != null) {
            // Hands the service a null Music rather than stopping it, and only while the service
            // is enabled and still held.
            playbackService.start(null, getApplicationContext());
        }
    }

    private void readIntentData() {
        Intent intent = getIntent();
        // The queue's current URL wins over the intent extra, so reopening from the queue resumes
        // its entry.
        String currentUrl = MusicQueue.getInstance().getCurrentUrl();
        if (currentUrl != null) {
            playlistUrl = currentUrl;
        } else {
            playlistUrl = intent.getStringExtra("KEY_YOUTUBE_PLAYLIST");
        }
        initPlayback();
        bindPlayService();
    }

    private void initPlayback() {
        currentMusic = new Music();
        // Fixed placeholder duration of 4 × 60 × 1000 = 240000 ms, since no real track data is
        // known here.
        currentMusic.setDuration(4 * 60 * 1000);
        playbackService = PlayerProvider.getYoutubeService();
        // If the service reports itself disabled, nothing is started and playbackReady stays false
        // for the activity's lifetime.
        playbackReady = playbackService.isEnabled(getApplicationContext());
        if (currentMusic != null && playbackReady && playbackService != null) {
            playbackService.start(currentMusic, getApplicationContext());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // Unlike back, toolbar navigation always finishes the activity. It ignores WebView history
        // and stops playback before the ad.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayback();
                if(showInterstitial) {
                    InterstitialAdManager.getInstance().showAd(R.array.play_back_intervatial_ad_ids);
                }
                finish();
            }
        });
        binding.appsWebview.setOnScrollChangedCallback(new LiteCompatWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {
                // Pull-to-refresh only works at the very top. Any vertical offset other than 0
                // disables it, so downward swipes scroll the page instead.
                if (t == 0) {
                    binding.refreshLayout.setEnabled(true);
                } else {
                    binding.refreshLayout.setEnabled(false);
                }
            }
        });

        WebSettings settings = binding.appsWebview.getSettings();

        // Enable javascript
        settings.setJavaScriptEnabled(true);
        // Allow opening new windows
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // Cache
        File cacheDir = getCacheDir();
        // The app cache is only enabled when a cache directory is available.
        if (cacheDir != null) {
            settings.setAppCachePath(cacheDir.getAbsolutePath());
            settings.setAppCacheEnabled(true);
        }
        settings.setDomStorageEnabled(true);

        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setAllowContentAccess(false);

        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // A progress of 100 hides the bar. Lower values update it and make it visible
                // again, so a new load after a finished one shows the bar.
                if (progress > 99) {
                    binding.progress.setVisibility(View.INVISIBLE);
                } else {
                    binding.progress.setProgress(progress);
                    if (binding.progress.getVisibility() == View.INVISIBLE) {
                        binding.progress.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null page title falls back to a fixed default label.
                binding.toolbar.setTitle(title == null ? "YouTube" : title);
            }

        };

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        WebViewClient mWebViewClient = new WebViewClient();

        binding.appsWebview.setWebViewClient(mWebViewClient);
        binding.appsWebview.setWebChromeClient(mWebChromeClient);

        loadPlaylistUrl();
        binding.refreshLayout.setOnRefreshListener(this);
        binding.ivNext.setOnClickListener(this);
        binding.ivList.setOnClickListener(this);
        // With an empty shared queue there is nothing to step through, so the next and list
        // buttons are removed from the layout.
        if (!MusicQueue.getInstance().hasItems()) {
            binding.ivNext.setVisibility(View.GONE);
            binding.ivList.setVisibility(View.GONE);
        }
    }

    private void loadPlaylistUrl() {
        // When offline, the unload layout is shown and nothing loads. playlistUrl is kept, so a
        // later refresh retries the same page.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            binding.unloadLayout.setVisibility(View.GONE);
            if (binding.appsWebview != null) {
                binding.appsWebview.loadUrl(playlistUrl);
            }
        } else {
            binding.unloadLayout.setVisibility(View.VISIBLE);
        }
    }

}
