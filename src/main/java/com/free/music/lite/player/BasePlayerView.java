/*
 * Adapts a web-view player to the MediaPlayerWrapper calls. start, getCurrentPosition and
 * setDataSource map onto the subclass's play, getCurrentTime and setVideoId, and page events come
 * back through onPrepare, onPlay, onPause and onEnded as listener callbacks. prepare and
 * prepareAsync only choose autoplay and then load, and the load waits for onPageReady if the page
 * is not ready yet. attachVideoContainer and resetView decide where the web view sits.
 */
package com.free.music.lite.player;

import android.view.ViewGroup;

/**
 * Base for a player drawn in a web view: the source is a video id (or stream URL) that the page
 * loads once the player is ready, and the page's states come back as MediaPlayer-style callbacks.
 */
public abstract class BasePlayerView extends MediaPlayerWrapper {

    /** Where the web view is shown; null until a screen hands one over. */
    protected ViewGroup container;
    /** True after the web view was taken out of the container by detachWebView. */
    protected boolean detached;
    protected boolean enabled;
    /**
     * Set by onPageReady and never cleared in this class, so after the first ready report every
     * prepare loads at once.
     */
    private boolean pageReady;
    /** A source was asked for before the page was ready; it is loaded once the page is. */
    private boolean loadPending;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void setVideoId(String videoId);

    /**
     * Loads the current source into the page; subclasses call super first.
     */
    public void onPlayerReady() {
    }

    public abstract void play();

    public abstract void setAutoPlay(boolean isAutoPlay);

    /** Position in ms. */
    public abstract int getCurrentTime();

    protected abstract void attachWebView();

    protected abstract void detachWebView();

    /** Subclasses stop the page and call super. */
    @Override
    public void stop() throws IllegalStateException {
    }

    @Override
    public void start() {
        play();
    }

    @Override
    public int getCurrentPosition() {
        return getCurrentTime();
    }

    @Override
    public void setDataSource(String path) {
        setVideoId(path);
    }

    @Override
    public void prepare() {
        // Autoplay is chosen before load() because load may call onPlayerReady right away when the
        // page is already ready.
        setAutoPlay(true);
        load();
    }

    @Override
    public void prepareAsync() {
        setAutoPlay(false);
        load();
    }

    /**
     * Several calls before the page is ready leave one pending flag, so onPageReady loads the
     * source only once.
     */
    private void load() {
        if (pageReady) {
            onPlayerReady();
        } else {
            loadPending = true;
        }
    }

    /** The page reported ready; a source asked for before is loaded now. */
    protected void onPageReady() {
        pageReady = true;
        if (loadPending) {
            loadPending = false;
            onPlayerReady();
        }
    }

    @Override
    public void setLooping(boolean looping) {
    }

    /**
     * The container is stored whether or not this player is active; active only decides whether
     * the web view is put in or taken out.
     */
    @Override
    public void attachVideoContainer(ViewGroup container, boolean active) {
        this.container = container;
        if (active) {
            attachWebView();
        } else {
            detachWebView();
        }
    }

    @Override
    public void hideVideoView() {
        detachWebView();
    }

    /** Takes the web view out of its container and forgets the container. */
    protected void resetView() {
        detachWebView();
        container = null;
    }

    /**
     * Page-state hooks for subclasses; onPause reports a stop to the stop listener and does not
     * call stop().
     */
    protected void onPrepare() {
        notifyPrepared();
    }

    protected void onPlay() {
        notifyStarted();
    }

    protected void onPause() {
        notifyStopped();
    }

    protected void onEnded() {
        notifyCompletion();
    }

    /** The page reports its position (ms) here; the service reads it back through getCurrentPosition. */
    protected void updateProgress(int msec) {
    }
}
