/*
 * Decides whether a music entity is downloaded by checking its runtime type and reading that
 * type's own downloaded flag; null or any other type gives false. getDownloadCount returns the
 * number of finished primary keys held by the LikeManager instance.
 */
package offline.music.free.music.downloader.iplay.songs.like.helper;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.net.model.YouTubeVideo;
import offline.music.free.music.downloader.iplay.songs.soundcloud.model.Track;

public class DownloadStates {
    public static boolean isDownloaded2(MusicEntity entity) {
        if (entity == null)
            return false;
        if (entity instanceof Track) {
            return isTrackDownloaded((Track) entity);
        } else if (entity instanceof YouTubeVideo) {
            return isVideoDownloaded((YouTubeVideo) entity);
        } else if (entity instanceof Music) {
            return ((Music) entity).isDownloaded();
        }
        return false;
    }

    public static boolean isTrackDownloaded(Track track) {
        return track != null && track.isDownloaded();
    }

    public static boolean isVideoDownloaded(YouTubeVideo video) {
        return video != null && video.isDownloaded();
    }

    public static int getDownloadCount() {
        return LikeManager.getInstance().getPrimaryKeyCount();
    }
}
