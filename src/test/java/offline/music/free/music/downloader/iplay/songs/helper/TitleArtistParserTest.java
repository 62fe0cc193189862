/*
 * Checks how TitleArtistParser.splitByDelimiter picks the artist (index 0) and the title (index 1)
 * from a video title. It covers a repeated " - ", a pipe that puts the artist second, and a title
 * with no delimiter.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TitleArtistParserTest {

    @Test
    public void splitsArtistAndTitleByTheMostSpecificDelimiter() {
        assertEquals("Artist", TitleArtistParser.splitByDelimiter("Artist - Song - Live", 0));
        // Splits only at the first " - ", so the title keeps the later " - Live".
        assertEquals("Song - Live", TitleArtistParser.splitByDelimiter("Artist - Song - Live", 1));
        // the pipe group swaps the sides
        assertEquals("Artist", TitleArtistParser.splitByDelimiter("Song | Artist", 0));
        // With no delimiter found, the artist side is an empty string.
        assertEquals("", TitleArtistParser.splitByDelimiter("NoDelimiter", 0));
    }
}
