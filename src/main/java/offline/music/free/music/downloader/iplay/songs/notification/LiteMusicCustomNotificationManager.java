/*
 * Builds and posts the foreground playback notification for PlayService, using a collapsed and an
 * expanded custom RemoteViews layout. Each buildNotification call makes a fresh NotificationState
 * and builder, then starts two independent async jobs: a Glide cover load, and an Rx task that
 * resolves artist and album on an io thread. Each job fills in its part of the views and calls
 * postNotification, which publishes only once the state is both prepared (cover handled) and ready
 * (text set) and still belongs to the current track. The first publish goes through
 * startForeground; later ones go through NotificationManager.notify, both with id 1.
 */
package offline.music.free.music.downloader.iplay.songs.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.free.music.lite.business.observer.SimpleSubscriber;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.BitmapUtils;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.FileUtils;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;

public class LiteMusicCustomNotificationManager extends LiteMusicNotificationManagerBase {
    @Override
    public void buildNotification(Context paramContext, Music music, final boolean running, boolean fromStart, boolean isStop, boolean isReady) {
        // These must be set before the views are created: bindPlayActions reads playing to pick
        // the play/pause icon, and postNotification compares each state against music to drop
        // builds for an older track.
        this.music = music;
        this.playing = running;
        // Per-call state that the async callbacks below capture, so each build tracks its own
        // progress.
        final LiteMusicNotificationManagerBase.NotificationState state = new LiteMusicNotificationManagerBase.NotificationState();
        state.setMusic(music);
        Intent intent = new Intent(paramContext, LiteMainActivity.class);
        intent.setAction("online.oflline.music.player.local.player.ACTION_OPEN_PLAY_ACTION");
        // Tapping the notification body opens LiteMainActivity with the open-play action.
        PendingIntent localPendingIntent = PendingIntent.getActivity(paramContext, 1, intent, 134217728);
        final RemoteViews contentView = createContentView(paramContext);
        final RemoteViews bigContentView = createBigContentView(paramContext);
        // setOngoing(true) stops the user from swiping the notification away. The channel id is
        // the one createChannel registers on API 26 and later.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(paramContext).setContentIntent(localPendingIntent).setSmallIcon(R.mipmap.ic_notification_lite).setOngoing(true).setCustomBigContentView(bigContentView).setCustomContentView(contentView).setChannelId("music.apps.downloader.songs.freemusic.iplay.MUSIC_CHANNEL_ID").setPriority(4);
        // With no track, no image load is started, so the default cover is set and prepared is
        // marked at once.
        if (music == null) {
            contentView.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory.decodeResource(service.getResources(), R.mipmap.img_notification_default_large_icon_lite));
            bigContentView.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory.decodeResource(service.getResources(), R.mipmap.img_notification_default_large_icon_lite));
            state.setPrepared(true);
            postNotification(state, builder);
        } else {
            // When isReady is true (from notifyMusicStarted), the default cover is shown and
            // prepared is marked right away, so posting waits only on the text task. A later Glide
            // result replaces the cover and posts again.
            if (isReady) {
                contentView.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory.decodeResource(service.getResources(), R.mipmap.img_notification_default_large_icon_lite));
                bigContentView.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory.decodeResource(service.getResources(), R.mipmap.img_notification_default_large_icon_lite));
                state.setPrepared(true);
                postNotification(state, builder);
            }
            // The cover is decoded as RGB_565 (2 bytes per pixel against 4 for ARGB_8888), sized
            // to 92dp square and kept out of the memory cache. It is delivered at low priority to
            // the target below.
            GlideProvider.with(paramContext.getApplicationContext()).asBitmap().load(music == null ? Integer.valueOf(R.mipmap.img_notification_default_large_icon_lite): CoverUrlHelper.getCoverImage(music)).apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true).override(ScreenUtils.dpToPx(92.0F), ScreenUtils.dpToPx(92.0F)).priority(Priority.LOW)).into(new SimpleTarget<Bitmap>(ScreenUtils.dpToPx(92.0F), ScreenUtils.dpToPx(92.0F))
            {
                @Override
                public void onResourceReady(Bitmap paramAnonymousBitmap, Transition<? super Bitmap> paramAnonymousd_2) {
                    // An invalid bitmap leaves the current cover in place, but prepared is still
                    // set, so the text half is not held back.
                    if (!BitmapUtils.isInvalid(paramAnonymousBitmap)) {
                        contentView.setImageViewBitmap(R.id.play_notify_cover, paramAnonymousBitmap);
                        bigContentView.setImageViewBitmap(R.id.play_notify_cover, Bitmap.createBitmap(paramAnonymousBitmap));
                    }
                    state.setPrepared(true);
                    postNotification(state, builder);
                }

                @Override
                public void onLoadFailed(Drawable paramAnonymousDrawable)
                {
                    super.onLoadFailed(paramAnonymousDrawable);
                    // On failure both views fall back to the bundled default cover and the state
                    // is still marked prepared, so the notification can publish.
                    contentView.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory.decodeResource(paramContext.getResources(), R.mipmap.img_notification_default_large_icon_lite));
                    bigContentView.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory.decodeResource(paramContext.getResources(), R.mipmap.img_notification_default_large_icon_lite));
                    state.setPrepared(true);
                    postNotification(state, builder);
                }
            });
        }
        // Cancels the previous build's metadata task, so its onNext no longer updates views or
        // posts for an outdated build.
        if (subscription != null)
            subscription.unsubscribe();
        // Empty state: placeholder title, blank artist line and default favorite icon. playing is
        // set to false rather than left null, because postNotification requires a non-null value.
        if (music == null) {
            contentView.setTextViewText(R.id.play_notify_name, paramContext.getString(R.string.notification_empty_content_lite));
            contentView.setTextViewText(R.id.play_notify_arts, "");
            bigContentView.setTextViewText(R.id.play_notify_name, paramContext.getString(R.string.notification_empty_content_lite));
            bigContentView.setTextViewText(R.id.play_notify_arts, "");
            bigContentView.setImageViewResource(R.id.play_notify_favorite, R.mipmap.ic_notification_favorite_custom_lite);
            state.setPlaying(Boolean.valueOf(false));
            state.setReady(true);
            postNotification(state, builder);
        } else {
            // The metadata result is delivered on the main thread, where both views are filled in
            // and posted. The handle is kept in subscription so the next build can cancel it.
            subscription = rx.Observable.just(music).map(new rx.functions.Func1<Music, Music>() {
                // loads artist and album on the background thread
                @Override
                public Music call(Music paramAnonymousMusic)
                {
                    paramAnonymousMusic.getArtistName();
                    paramAnonymousMusic.getAlbum();
                    return paramAnonymousMusic;
                }
            }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Music>() {
                @Override
                public void onNext(Music paramAnonymousMusic) {
                    super.onNext(paramAnonymousMusic);
                    String showTitle = paramAnonymousMusic.getShowTitle();
                    // The album title (or null) is combined with the artist name by
                    // FileUtils.joinArtistAlbum to form the second text line.
                    String artistName = (paramAnonymousMusic.getAlbum() == null) ? null : paramAnonymousMusic.getAlbum().getAlbum();
                    artistName = FileUtils.joinArtistAlbum(paramAnonymousMusic.getArtistName(), artistName);
                    // Drops one leading space when at least two characters remain, e.g. " Song"
                    // becomes "Song", while a lone " " is kept as is.
                    if ((!TextUtils.isEmpty(showTitle)) && (showTitle.startsWith(" ")) && (showTitle.length() >= 2))
                        showTitle = showTitle.substring(1);
                    contentView.setTextViewText(R.id.play_notify_name, showTitle);
                    contentView.setTextViewText(R.id.play_notify_arts, artistName);
                    bigContentView.setTextViewText(R.id.play_notify_name, showTitle);
                    bigContentView.setTextViewText(R.id.play_notify_arts, artistName);
                    // The favorite button image in the expanded view switches to the second raw
                    // resource id when MusicDataManager already contains this track.
                    int res = 2131492964;
                    if (MusicDataManager.getInstance().containsMusic(paramAnonymousMusic))
                        res = 2131492977;
                    bigContentView.setImageViewResource(R.id.play_notify_favorite, res);
                    // The state's playing is always true here; the play/pause icon itself comes
                    // from the playing field, which bindPlayActions read when the views were
                    // built.
                    state.setPlaying(Boolean.valueOf(true));
                    state.setReady(true);
                    postNotification(state, builder);
                }
            });
        }
    }

    /**
     * Collapsed layout: only the play, next and close controls are bound.
     */
    private RemoteViews createContentView(Context paramContext) {
        RemoteViews remoteViews = new RemoteViews(paramContext.getPackageName(), R.layout.notification_contentview);
        bindPlayActions(paramContext, remoteViews);
        return remoteViews;
    }

    private RemoteViews createBigContentView(Context paramContext) {
        RemoteViews remoteViews = new RemoteViews(paramContext.getPackageName(), R.layout.notification_big_contentview);
        // Every button uses request code 1 but a different action, so each PendingIntent stays
        // distinct; the base class receiver handles these actions.
        remoteViews.setOnClickPendingIntent(R.id.play_notify_favorite, PendingIntent.getBroadcast(paramContext, 1, new Intent("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_FAVORITE"), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.play_notify_pre, PendingIntent.getBroadcast(paramContext, 1, new Intent("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_PREV"), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setImageViewResource(R.id.play_notify_pre, R.drawable.ic_notification_previous_custom_selector_lite);
        remoteViews.setImageViewResource(R.id.play_notify_favorite, R.mipmap.ic_notification_favorite_custom_lite);
        bindPlayActions(paramContext, remoteViews);
        return remoteViews;
    }

    /**
     * Reads the playing field, so it must run after buildNotification has updated it.
     */
    private void bindPlayActions(Context paramContext, RemoteViews paramRemoteViews) {
        paramRemoteViews.setOnClickPendingIntent(R.id.play_notify_play, PendingIntent.getBroadcast(paramContext, 1, new Intent("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_PLAY_PAUSE"), PendingIntent.FLAG_UPDATE_CURRENT));
        paramRemoteViews.setOnClickPendingIntent(R.id.play_notify_next, PendingIntent.getBroadcast(paramContext, 1, new Intent("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_NEXT"), PendingIntent.FLAG_UPDATE_CURRENT));
        paramRemoteViews.setOnClickPendingIntent(R.id.play_notify_close, PendingIntent.getBroadcast(paramContext, 1, new Intent("music.apps.downloader.songs.freemusic.iplay.notification.ACTION_CANCEL"), PendingIntent.FLAG_UPDATE_CURRENT));
        int res = R.drawable.ic_notification_play_custom_selector_lite;
        if (playing)
            res = R.drawable.ic_notification_pause_custom_selector_lite;
        paramRemoteViews.setImageViewResource(R.id.play_notify_play, res);
        paramRemoteViews.setImageViewResource(R.id.play_notify_next, R.drawable.ic_notification_next_custom_selector_lite);
        paramRemoteViews.setImageViewResource(R.id.play_notify_close, R.drawable.ic_notification_close_custom_selector_lite);
    }

    private void postNotification(LiteMusicNotificationManagerBase.NotificationState state, NotificationCompat.Builder builder) {
        // A service must be attached, and the state must be prepared, ready and have a non-null
        // playing value. Either async job may finish first; whichever completes the state triggers
        // the post, and any later completion re-posts with the updated views.
        if ((service != null) && (state.isPrepared()) && (state.isReady()) && (state.getPlaying() != null)) {
            // skip a state that was built for a track which is no longer current
            if ((state.getMusic() != null) && (!state.getMusic().equals(this.music)))
                return;
            if (!foreground) {
                // foreground is set before the call, so even if startForeground throws, later
                // posts go through notify; dismiss resets it.
                foreground = true;
                try {
                    // Id 1 is shared with notify below and with cancel(1) in dismiss, so all three
                    // act on the same notification.
                    service.startForeground(1, builder.build());
                } catch (RuntimeException ex) {
                    // notification could not be shown
                }
            } else {
                try {
                    notificationManager.notify(1, builder.build());
                } catch (IllegalStateException ex) {
                    // notification could not be shown
                }
            }
        }
    }
}
