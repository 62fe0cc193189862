/*
 * Marks a Parcelable as a source of local music; it declares no methods.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import android.os.Parcelable;

public interface LocalMusicProvider extends Parcelable {

}
