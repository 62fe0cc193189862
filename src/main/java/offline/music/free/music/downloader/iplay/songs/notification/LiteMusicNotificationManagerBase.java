/*
 * Shared lifecycle and control handling for the playback notification. attach binds to a
 * PlayService, registers this object as a receiver for the five notification button actions,
 * creates the channel on API 26 and later, and posts an empty notification. The notify and refresh
 * methods forward to the subclass's buildNotification with different flag combinations. onReceive
 * turns button broadcasts into a favorite toggle, PlayService actions or a dismiss. The entry
 * points do nothing while service is null, that is before attach or after detach.
 */
package offline.music.free.music.downloader.iplay.songs.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import rx.Subscription;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTableDao;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

public abstract class LiteMusicNotificationManagerBase extends BroadcastReceiver implements NotificationController {
    protected PlayService service;
    protected NotificationManager notificationManager;
    protected PlayMusicTableDao playMusicTableDao;
    /**
     * The last play flag given to buildNotification; it decides the play/pause icon.
     */
    protected boolean playing;
    /**
     * True once startForeground has been attempted; dismiss clears it, so the next post goes
     * through startForeground again.
     */
    protected boolean foreground;
    /**
     * The track of the most recent build; postNotification skips states built for any other
     * non-null track.
     */
    protected Music music;
    /**
     * The pending metadata task of the last build, which the next build unsubscribes.
     */
    protected Subscription subscription;

    /**
     * Per-build progress record. prepared means the cover has been handled and ready means the
     * text is set. playing stays null until the text step sets it, and postNotification needs all
     * three.
     */
    protected class NotificationState
    {
        private boolean ready;
        private boolean prepared;
        private Boolean playing;
        private Music music;

        public Music getMusic()
        {
            return this.music;
        }

        public void setMusic(Music paramMusic)
        {
            this.music = paramMusic;
        }

        public Boolean getPlaying()
        {
            return this.playing;
        }

        public void setPlaying(Boolean paramBoolean)
        {
            this.playing = paramBoolean;
        }

        public boolean isPrepared()
        {
            return this.prepared;
        }

        public void setPrepared(boolean paramBoolean)
        {
            this.prepared = paramBoolean;
        }

        public boolean isReady()
        {
            return this.ready;
        }

        public void setReady(boolean paramBoolean)
        {
            this.ready = paramBoolean;
        }
    }

    @Override
    public void attach(PlayService paramPlayService)
    {
        service = paramPlayService;
        notificationManager = ((NotificationManager)paramPlayService.getSystemService(Context.NOTIFICATION_SERVICE));
        playMusicTableDao = MusicDataManager.getInstance().getDefaultSession().getPlayMusicTableDao();
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_FAVORITE");
        localIntentFilter.addAction("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_NEXT");
        localIntentFilter.addAction("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_PREV");
        localIntentFilter.addAction("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_PLAY_PAUSE");
        localIntentFilter.addAction("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_CANCEL");
        // Registered on the application context; detach unregisters on that same context.
        service.getApplicationContext().registerReceiver(this, localIntentFilter);
        // Notification channels exist only from API 26 (O); older versions ignore the builder's
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        // While foreground is still false, this first post goes through startForeground.
        showEmptyNotification();
    }

    @Override
    public void notifyMusicChanged(Music paramMusic) {
        if (service != null) {
            // With no ready shortcut, the post waits for both the cover load and the metadata
            // task.
            buildNotification(service, paramMusic, true, false, false, false);
        }
    }

    @Override
    public void notifyMusicUpdated(Music paramMusic) {
        // Rebuilds only a notification that is already foreground; otherwise it does nothing.
        if ((service != null) && (foreground)) {
            buildNotification(service, paramMusic, false, true, false, false);
            return;
        }
    }

    public void showEmptyNotification() {
        if (service != null) {
            // A null music selects the empty-state content in buildNotification.
            buildNotification(service, null, false, false, true, false);
        }
    }

    @Override
    public void notifyMusicStarted(Music paramMusic) {
        if (service != null) {
            // isReady true shows the default cover immediately instead of waiting for the image
            // load.
            buildNotification(service, paramMusic, true, false, false, true);
        }
    }

    @Override
    public void refresh() {
        if (service == null) {
            return;
        }
        // Preparing counts as playing, so the pause icon appears while a track is loading.
        buildNotification(service, service.getCurrentMusic(), service.isPlaying() || service.isPreparing(), false, false, false);
    }

    public void toggleFavorite() {
        if (service != null) {
            // Uses the service's current track, not the one last shown in the notification.
            Music music = service.getCurrentMusic();
            if (music == null) {
                return;
            }
            MusicUtils.toggleFavorite(music);
        }
    }

    @Override
    public void dismiss(boolean paramBoolean) {
        // Pauses playback, drops the foreground state together with its notification, and cancels
        // id 1. Only with paramBoolean true does it also detach. The cancel button passes false,
        // so the receiver stays registered and later builds can post again.
        if (service != null) {
            service.pause();
        }
        if (service != null) {
            service.stopForeground(true);
            foreground = false;
        }
        if (notificationManager != null) {
            notificationManager.cancel(1);
        }
        if (paramBoolean) {
            detach();
        }
    }

    public void detach() {
        // The null check on service makes a second detach skip unregisterReceiver, which throws
        // for a receiver that is not registered.
        if (service != null) {
            service.getApplicationContext().unregisterReceiver(this);
            service = null;
        }
        notificationManager = null;
        playMusicTableDao = null;
        subscription = null;
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        // Broadcasts without an action are ignored.
        if ((paramIntent == null) || (TextUtils.isEmpty(paramIntent.getAction()))) {
            return;
        }
        String action = paramIntent.getAction();
        if (TextUtils.equals("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_FAVORITE", action)) {
            toggleFavorite();
        } else if (TextUtils.equals("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_PREV", action)) {
            // Prev, play/pause and next are not handled here; they are forwarded to PlayService as
            // its *_NOTIFY actions.
            PlayService.sendAction(paramContext, "online.oflline.music.player.local.player.ACTION_MEDIA_PREVIOUS_NOTIFY");
        } else if (TextUtils.equals("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_PLAY_PAUSE", action)) {
            PlayService.sendAction(paramContext, "online.oflline.music.player.local.player.ACTION_MEDIA_PLAY_PAUSE_NOTIFY");
        } else if (TextUtils.equals("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_NEXT", action)) {
            PlayService.sendAction(paramContext, "online.oflline.music.player.local.player.ACTION_MEDIA_NEXT_NOTIFY");
        } else if (TextUtils.equals("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_CANCEL", action)) {
            dismiss(false);
        }
    }

    protected void createChannel() {
        // Creates the channel only if it is absent, so an existing channel keeps its settings. It
        // needs notificationManager and service, which attach sets first. IMPORTANCE_LOW makes no
        // sound.
        if (notificationManager.getNotificationChannel("music.apps.downloader.songs.freemusic.iplay.MUSIC_CHANNEL_ID") == null) {
            NotificationChannel localNotificationChannel = new NotificationChannel("music.apps.downloader.songs.freemusic.iplay.MUSIC_CHANNEL_ID", service.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW);
            localNotificationChannel.setDescription(service.getString(R.string.notification_channel_description));
            localNotificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(localNotificationChannel);
        }
    }
}
