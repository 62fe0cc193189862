/*
 * Picks a cover image source for a music entry. It returns a drawable resource id when there is no
 * entry, an album art URI for local audio, the downloaded video's file path for local video, and
 * otherwise the entry's own cover path, which is why the return type is Object.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;

public class CoverUrlHelper {
    public static Object getCoverImage(MusicEntity entity) {
        if (entity == null)  {
            return R.mipmap.ic_default_video_small_lite;
        } else if (entity.getMusicType() == Music.MusicType.LOCAL_MP3) {
            return MusicUtils.getAlbumArtUri(entity.getAlbumId());
        } else if (entity.getMusicType() == Music.MusicType.LOCAL_MP4) {
            String title = entity.getShowTitle();

            if(entity instanceof Music) {
                title = ((Music) entity).getSimpleTitle();
            }

            // The trim applies only to the file name, not to the download directory prefix.
            String videoName = FileUtils.sanitizeFileName(title) + ".mp4";
            return FileUtils.getDownloadDir() + videoName.trim();
        }
        return entity.getCoverPath();
    }
}
