/*
 * Marks a theme message; the factory stores its "themename" parameter.
 */
package offline.music.free.music.downloader.iplay.songs.firebase.topic;

public class ThemeInfo extends SongInfo<String> {
    public ThemeInfo(String title, String content, String topic, boolean inApp) {
        super(title, content, topic, inApp);

        setTargetClass(ThemeInfo.class);
    }
}
