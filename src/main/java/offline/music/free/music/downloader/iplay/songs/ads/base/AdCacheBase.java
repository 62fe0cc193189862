package offline.music.free.music.downloader.iplay.songs.ads.base;

/***
 * Base ad cache
 * 
 */
public abstract class AdCacheBase<K, T> {
}
