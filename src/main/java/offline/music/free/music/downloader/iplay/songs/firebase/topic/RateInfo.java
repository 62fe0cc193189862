/*
 * Marks a rate message; it carries no parameters, and handleResult acts on its class alone.
 */
package offline.music.free.music.downloader.iplay.songs.firebase.topic;

public class RateInfo extends SongInfo{

    public RateInfo(String title, String content, String topic, boolean inApp) {
        super(title, content, topic, inApp);

        setTargetClass(RateInfo.class);
    }

}
