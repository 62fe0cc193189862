/*
 * Read-only view of a track for display and playback: type, duration, title, artist, images, path
 * and view count, plus parceling, adapter item type and Selectable state.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;

public interface MusicEntity  extends Parcelable , MultiItemEntity, Selectable {

    long getAlbumId();

    long getDuration();

    Music.MusicType getMusicType();

    String getShowTitle();

    String getArtistName();

    String getCoverPath();

    String getAvatarPath();

    String getPath();

    long getViewCount();

}
