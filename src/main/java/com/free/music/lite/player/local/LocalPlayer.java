/*
 * Wraps one android.media.MediaPlayer, registers itself as all of its listeners and forwards each
 * event to the MediaPlayerWrapper notify methods. The prepared and stopped flags gate every call,
 * since MediaPlayer rejects start, seek and position queries in the wrong state. Both prepare
 * variants use MediaPlayer's asynchronous prepare, and autoStart decides whether onPrepared starts
 * playback. The SurfaceView is created on first use, moved between containers and linked to the
 * MediaPlayer through the surface callbacks.
 */
package com.free.music.lite.player.local;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.free.music.lite.player.MediaPlayerWrapper;

import java.io.IOException;

/**
 * Plays local files, downloads and stream URLs through android.media.MediaPlayer. In video mode the
 * picture goes to a SurfaceView put into the video container.
 */
public class LocalPlayer extends MediaPlayerWrapper implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, SurfaceHolder.Callback {

    private final Context context;
    private MediaPlayer mediaPlayer;
    private ViewGroup videoContainer;
    private SurfaceView surfaceView;
    private boolean videoMode;
    /**
     * True only from onPrepared until the next setDataSource, stop, reset, release or error.
     */
    private boolean prepared;
    /** Set by prepare(): start as soon as the source is ready. */
    private boolean autoStart;
    /** Set by stop(): start() prepares the same source again. */
    private boolean stopped;

    public LocalPlayer(Context context) {
        this.context = context;
        mediaPlayer = createMediaPlayer();
    }

    /**
     * Called by the constructor and again after releaseMediaPlayer; each new instance needs the
     * same listeners.
     */
    private MediaPlayer createMediaPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        return player;
    }

    /** Null once releaseMediaPlayer ran; the next setDataSource makes a new one. */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public ViewGroup getVideoContainer() {
        return videoContainer;
    }

    public void setVideoContainer(ViewGroup videoContainer) {
        this.videoContainer = videoContainer;
    }

    public boolean isVideoMode() {
        return videoMode;
    }

    /** In video mode the picture shows in the container already set (kept when the player is rebuilt). */
    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
        if (videoMode) {
            showVideoView();
        }
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (mediaPlayer == null) {
            mediaPlayer = createMediaPlayer();
            // A surface that still exists is handed to the new player at once; otherwise
            // surfaceCreated does it when one appears.
            if (surfaceView != null && surfaceView.getHolder().getSurface() != null
                    && surfaceView.getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceView.getHolder());
            }
        }
        // stopped is cleared too, so start() on the new source does not prepare it on its own.
        prepared = false;
        stopped = false;
        mediaPlayer.setDataSource(path);
    }

    @Override
    public void prepare() {
        // Uses MediaPlayer's prepareAsync as well; the only difference from prepareAsync() is
        // autoStart, which onPrepared reads.
        autoStart = true;
        mediaPlayer.prepareAsync();
    }

    @Override
    public void prepareAsync() {
        autoStart = false;
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        // Plays if prepared. After stop() it prepares the same source again with autoStart, so
        // playback begins in onPrepared. While the source is still preparing the call does
        // nothing.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            notifyStarted();
        } else if (mediaPlayer != null && stopped) {
            stopped = false;
            prepare();
        }
    }

    @Override
    public void pause() {
        // isPlaying keeps a second pause from sending a second stop notice.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            notifyStopped();
        }
    }

    @Override
    public void stop() {
        // stopped is set only when a prepared player was really stopped; prepared is cleared in
        // every case.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
            stopped = true;
        }
        prepared = false;
    }

    @Override
    public void reset() {
        // Keeps the MediaPlayer and its listeners; a new setDataSource and prepare are needed
        // before playing.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        prepared = false;
        stopped = false;
    }

    /**
     * After this, start, pause, stop, seek and the getters do nothing or return 0, and
     * setDataSource builds a fresh player.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        stopped = false;
    }

    @Override
    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setLooping(boolean looping) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void attachVideoContainer(ViewGroup container, boolean active) {
        // The container is remembered even when hidden, so a later setVideoMode(true) can show the
        // picture in it.
        videoContainer = container;
        if (active && videoMode) {
            showVideoView();
        } else {
            hideVideoView();
        }
    }

    private void showVideoView() {
        if (videoContainer == null) {
            return;
        }
        if (surfaceView == null) {
            surfaceView = new SurfaceView(context);
            surfaceView.getHolder().addCallback(this);
        }
        // A view can have only one parent, so it is taken out of any old container before being
        // added to this one.
        if (surfaceView.getParent() != videoContainer) {
            hideVideoView();
            // Index 0 keeps the picture beneath the container's other children.
            videoContainer.addView(surfaceView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void hideVideoView() {
        if (surfaceView != null && surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before notifying so the prepared listener can already seek, start or read the
        // duration.
        prepared = true;
        notifyPrepared();
        if (autoStart) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        notifyCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error handled, so MediaPlayer does not go on to call
        // onCompletion.
        prepared = false;
        notifyError(what, extra);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        notifyEvent(what, extra);
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        notifyBufferingUpdate(percent);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The picture shows only once the surface exists; surfaceDestroyed unlinks it so the
        // player does not keep a surface that is gone.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
