/*
 * Single-method callback that passes an on/off boolean to its listener.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage.callback;

public interface OnToggleListener {

    void onToggled(boolean isOn);
}
