/*
 * Adapts the WebView YouTube player to the BasePlayerView contract. The constructor creates a
 * YouTubePlayerView with this wrapper as its initializer, so once the page is ready the wrapper
 * adds itself as a listener and receives player events. Numeric state codes are turned into play,
 * pause, end, prepare and buffering notifications, and positions and durations arriving in seconds
 * are stored in milliseconds. Control calls are forwarded to the view, and attachWebView and
 * detachWebView move the WebView into or out of the inherited container.
 */
package com.free.music.lite.player.youtube;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.free.music.lite.player.BasePlayerView;

public class YouTubePlayerWrapper extends BasePlayerView implements PlayerInitializer, YouTubePlayerListener {

    private final YouTubePlayerView webView;
    private ViewGroup.LayoutParams layoutParams;
    private String videoId;
    /**
     * Milliseconds, like currentTime.
     */
    private int duration;
    private int currentTime;
    /**
     * Last code passed to onStateChange, or 6 after stop; it starts at 0.
     */
    private int playerState;

    public YouTubePlayerWrapper(Context context) {
        webView = new YouTubePlayerView(context);
        webView.initialize(this);
        setEnabled(true);
    }
    
    public void reset() {
        stop();
    }
    
    @Override
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
    
    @Override
    public void onPlayerReady() {
        super.onPlayerReady();
        if (webView.getParent() == null) {
            attachWebView();
        }
        // Loads the id stored by setVideoId from second 0, so setVideoId has to be called before
        // this runs.
        webView.loadVideo(videoId, 0);
    }
    
    @Override
    public int getDuration() {
        return duration;
    }
    
    @Override
    public void play() {
        webView.play();
    }
    
    @Override
    public void pause() {
        webView.pause();
    }
    
    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        webView.stop();
        // Zeroed so that getDuration and getCurrentTime report 0 until new events arrive.
        duration = 0;
        currentTime = 0;
        // 6 marks a player stopped by this wrapper; progress updates are ignored in that state
        playerState = 6;
    }
    
    @Override
    public void seekTo(int msec) {
        // Integer division truncates, so 2500 ms seeks to second 2.
        webView.seekTo(msec / 1000);
    }

    @Override
    public void onVideoId(String videoId) {

    }
    
    @Override
    protected void attachWebView() {
        if (!enabled) {
            return;
        }
        if (container == null) {
            return;
        }
    
        ViewGroup vp = (ViewGroup) webView.getParent();
        // Already hosted in the container and not marked detached, so there is nothing to do.
        if (vp == container && detached==false) {
            return;
        }

        detached = false;
        if (vp != null) {
            vp.removeView(webView);
        }
        // Match-parent params are created once and reused on every attach.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Index 0 places the WebView beneath any other children of the container.
        container.addView(webView, 0, layoutParams);
    }
    
    @Override
    public void detachWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
                // Set only when a parent actually held the view.
                detached = true;
            }
        }
    }
    
    @Override
    public void setAutoPlay(boolean isAutoPlay) {
    
    }
    
    @Override
    public int getCurrentTime() {
        return currentTime;
    }
    
    public void release() {
        // Resets through the base class first, then destroys the WebView, which also unregisters
        // its network receiver.
        resetView();
        webView.destroy();
    }
    
    @Override
    public void initialize(ListenerHolder listenerHolder) {
        // Called from the view's onPlayerReady; adding this wrapper routes the player's events to
        // the methods below.
        listenerHolder.addListener(this);
    }
    
    @Override
    public void onReady() {
        onPageReady();
    }
    
    @Override
    public void onStateChange(final int state) {
        // Each code is compared with the previous playerState so notifications fire on
        // transitions. For example, the sequence -1, 3, 1 gives onPrepare and buffering start,
        // then buffering end and onPlay. Codes other than 0 to 3 are only recorded.
        switch (state) {
            case 0:
                duration = 0;
                currentTime = 0;
                onEnded();
                break;
            case 2:
                // Moving from 3 to 2 first closes the buffering notification, then pauses.
                if (playerState != 2) {
                    if (playerState == 3) {
                        notifyEvent(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                    }
                    onPause();
                }
                break;
            case 1:
                if (playerState == 3) {
                    notifyEvent(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                }
                if (playerState != 1) {
                    onPlay();
                }
                break;
            case 3:
                // onPrepare fires only when buffering directly follows -1; from the initial 0,
                // only buffering start is reported.
                if (playerState == -1) {
                    onPrepare();
                }
                notifyEvent(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                break;

        }
        // Every code is recorded, so the next event replaces the 6 set by stop and progress
        // updates resume.
        playerState = state;
    }
    
    @Override
    public void onPlaybackQuality(final String quality) {
    
    }
    
    @Override
    public void onPlaybackRate(final String playbackRate) {
    
    }
    
    @Override
    public void onError(int error) {
        // The error code is passed on with 0 as the extra value.
        notifyError(error, 0);
    }
    
    @Override
    public void onApiChange(final String url) {
    
    }
    
    @Override
    public void onCurrentSecond(final float second) {
        // Skipped after stop. Otherwise the truncating cast turns 12.3456 s into 12345 ms.
        if (playerState != 6) {
            currentTime = (int) (second * 1000);
            updateProgress(currentTime);
        }
    }
    
    @Override
    public void onDuration(final float duration) {
        // Seconds to milliseconds, truncated, so 215.5 gives 215500.
        this.duration = (int) (duration * 1000);
    }
    
    @Override
    public void onLoadedFraction(float v) {
        // Fraction to percent, truncated, so 0.429 gives 42.
        notifyBufferingUpdate((int) (v * 100));
    }
    
    @Override
    public void onTerminated() {
    
    }
}
