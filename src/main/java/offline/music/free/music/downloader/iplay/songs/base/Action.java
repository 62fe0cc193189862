/*
 * Single callback with no arguments and no result, run through execute.
 */
package offline.music.free.music.downloader.iplay.songs.base;

public interface Action {
	void execute();
}
