/*
 * Receives push messages and hands their sender, notification title and body, and data map to
 * MessageDispatcher, which marks them in-app.
 */
package offline.music.free.music.downloader.iplay.songs.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyLiteFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        String from = remoteMessage.getFrom();
        Map<String, String> params = null;
        // An empty data map is passed on as null, so the factory reads no parameters.
        if (remoteMessage.getData().size() > 0) {
            params = remoteMessage.getData();
        }
        String title = null;
        String content = null;
        // Data-only messages have no notification part, which leaves title and content null.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            content = remoteMessage.getNotification().getBody();
        }
        MessageDispatcher.getInstance().dispatchMessage(getApplicationContext(), from, title, content, params);
    }
}
