/*
 * Mutable holder for one Android Intent; the field stays null until setIntent is called, since no
 * constructor sets it.
 */
package offline.music.free.music.downloader.iplay.songs.event;

import android.content.Intent;

public class IntentHolder {

    private Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
