/*
 * Hosts a YouTube player page inside a WebView and drives it through javascript: URLs. initialize
 * stores a PlayerInitializer, then loads the player HTML from a raw resource with a JavaScript
 * bridge attached. When onPlayerReady is called, the view marks itself ready and hands itself to
 * the initializer, so listeners can be added to the shared set. Every control method posts its
 * call onto a main-looper handler. A connectivity receiver is registered in the constructor and
 * unregistered in destroy; it reloads the page when the network returns if the player never became
 * ready.
 */
package com.free.music.lite.player.youtube;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.free.music.lite.player.NetworkReceiver;
import music.apps.downloader.songs.freemusic.iplay.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class YouTubePlayerView extends WebView implements NetworkReceiver.NetworkStateListener, ListenerHolder, JavascriptBridge.JavascriptBridgeCallback {
    private final NetworkReceiver      networkReceiver;
    private final Handler              handler;
    /**
     * Filled through addListener, exposed by getListeners and emptied in destroy.
     */
    private final Set<YouTubePlayerListener> listeners;
    /**
     * Set only by onPlayerReady; while it is false, a network-available event reloads the whole
     * page.
     */
    private       boolean              ready;
    private       PlayerInitializer    initializer;
    
    public YouTubePlayerView(Context context) { this(context, null); }
    
    @SuppressWarnings({"unused", "WeakerAccess"}) protected YouTubePlayerView(Context context, AttributeSet attrs) {this(context, attrs, 0);}
    
    @SuppressWarnings({"unused", "WeakerAccess"}) protected YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        networkReceiver = new NetworkReceiver(this);
        // Main-looper handler, so posted loadUrl calls run on the UI thread whatever thread calls
        // the control methods.
        handler         = new Handler(Looper.getMainLooper());
        listeners       = new HashSet<>();
        // Registered here for the view's whole life and unregistered in destroy.
        getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    
    public void initialize(PlayerInitializer initializer) {
        this.initializer = initializer;
        setupWebView();
    }
    
    @Override
    public void onPlayerReady() {
        ready = true;
        // Passes this view as the ListenerHolder, so initialize must have run first to set
        // initializer.
        initializer.initialize(this);
    }
    
    public void loadVideo(final String videoId, final float startSeconds) {
        handler.post(new Runnable() {
            @Override
            public void run() {loadUrl("javascript:loadVideo(" + toJsStringLiteral(videoId) + ", " + startSeconds + ")");}
        });
    }
    
    /**
     * Builds a single-quoted JS string. ASCII letters, digits, underscore and hyphen are copied as
     * they are, and every other char is written as a backslash, u and four hex digits, so a quote
     * or backslash in the id never appears literally. For example, a space becomes a backslash
     * followed by u0020, and a null value becomes 'null' through String.valueOf.
     */
    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length() + 2);
        builder.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-') {
                builder.append(c);
            } else {
                // A char is 16 bits, so %04x always yields exactly four hex digits.
                builder.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        builder.append('\'');
        return builder.toString();
    }
    
    public void play() {handler.post(new Runnable() {@Override public void run() {loadUrl("javascript:playVideo()");}});}
    
    public void pause() {handler.post(new Runnable() {@Override public void run() {loadUrl("javascript:pauseVideo()");}});}
    
    public void stop() {handler.post(new Runnable() {@Override public void run() {loadUrl("javascript:stopVideo()");}});}
    
    public void setVolume(final int volume) {
        // The range is checked on the caller's thread before posting, so 101 or -1 throws at once
        // and nothing is sent to the page.
        if (volume < 0 || volume > 100) throw new IllegalArgumentException("Volume must be between 0 and 100");
        handler.post(new Runnable() {@Override public void run() {loadUrl("javascript:setVolume(" + volume + ")");}});
    }
    
    /**
     * Takes whole seconds; the wrapper converts milliseconds before calling.
     */
    public void seekTo(final int seconds) {handler.post(new Runnable() {@Override public void run() {loadUrl("javascript:seekTo(" + seconds + ")");}});}
    
    @Override
    public void destroy() {
        listeners.clear();
        // A null token removes every pending posted command, so queued loadUrl calls never run
        // against the destroyed view.
        handler.removeCallbacksAndMessages(null);
        // unregisterReceiver throws if the receiver is not registered; any exception is swallowed
        // so that super.destroy still runs.
        try {getContext().unregisterReceiver(networkReceiver);} catch (Exception ignored) { }
        super.destroy();
    }
    
    @Override
    public Set<YouTubePlayerListener> getListeners() {return listeners;}
    
    @Override
    public boolean addListener(YouTubePlayerListener listener) {return listeners.add(listener);}
    
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // Colour 0 is fully transparent.
        setBackgroundColor(0);
        final WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Lets the page start media without a user touch, which matters because onTouchEvent
        // passes no touches to the page.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // The later call wins, leaving ON_DEMAND in effect.
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        
        // Scripts see this object under the name YouTubePlayerBridge; it is added before the page
        // load so the loaded page has it.
        addJavascriptInterface(new JavascriptBridge(this), "YouTubePlayerBridge");
        
        // The base URL gives the inline HTML a youtube.com origin instead of about:blank.
        loadDataWithBaseURL("https://www.youtube.com", loadPlayerHtml(), "text/html", "utf-8", null);
    
        setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                // Falls back to a 1x1 bitmap when the platform supplies no default poster.
                Bitmap result = super.getDefaultVideoPoster();
                if (result == null) {
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                }
                return result;
            }
        });
    }
    
    /**
     * Reads the raw resource line by line, adding a newline after each line. Any failure becomes a
     * RuntimeException, so initialize fails instead of loading an empty page.
     */
    private String loadPlayerHtml() {
        try {
            InputStream stream          = getResources().openRawResource(R.raw.youtube_player);
            InputStreamReader streamReader = new InputStreamReader(stream, "utf-8");
            BufferedReader rd           = new BufferedReader(streamReader);
            StringBuilder contentBuilder = new StringBuilder();
            for (String line; (line = rd.readLine()) != null; ) {
                contentBuilder.append(line);
                contentBuilder.append("\n");
            }
            stream.close();
            return contentBuilder.toString();
        } catch (Exception e) {
            throw new RuntimeException("Can't parse HTML file containing the player.");
        }
    }
    
    @Override
    public void onNetworkAvailable() {
    
        // Re-runs the whole page setup with the stored initializer, but only if onPlayerReady was
        // never reached; once the player is ready, a reconnect does nothing.
        if (!ready) {initialize(initializer);}
    }
    
    @Override
    public void onNetworkUnavailable() {}
    
    // The visibility callbacks always report VISIBLE so playback keeps running while hidden.
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(View.VISIBLE);
    }
    
    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        super.dispatchWindowVisibilityChanged(View.VISIBLE);
    }
    
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, View.VISIBLE);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {return false;}
}
