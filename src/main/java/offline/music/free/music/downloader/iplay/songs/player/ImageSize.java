/*
 * Image size names whose string form is the lowercase constant name, such as "t500x500".
 */
package offline.music.free.music.downloader.iplay.songs.player;

public enum ImageSize {
    T500X500, CROP, T300X300, LARGE, T67X67, BADGE, SMALL, TINY, MINI;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
