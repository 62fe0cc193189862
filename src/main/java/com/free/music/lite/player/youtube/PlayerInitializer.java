/*
 * Hook that receives a ListenerHolder once the embedded player reports ready, so that it can
 * register its listeners.
 */
package com.free.music.lite.player.youtube;

public interface PlayerInitializer {
  void initialize(ListenerHolder listener);
}
