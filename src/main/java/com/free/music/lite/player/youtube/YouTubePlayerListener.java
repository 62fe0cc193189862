/*
 * Callbacks for the embedded player's events. They cover readiness, numeric state and error codes,
 * quality, rate and API strings, position and duration in seconds, the loaded fraction and
 * termination.
 */
package com.free.music.lite.player.youtube;

public interface YouTubePlayerListener {
  void onVideoId(String videoId);

  void onReady();

  void onStateChange(int state);

  void onPlaybackQuality(String playbackQuality);

  void onPlaybackRate(String playbackRate);

  void onError(int error);

  void onApiChange(String apiChange);

  void onCurrentSecond(float second);

  void onDuration(float duration);

  void onLoadedFraction(float loadedFraction);

  void onTerminated();
}
