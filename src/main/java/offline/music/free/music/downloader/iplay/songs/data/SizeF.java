/*
 * A mutable pair of floats with no checks; either value may be zero or negative.
 */
package offline.music.free.music.downloader.iplay.songs.data;

/**
 * A mutable width and height in pixels, e.g. the size of the floating player window.
 */
public class SizeF {

    public float width;

    public float height;
}
