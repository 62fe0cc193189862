/*
 * Receives the page's calls through @JavascriptInterface methods, which run on a WebView thread,
 * and reposts each one to the main thread through a Handler. sendPlayerReady goes to the callback.
 * Every other call becomes an Event that post() delivers to each listener the callback returns at
 * that moment. No value is converted on the way.
 */
package com.free.music.lite.player.youtube;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * Added to the page as "YouTubePlayerBridge". The page calls these methods (on a WebView thread);
 * each is passed on to the callback or the listeners on the main thread. Times are in seconds,
 * states are -1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued.
 */
public class JavascriptBridge {

    /**
     * Supplies the listener set and takes the ready signal, which is kept apart from the
     * listeners.
     */
    public interface JavascriptBridgeCallback {
        void onPlayerReady();

        java.util.Set<YouTubePlayerListener> getListeners();
    }

    private final JavascriptBridgeCallback callback;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread the page
     * called on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public JavascriptBridge(JavascriptBridgeCallback callback) {
        this.callback = callback;
    }

    private interface Event {
        void send(YouTubePlayerListener listener);
    }

    /**
     * The listener set is read when the runnable runs, not when the page called, so listeners
     * added or removed in between are taken into account.
     */
    private void post(final Event event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (YouTubePlayerListener listener : callback.getListeners()) {
                    event.send(listener);
                }
            }
        });
    }

    @JavascriptInterface
    public void sendPlayerReady() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPlayerReady();
            }
        });
    }

    @JavascriptInterface
    public void sendReady() {
        // Each event captures its final arguments and sends them unchanged to every listener, in
        // the set's iteration order.
        post(new Event() {@Override public void send(YouTubePlayerListener l) {l.onReady();}});
    }

    @JavascriptInterface
    public void sendVideoId(final String videoId) {
        post(new Event() {@Override public void send(YouTubePlayerListener l) {l.onVideoId(videoId);}});
    }

    @JavascriptInterface
    public void sendStateChange(final int state) {
        post(new Event() {@Override public void send(YouTubePlayerListener l) {l.onStateChange(state);}});
    }

    @JavascriptInterface
    public void sendPlaybackQuality(final String quality) {
        post(new Event() {@Override public void send(YouTubePlayerListener l) {l.onPlaybackQuality(quality);}});
    }

    @JavascriptInterface
    public void sendPlaybackRate(final String rate) {
        post(new Event() {@Override public void send(YouTubePlayerListener l) {l.onPlaybackRate(rate);}});
    }

    @JavascriptInterface
    public void sendError(final int error) {
        // The error code is passed on unchanged; its meaning is left to the listeners.
        post(new Event() {@Override public void send(YouTubePlayerListener l) {l.onError(error);}});
    }

    @JavascriptInterface
    public void sendApiChange(final String apiChange) {
        post(new Event() {@Override public void send(YouTubePlayerListener l) {l.onApiChange(apiChange);}});
    }

    @JavascriptInterface
    public void sendCurrentSecond(final float second) {
        // Seconds as float; no conversion to the milliseconds of getCurrentPosition happens here.
        post(new Event() {@Override public void send(YouTubePlayerListener l) {l.onCurrentSecond(second);}});
    }

    @JavascriptInterface
    public void sendDuration(final float duration) {
        post(new Event() {@Override public void send(YouTubePlayerListener l) {l.onDuration(duration);}});
    }

    @JavascriptInterface
    public void sendLoadedFraction(final float fraction) {
        post(new Event() {@Override public void send(YouTubePlayerListener l) {l.onLoadedFraction(fraction);}});
    }

    @JavascriptInterface
    public void sendTerminated() {
        post(new Event() {@Override public void send(YouTubePlayerListener l) {l.onTerminated();}});
    }
}
