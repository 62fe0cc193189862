/*
 * Lets a player initializer register playback event listeners with a holder.
 */
package com.free.music.lite.player.youtube;

public interface ListenerHolder {
  public boolean addListener(YouTubePlayerListener listener);
}
