/*
 * Holds one listener of each kind and gives subclasses protected notify methods that call it,
 * while the playback calls themselves are left abstract. A subclass turns its own engine's events
 * into notifyPrepared, notifyStarted, notifyStopped, notifyCompletion and the others. Callers
 * register listeners once and then drive any subclass with the same calls. Every notify method
 * checks for a missing listener, so registering none is allowed.
 */
package com.free.music.lite.player;

import android.view.ViewGroup;

import java.io.IOException;

/**
 * A player with MediaPlayer's calls and MediaPlayer-style callbacks, so the services drive a local
 * file and an in-page YouTube video the same way. prepare() plays as soon as the source is ready;
 * prepareAsync() only prepares and leaves start() to the caller.
 */
public abstract class MediaPlayerWrapper {

    public interface OnCompletionListener {
        void onCompletion(MediaPlayerWrapper mp);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayerWrapper mp);
    }

    /**
     * notifyError ignores the returned value, so returning true or false changes nothing here.
     */
    public interface OnErrorListener {
        boolean onError(MediaPlayerWrapper mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayerWrapper mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayerWrapper mp, int percent);
    }

    public interface OnPlayerSwitchListener {
        void onPlayerSwitch(int switchType);
    }

    /** Playback started or resumed. */
    public interface OnStartListener {
        void onStarted();
    }

    /** Playback paused, by a caller or by the player itself. */
    public interface OnStopListener {
        void onStopped();
    }

    /**
     * One slot per kind: a setter replaces the earlier listener, and passing null turns that
     * callback off.
     */
    private OnCompletionListener onCompletionListener;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnPlayerSwitchListener onPlayerSwitchListener;
    private OnStartListener onStartListener;
    private OnStopListener onStopListener;

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void reset();

    /**
     * Positions and durations are milliseconds, as in MediaPlayer.
     */
    public abstract void seekTo(int msec);

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    /**
     * setDataSource and prepare may throw IOException; prepareAsync does not, since its outcome
     * arrives through the prepared or error listener.
     */
    public abstract void setDataSource(String path) throws IOException;

    public abstract void prepare() throws IOException;

    public abstract void prepareAsync();

    public abstract void setLooping(boolean looping);

    /** Shows the video of this player in the container when it is the active one. */
    public abstract void attachVideoContainer(ViewGroup container, boolean active);

    public abstract void hideVideoView();

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnPlayerSwitchListener(OnPlayerSwitchListener listener) {
        onPlayerSwitchListener = listener;
    }

    public void setOnStartListener(OnStartListener listener) {
        onStartListener = listener;
    }

    public void setOnStopListener(OnStopListener listener) {
        onStopListener = listener;
    }

    protected void notifyCompletion() {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    protected void notifyPrepared() {
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    protected void notifyError(int what, int extra) {
        if (onErrorListener != null) {
            onErrorListener.onError(this, what, extra);
        }
    }

    /**
     * Sends to the info listener, the counterpart of MediaPlayer's onInfo.
     */
    protected void notifyEvent(int what, int extra) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(this, what, extra);
        }
    }

    protected void notifyBufferingUpdate(int percent) {
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    /**
     * The start and stop listeners, unlike the others, are not given the player.
     */
    protected void notifyStarted() {
        if (onStartListener != null) {
            onStartListener.onStarted();
        }
    }

    protected void notifyStopped() {
        if (onStopListener != null) {
            onStopListener.onStopped();
        }
    }
}
