/*
 * An ActionCallback with no members of its own, usable wherever one is required.
 */
package offline.music.free.music.downloader.iplay.songs.helper.callback;

public class DefaultActionCallback implements ActionCallback {
}
