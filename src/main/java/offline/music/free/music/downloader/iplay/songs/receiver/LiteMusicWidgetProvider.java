/*
 * Draws the home-screen player from the MusicState carried by the broadcast. It falls back to an
 * empty track and the stored play mode when no state arrives. Each button becomes a PendingIntent
 * to PlayService tagged come_from=widget. A draw without state asks the service to send one.
 */
package offline.music.free.music.downloader.iplay.songs.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.MusicState;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.player.PlayMode;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

/**
 * The home-screen player: PlayService sends APPWIDGET_UPDATE with the MusicState in "WIDGET_STATE";
 * the widget shows the track and sends its buttons to PlayService. Drawn without that state (a
 * widget just placed), it asks the service for it.
 */
public class LiteMusicWidgetProvider extends AppWidgetProvider {

    /**
     * Filled per broadcast in onReceive before super runs, because super.onReceive dispatches
     * APPWIDGET_UPDATE to onUpdate, which reads it.
     */
    private MusicState state;

    @Override
    public void onReceive(Context context, Intent intent) {
        state = intent.getParcelableExtra("WIDGET_STATE");
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // With no state, the title shows the empty-content text, the artist line is blank and the
        // button shows play.
        Music music = state == null ? null : state.getMusic();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_music_layout);
        views.setTextViewText(R.id.play_notify_name, music == null ? context.getString(R.string.notification_empty_content_lite) : music.getShowTitle());
        views.setTextViewText(R.id.play_notify_arts, music == null ? "" : music.getArtistName());
        views.setImageViewResource(R.id.play_notify_play, state != null && state.isPlaying()
                ? R.drawable.ic_notification_pause_custom_selector_lite : R.drawable.ic_notification_play_custom_selector_lite);
        views.setImageViewResource(R.id.play_notify_next, R.drawable.ic_notification_next_custom_selector_lite);
        views.setImageViewResource(R.id.play_notify_pre, R.drawable.ic_notification_previous_custom_selector_lite);
        // Without state the mode comes from the stored index, so the shuffle label still matches
        // the last chosen mode.
        PlayMode mode = state == null ? PlayMode.fromIndex(PreferenceStore.getPlayModeIndex()) : state.getPlayMode();
        views.setTextViewText(R.id.widget_shuffle, context.getString(mode.titleResId));
        // Each button has its own request code (1–6) and action, so each keeps a separate
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        views.setOnClickPendingIntent(R.id.play_notify_play, action(context, 1, "online.oflline.music.player.local.player.ACTION_MEDIA_PLAY_PAUSE"));
        views.setOnClickPendingIntent(R.id.play_notify_next, action(context, 2, "online.oflline.music.player.local.player.ACTION_MEDIA_NEXT"));
        views.setOnClickPendingIntent(R.id.play_notify_pre, action(context, 4, "online.oflline.music.player.local.player.ACTION_MEDIA_PREVIOUS"));
        views.setOnClickPendingIntent(R.id.widget_shuffle, action(context, 5, "online.oflline.music.player.local.player.ACTION_SHUFFLE"));
        views.setOnClickPendingIntent(R.id.widget_search, action(context, 6, "online.oflline.music.player.local.player.ACTION_SEARCH"));
        views.setOnClickPendingIntent(R.id.play_notify_cover, action(context, 3, "online.oflline.music.player.local.player.ACTION_PLAY_PAGE"));
        // The same views are applied to every widget id in the batch, so all placed widgets show
        // the same track.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
        if (state == null) {
            // Only when the broadcast lacked WIDGET_STATE, such as a freshly placed widget. The
            // service is then expected to answer with a new update that carries the state.
            PlayService.startWithAction(context, "online.oflline.music.player.local.player.ACTION_WIDGET_ENABLE");
        }
    }

    private static PendingIntent action(Context context, int requestCode, String action) {
        Intent intent = new Intent(context, PlayService.class).setAction(action).putExtra("come_from", "widget");
        // From API 26 (O) a background app may not start a plain service, so the buttons start
        // PlayService as a foreground service there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? PendingIntent.getForegroundService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
