/*
 * Runs the app's music playback as an Android service. It keeps the in-memory play queue and the
 * current index, turns intents, event-bus posts and player callbacks into state changes, and
 * reports those changes to registered listeners, the home-screen widget, the media notifier and
 * notifications. Control flows from startCommandCallback or public calls such as togglePlay,
 * playNext and playAt into playMusic, which records the track in the recent-play table and hands a
 * path to prepareAndPlay; YOUTUBE tracks first resolve their path asynchronously. The playerState
 * field (idle, preparing, playing, paused) gates the control methods, and player callbacks such as
 * onPlayStart, onCompletion and onError advance it or skip to another track. A Handler runs
 * delayed jobs keyed by message codes, and the recent-play list loads asynchronously from
 * onCreate; while the queue is still empty, play requests start a load instead of playing.
 */
package offline.music.free.music.downloader.iplay.songs.service;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.free.music.lite.business.tracking.Analytics;
import com.free.music.lite.business.exception.BusinessException;
import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.eventbus.EventBusManager;
import com.free.music.lite.logger.Logger;
import com.free.music.lite.player.MediaPlayerWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Random;
import java.util.Set;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.IPlayAidl;
import offline.music.free.music.downloader.iplay.songs.application.FirstLaunchTracker;
import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.base.notification.NotificationHelperFactory;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTableDao;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.data.MusicState;
import offline.music.free.music.downloader.iplay.songs.data.PlayServiceHolder;
import offline.music.free.music.downloader.iplay.songs.data.TimestampCounter;
import offline.music.free.music.downloader.iplay.songs.event.Stub;
import offline.music.free.music.downloader.iplay.songs.event.VisibleHolder;
import offline.music.free.music.downloader.iplay.songs.helper.AlarmJobScheduler;
import offline.music.free.music.downloader.iplay.songs.helper.AlarmScheduler;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.NetworkUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ServiceUtils;
import offline.music.free.music.downloader.iplay.songs.helper.TaskUtils;
import offline.music.free.music.downloader.iplay.songs.helper.TimeUtils;
import offline.music.free.music.downloader.iplay.songs.helper.ToastUtils;
import offline.music.free.music.downloader.iplay.songs.helper.observer.DataChangeNotifier;
import offline.music.free.music.downloader.iplay.songs.helper.tracker.PlaybackService;
import offline.music.free.music.downloader.iplay.songs.helper.tracker.PlayerProvider;
import offline.music.free.music.downloader.iplay.songs.like.helper.DownloadManager;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.player.DisplayMode;
import offline.music.free.music.downloader.iplay.songs.player.PlayMode;
import offline.music.free.music.downloader.iplay.songs.player.PlayerState;
import offline.music.free.music.downloader.iplay.songs.notification.LikeNotification;
import offline.music.free.music.downloader.iplay.songs.notification.MusicNotification;
import offline.music.free.music.downloader.iplay.songs.notification.NetworkNotification;
import offline.music.free.music.downloader.iplay.songs.notification.NotificationHolder;
import offline.music.free.music.downloader.iplay.songs.notification.TimeNotification;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.rx.MusicEvent;
import offline.music.free.music.downloader.iplay.songs.play.FloatWindowManager;
import offline.music.free.music.downloader.iplay.songs.play.PlaybackController;
import offline.music.free.music.downloader.iplay.songs.receiver.LiteAlarmReceiver;
import offline.music.free.music.downloader.iplay.songs.receiver.LiteMusicWidgetProvider;
import offline.music.free.music.downloader.iplay.songs.receiver.LiteNoisyAudioStreamReceiver;
import offline.music.free.music.downloader.iplay.songs.receiver.LiteNotificationClickReceiver;
import offline.music.free.music.downloader.iplay.songs.timer.SleepTimer;
import offline.music.free.music.downloader.iplay.songs.ui.equalizer.EqualizerOnService;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.MusicEntityConverter;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.MusicEntityStore;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListInteractor;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements ServiceConnection so it can bind ProtectService and rebind it on disconnect.
 * Implements the shared-preference listener because the play mode, the video Wi-Fi-only rule and
 * the float-window setting are read from preferences. Player callbacks (onInfo, onPrepared,
 * onCompletion, onError and others) come in through the EqualizerOnService parent.
 */
public class PlayService extends EqualizerOnService implements ServiceConnection, SharedPreferences.OnSharedPreferenceChangeListener, AlarmPlayerControl {

    private SharedPreferences preferences;
    /**
     * Read from PreferenceStore in onCreate and again whenever the PLAY_MODE preference changes.
     * togglePlayMode only writes the preference, so this field changes only through
     * onSharedPreferenceChanged.
     */
    private PlayMode playMode;
    /**
     * Created lazily in updateWidget and reused for every widget broadcast; it is refilled with
     * the current track, the playing flag and the mode before each send.
     */
    private MusicState musicState;
    private WifiStateReceiver wifiStateReceiver;
    /**
     * Helper for SOUND_CLOUD tracks, obtained from PlayerProvider in onCreate. It is started in
     * attachPlaybackService, stopped on pause, and stopped and cleared in onDestroy.
     */
    private PlaybackService soundCloudService;
    /**
     * Same role as soundCloudService, but for YOUTUBE tracks.
     */
    private PlaybackService youtubeService;
    /**
     * Pending YOUTUBE path lookup for the current track. It is unsubscribed before a new lookup
     * begins and in pause(), so a path that arrives late cannot restart playback.
     */
    private Subscription playSubscription;
    /**
     * Load of more songs from playListInteractor. cancelLoading ends it before a new list is set,
     * so an older load cannot append tracks to a newer queue.
     */
    private Subscription loadSubscription;
    /**
     * Fallback load that runs when a play request finds the queue empty. While it is still
     * subscribed, repeated requests reuse it and do not start another query.
     */
    private Subscription playListSubscription;
    /**
     * Source for paging in more songs. It is replaced on every setPlayList call and is null when
     * the caller passed only a plain list, which turns canLoadMore off.
     */
    private PlayListInteractor playListInteractor;

    /**
     * Read only by the INNER_ADS_CLOSED action: when true, that action shows the float-switch
     * dialog once and clears the flag.
     */
    private boolean innerAdsShowing;

    /**
     * Set when PAUSE_LIST_VIDEO pauses active playback, so RESTART_LIST_VIDEO resumes only
     * playback that this service paused. stop() and onPlayStart clear it.
     */
    private boolean pausedForVideoList;

    /**
     * True when the sleep timer ended during playback. onCompletion then stops the service after
     * the current track finishes, instead of cutting the track off.
     */
    private boolean timerStopPending;

    /**
     * This receiver and notificationClickReceiver are created only on Android O and later (see
     * registerReceivers), so they stay null on older versions.
     */
    private LiteAlarmReceiver alarmReceiver;
    private LiteNoisyAudioStreamReceiver noisyReceiver;
    private LiteNotificationClickReceiver notificationClickReceiver;
    /**
     * start() only starts the player when requestFocus returns true. onDestroy releases the
     * helper.
     */
    private AudioFocusHelper audioFocusHelper;
    private MediaNotifier mediaNotifier;
    /**
     * The track last handed to the player. It can stay set after the track has been removed from
     * playList, for example after an error.
     */
    private Music currentMusic;
    /**
     * Start of the current listening span in milliseconds, or -1 when no span is open.
     * recordPlayTime adds the elapsed time and resets it to -1, so repeated calls count a span
     * only once.
     */
    private long playStartTime = -1L;
    /**
     * The three listener sets are HashSets, so adding a listener twice keeps a single entry.
     */
    private Set<PlayServiceListener> listeners = new HashSet<>();
    private Set<PlayServiceListener.PlayerListener> playerListeners = new HashSet<>();
    private Set<PlayListInteractor.Listener> playListListeners = new HashSet<>();
    /**
     * Index into playList of the current track. It is -1 until a list is selected; wrapIndex maps
     * -1 to the last entry.
     */
    private int currentIndex = -1;
    /**
     * Kept as a field rather than a local because the Runnable in playNext reads it after the
     * asynchronous load of more songs.
     */
    private int nextIndex = -1;
    private PlayerState playerState = PlayerState.STATE_IDLE;
    /**
     * The live queue, holding only tracks that passed MusicUtils.isPlayable when they were added
     * through setPlayList or a load. toggleYoutubeRemoval may temporarily remove the YOUTUBE
     * entries from it.
     */
    private final List<Music> playList = new ArrayList<>();
    /**
     * A copy of the full queue taken while YOUTUBE tracks are filtered out. If it is empty,
     * toggleYoutubeRemoval has nothing to restore.
     */
    private final List<Music> savedPlayList = new ArrayList<>();
    /**
     * The YOUTUBE tracks that were found during the last filtering pass; removeAll uses them to
     * strip those tracks from playList.
     */
    private final List<Music> removedYoutubeMusics = new ArrayList<>();
    /**
     * Turns loaded MusicEntity lists into saved Music objects through saveAll in loadMusicsAndRun.
     */
    private MusicEntityConverter musicConverter = MusicEntityStore.create();
    /**
     * Set when playback was paused because the float window is required but turned off. Turning
     * the float-window setting back on then resumes play once.
     */
    private boolean pendingFloatResume = false;
    /**
     * While true, canPlayMusic refuses every track, so nothing starts over an alarm.
     * onAlarmMusicStop clears it and resumes play.
     */
    private boolean pausedByAlarm = false;
    /**
     * True only while the PlaybackService matching the current track type is enabled and started;
     * it decides whether pause and onPlayStart touch those services.
     */
    private boolean playbackServiceActive = false;
    private boolean youtubePauseTipShown = false;
    private boolean playbackAdsShowing = false;

    /**
     * Follows the buffering start and end info events. togglePlay ignores a pause press while
     * buffering at position 0.
     */
    private boolean buffering;

    // When set, a YouTube track is handed to the player by its path instead of a resolved stream.
    private boolean skipYoutubePath;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service.
     * Delayed messages are posted by WifiStateReceiver, notifyStopped and scheduleRefresh, and
     * onDestroy removes all pending messages.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // Posted 5 seconds after a Wi-Fi network-state change, and the delay restarts on
                // each new change. It does nothing while the application reports a started count
                // above zero or while a track is playing or preparing.
                case 1004: {
                    if (LiteMusicApplication.getInstance().getStartedCount() > 0) {
                        return;
                    }
                    if (isPlaying() || isPreparing()) {
                        return;
                    }

                    // shows the offline notification at most twice a day
                    if (!NetworkUtils.isConnected(getApplicationContext())) {
                        // The stored counter resets when its timestamp falls before the start of
                        // today. Example: count 2 stamped yesterday is reset to 0, the notice is
                        // shown, and count 1 with the current time is saved; a third notice on the
                        // same day finds count 2 and is skipped.
                        TimestampCounter counter = AppConfig.getOfflineNotifyCounter();
                        if (counter != null) {
                            if (counter.getTimestamp() < TimeUtils.getTodayStart().getTime()) {
                                counter.setCount(0);
                            }
                        } else {
                            counter = new TimestampCounter();
                        }
                        int count = counter.getCount();
                        if (count < 2) {
                            NotificationHelperFactory.getInstance().createHelper(new NetworkNotification(PlayService.this))
                                    .show(2);
                            counter.setCount(count + 1);
                            counter.setTimestamp(System.currentTimeMillis());
                            AppConfig.saveOfflineNotifyCounter(counter);
                        }
                    }
                    break;
                }
                // Posted one minute after notifyStopped. It stops only if the player is still
                // paused, so a track resumed within that minute keeps playing.
                case 1005:
                    if (isPaused()) {
                        stop();
                    }
                    break;
                // Posted 500 ms after scheduleRefresh. stopForFloatWindow pauses video-type tracks
                // when they may not play directly, and shows the tip dialog.
                case 1002:
                    stopForFloatWindow(true);
                    break;
                // Posted 4 seconds after a Wi-Fi state change. It re-applies the video Wi-Fi-only
                // rule to the current track and tells LikeManager about the Wi-Fi state.
                case 1003:
                    showPlaybackBlockers();
                    LikeManager.getInstance().stopIfWifiOff(true);
                    break;
                default:
                    break;
            }
        }
    };

    private static final String TAG = PlayService.class.getSimpleName();

    /**
     * An empty or null action gives a plain start intent, which startCommandCallback then ignores.
     */
    public static void startWithAction(Context context, String action) {
        Intent intent = new Intent(context, PlayService.class);
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        startSafely(context, intent);
    }

    /**
     * On Android O and later this uses startForegroundService, which is why onCreate calls
     * startForeground. Any exception from the start call is caught and ignored, so callers get no
     * result.
     */
    public static void startSafely(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * On Android O and later, a running service receives the intent through the event bus, and
     * startCommandCallback handles it directly without a new service start. A service that is not
     * running is started with the action. Older versions always use startService.
     */
    public static void sendAction(Context context, String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ServiceUtils.isServiceRunning(context, PlayService.class)) {
                Intent intent = new Intent(context, PlayService.class);
                intent.setAction(action);
                EventBusManager.getInstance().postEvent(intent);
            } else {
                startWithAction(context, action);
            }
        } else {
            Intent intent = new Intent(context, PlayService.class);
            intent.setAction(action);
            context.startService(intent);
        }
    }

    /**
     * Same routing as sendAction, but it forwards a ready-made intent so its extras, such as the
     * timer flags, reach startCommandCallback.
     */
    public static void sendIntent(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ServiceUtils.isServiceRunning(context, PlayService.class)) {
                EventBusManager.getInstance().postEvent(intent);
            } else {
                startSafely(context, intent);
            }
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBusManager.getInstance().register(this);
        FloatWindowManager.getInstance().setService(this);
        PlayServiceHolder.getInstance().setPlayService(this);

        audioFocusHelper = new AudioFocusHelper(this);
        mediaNotifier = new MediaNotifier(this);


        // On API 26 and later the service calls startForeground with an empty notification on the
        // music channel and then removes it at once. This meets the foreground-start requirement
        // of startForegroundService without leaving the notification on screen.
        if (Build.VERSION.SDK_INT >= 26) {
            startForeground(9, new NotificationCompat.Builder(this, "music.apps.downloader.songs.freemusic.iplay.MUSIC_CHANNEL_ID")
                    .build());
            stopForeground(true);
        }
        NotificationHolder.getManager().attach(this);

        // Starts the asynchronous restore of the recent-play queue. Its results arrive later on
        // the main thread and are appended to playList.
        loadRecentPlayList();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(this);
        playMode = PlayMode.fromIndex(PreferenceStore.getPlayModeIndex());
        // Schedules the periodic alarm: API 21 and later use AlarmJobScheduler with the interval,
        // and earlier versions use AlarmScheduler with an absolute time of now plus the interval.
        if (Build.VERSION.SDK_INT >= 21) {
            AlarmJobScheduler.scheduleAlarm(getApplicationContext(), LiteAlarmReceiver.getAlarmInterval());
        } else {
            AlarmScheduler.scheduleNotification(getApplicationContext(), System.currentTimeMillis() + LiteAlarmReceiver.getAlarmInterval());
        }

        updateWidget();
        registerReceivers();


        initAudioEffects();

        Logger.logDebug(TAG, " PlayService onCreate");
        // The playback helpers are fetched after the receivers and audio effects are set up.
        // attachPlaybackService and pause null-check them, because onDestroy clears them.
        soundCloudService = PlayerProvider.getSoundCloudService();
        youtubeService = PlayerProvider.getYoutubeService();
        // Registers this service as an observer, so DataChangeNotifier changes reach update().
        DataChangeNotifier.getInstance().startListening();
        DataChangeNotifier.getInstance().addObserver(this);
    }

    /**
     * Each bind returns a new LocalBinder; in-process clients call getService on it to reach this
     * instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * START_NOT_STICKY: the system does not restart the service after killing it, and any intent
     * that was not delivered is dropped.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startCommandCallback(intent);

        return START_NOT_STICKY;
    }

    /**
     * Shared entry for onStartCommand and for event-bus posts from sendAction and sendIntent. An
     * intent or action that is null is ignored; an unknown action falls through to the default
     * case.
     */
    @org.greenrobot.eventbus.Subscribe
    public void startCommandCallback(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                // play() toggles, so PLAY_PAUSE and FLOAT_PERMISSION also pause a track that is
                // playing.
                case "online.oflline.music.player.local.player.ACTION_MEDIA_PLAY_PAUSE":
                case "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_FLOAT_PERMISSION":
                    play();
                    break;
                case "online.oflline.music.player.local.player.ACTION_MEDIA_PAUSE":
                    pauseOrStop();
                    break;
                // The flag is set only when something was active, so RESTART_LIST_VIDEO cannot
                // start playback the user had already paused.
                case "online.oflline.music.player.local.player.ACTION_MEDIA_PAUSE_LIST_VIDEO":
                    if (isPlaying() || isPreparing()) {
                        pausedForVideoList = true;
                        pauseOrStop();
                    }
                    break;
                case "online.oflline.music.player.local.player.ACTION_MEDIA_RESTART_LIST_VIDEO":
                    if (pausedForVideoList && isPaused()) {
                        play();
                    }
                    break;
                case "online.oflline.music.player.local.player.ACTION_MEDIA_STOP":
                    stop();
                    break;
                case "online.oflline.music.player.local.player.ACTION_MEDIA_NEXT":
                    playNext();
                    break;
                case "online.oflline.music.player.local.player.ACTION_MEDIA_PREVIOUS":
                    playPrevious();
                    break;
                case "online.oflline.music.player.local.player.ACTION_SHUFFLE":
                    togglePlayMode();
                    break;
                case "online.oflline.music.player.local.player.ACTION_SEARCH":
                    PlayListNavigator.openSearch(this, null);
                    break;
                case "online.oflline.music.player.local.player.ACTION_PLAY_PAGE":
                    PlayListNavigator.openMainWithPlayAction(this);
                    break;
                // Binds ProtectService with BIND_IMPORTANT. onServiceDisconnected starts it and
                // binds again.
                case "online.oflline.music.player.local.player.ACTION_PROTECT_SERVICE":
                    Logger.logDebug(ProtectService.class.getSimpleName(), " PlayService onStartCommand");
                    bindService(new Intent(this, ProtectService.class), this, BIND_IMPORTANT);
                    break;
                case "online.oflline.music.player.local.player.ACTION_WIDGET_ENABLE":
                    updateWidget();
                    break;
                // The timed notifications are skipped while a track is playing or preparing.
                case "online.oflline.music.player.local.player.Notification":
                    if (isPlaying() || isPreparing()) {
                        return;
                    }
                    showNotifications();
                    break;
                // The dialog is shown only once per showing flag, because the flag is cleared
                // right after.
                case "online.oflline.music.player.local.player.INNER_ADS_CLOSED":
                    if (innerAdsShowing) {
                        DialogHelper.getInstance().showFloatSwitchDialog(this);
                        innerAdsShowing = false;
                    }
                    break;
                case "online.oflline.music.player.local.player.ACTION_ALARM_MUSIC_START":
                    onAlarmMusicStart();
                    break;
                case "online.oflline.music.player.local.player.ACTION_ALARM_MUSIC_STOP":
                    onAlarmMusicStop();
                    break;
                // Playback resumes after the ads close only if it is still paused; the flag is
                // then cleared.
                case "online.oflline.music.player.local.player.ACTION_PLAY_BACK_ADS_CLOSE":
                    if (playbackAdsShowing && isPaused()) {
                        start();
                        playbackAdsShowing = false;
                    }
                    break;
                // The _NOTIFY variants pass true as the user-action flag. When canPlayMusic blocks
                // a YOUTUBE track, this lets handleLockerNotify pick another track or open the
                // main screen.
                case "online.oflline.music.player.local.player.ACTION_MEDIA_PREVIOUS_NOTIFY": {
                    playPrevious(true);
                    break;
                }
                case "online.oflline.music.player.local.player.ACTION_MEDIA_NEXT_NOTIFY": {
                    playNext(true);
                    break;
                }
                case "online.oflline.music.player.local.player.ACTION_MEDIA_PLAY_PAUSE_NOTIFY": {
                    togglePlay(true);
                    break;
                }
                // With KEY_TIMER_CLOSE_END true, active playback only arms timerStopPending (the
                // expression equals isPlaying()), and onCompletion stops later. Without active
                // playback, the service stops now and the timer is finished and reset. Without the
                // flag, playback stops at once and the timer is left alone.
                case "online.oflline.music.player.local.player.ACTION_TIMER_CLOSE": {
                    boolean isTimerClose = intent.getBooleanExtra("KEY_TIMER_CLOSE_END", false);
                    if (isTimerClose) {
                        timerStopPending = isPlaying() && isTimerClose;
                        if (!isPlaying()) {
                            stop();
                            SleepTimer.getInstance().notifyFinished();
                            SleepTimer.getInstance().reset();
                        }
                    } else {
                        stop();
                    }
                    break;
                }
                // Cancels a deferred timer stop that is still pending.
                case "online.oflline.music.player.local.player.ACTION_TIMER_RESTART": {
                    timerStopPending = false;
                    break;
                }
                default:
                    break;
            }

            "widget".equals(intent.getStringExtra("come_from"));
        }
    }

    /**
     * Releases focus, notifications, preference listener, alarms, receivers and handler messages,
     * so no delayed stop or notice fires on a destroyed service. It also clears the holder
     * reference and the playback helpers.
     */
    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        audioFocusHelper.release();
        mediaNotifier.cancel();
        NotificationHolder.getManager().dismiss(true);
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onDestroy();
        AlarmScheduler.cancelNotification(this);
        unregisterReceivers();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        playbackServiceActive = false;
        PlayServiceHolder.getInstance().setPlayService(null);
        if (soundCloudService != null) {
            soundCloudService.stop();
            soundCloudService = null;
        }
        if (youtubeService != null) {
            youtubeService.stop();
            youtubeService = null;
        }
        DataChangeNotifier.getInstance().deleteObserver(this);
        DataChangeNotifier.getInstance().stopListening();
        // unbindService throws IllegalArgumentException when ProtectService was never bound, for
        // example when ACTION_PROTECT_SERVICE never arrived; the exception is caught here.
        try {
            unbindService(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        Logger.logDebug(TAG, " PlayService onDestroy");
    }

    /**
     * Reacts to DataChangeNotifier changes. With online mode off, every download is stopped. With
     * online mode on, the like notification is shown once, and the LIKE_OPEN_FIRST preference then
     * blocks any repeat.
     */
    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        if (o != null) {
            if (o instanceof DataChangeNotifier) {
                if (!AppConfig.isOnlineEnabled()) {
                    ((DownloadManager) LikeManager.getInstance()).stopAll(false);
                } else if (PreferenceStore.getBoolean("LIKE_OPEN_FIRST", true)) {
                    NotificationHelperFactory.getInstance().createHelper(new LikeNotification(PlayService.this))
                            .show(23);
                    PreferenceStore.putBoolean("LIKE_OPEN_FIRST", false);
                }
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.logDebug(ProtectService.class.getSimpleName(), "PlayService onServiceConnected");
    }

    /**
     * When the protection service drops, it is started again and rebound; a failure is only
     * printed.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.logDebug(ProtectService.class.getSimpleName(), "PlayService onServiceDisconnected");
        try {
            startService(new Intent(this, ProtectService.class));
            bindService(new Intent(this, ProtectService.class), this, BIND_IMPORTANT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buffering start and end toggle the flag before the event is forwarded. Listeners hear info
     * events only while the player is not idle, and the method always returns true.
     */
    @Override
    public boolean onInfo(MediaPlayerWrapper mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                buffering = true;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                buffering = false;
                break;
        }
        if (!isIdle()) {
            for (PlayServiceListener listener : listeners) {
                listener.onPlayerEvent(mp, what, extra);
            }
        }
        return true;
    }

    /**
     * Listeners are told only while the state is preparing or paused, so a prepare that finishes
     * after stop() (state idle) is not announced.
     */
    @Override
    public void onPrepared(MediaPlayerWrapper mp) {
        if (isPreparing() || isPaused()) {
            for (PlayServiceListener listener : listeners) {
                listener.onPlayerPrepared();
            }
        }
    }

    /**
     * The buffering percentage is passed on through onPlayStateChanged.
     */
    @Override
    public void onBufferingUpdate(MediaPlayerWrapper mp, int percent) {
        for (PlayServiceListener listener : listeners) {
            listener.onPlayStateChanged(percent);
        }
    }

    /**
     * Closes the listening span, then advances according to the play mode. If a timer stop is
     * pending, stop() then halts the track that playNext just began and the sleep timer is reset
     * and finished.
     */
    @Override
    public void onCompletion(MediaPlayerWrapper mp) {
        recordPlayTime();
        playNext();
        if (timerStopPending) {
            timerStopPending = false;
            SleepTimer.getInstance().reset();
            SleepTimer.getInstance().notifyFinished();
            stop();
        }
    }

    /**
     * For an extra of -1010 or -1007, deleteCurrentMusic removes the track from the queue, its
     * cache and the database, then skips. For any other error the track only leaves the queue:
     * offline it stops with a toast, online it skips. The method always returns true.
     */
    @Override
    public boolean onError(MediaPlayerWrapper mp, int what, int extra) {
        recordPlayTime();
        if (-1010 == extra || -1007 == extra) {
            deleteCurrentMusic();
        } else {
            playList.remove(currentMusic);
            if (!NetworkUtils.isConnected(getApplicationContext())) {
                stop();
                Toast.makeText(getApplicationContext(), R.string.online_config_load_error_lite, Toast.LENGTH_SHORT).show();
            } else {
                skipAfterError();
            }
        }
        return true;
    }

    @Override
    public boolean isPlaying() {
        return playerState == PlayerState.STATE_PLAYING;
    }

    public boolean isPaused() {
        return playerState == PlayerState.STATE_PAUSE;
    }

    @Override
    public boolean isPreparing() {
        return playerState == PlayerState.STATE_PREPARING;
    }

    public boolean isIdle() {
        return playerState == PlayerState.STATE_IDLE;
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    /**
     * Playing pauses; preparing stops, since there is nothing to pause yet; paused or idle does
     * nothing.
     */
    @Override
    public void pauseOrStop() {
        if (isPlaying()) {
            pause();
        } else if (isPreparing()) {
            stop();
        }
    }

    /**
     * recordPlayTime and hideFloat run even when already idle. pause() turns playing into paused
     * and preparing into idle, so notifyStopped runs only when a preparing track was abandoned
     * (state now idle). Tracks that were playing or already paused stay paused here and are not
     * announced again before the state becomes idle.
     */
    public void stop() {
        Logger.logTaggedWarning("PlayService", "stop()");
        recordPlayTime();
        FloatWindowManager.getInstance().hideFloat();
        if (isIdle()) {
            return;
        }
        pause();
        pendingFloatResume = false;
        youtubePauseTipShown = false;
        pausedByAlarm = false;
        pausedForVideoList = false;
        stopPlayers();
        if (playerState != PlayerState.STATE_PAUSE) {
            notifyStopped();
        }
        playerState = PlayerState.STATE_IDLE;
        for (PlayServiceListener listener : listeners) {
            listener.onPlayStopped();
        }
    }

    @Override
    public void play() {
        togglePlay(false);
    }

    /**
     * Empty queue: a load starts and nothing plays. Preparing: stop. Playing: pause, except that a
     * press while buffering at position 0 is ignored. Paused: resume only if the track is allowed,
     * no Wi-Fi-only block applies and direct play is allowed. Idle: play the current index.
     * Example: with 5 tracks and currentIndex -1, wrapIndex checks track 4, and playAt(-1) wraps
     * to 4 as well.
     */
    public void togglePlay(boolean onNotify) {
        if (loadPlayListIfEmpty()) {
            return;
        }
        if (isPreparing()) {
            stop();
        } else if (isPlaying()) {
            if (buffering) {
                if (getPlayPosition() == 0) {
                    return;
                }
            }
            pause();
        } else if (isPaused()) {
            if (canPlayMusic(playList.get(wrapIndex(getCurrentIndex())), 0, onNotify)) {
                if (!showPlaybackBlockers()) {
                    if (isDirectPlayAllowed()) {
                        start();
                        EventBusManager.getInstance().postEvent(new Stub());
                    }
                    // The float-window check is scheduled even when direct play was not allowed;
                    // the 1002 message then pauses and shows the switch dialog.
                    scheduleRefresh();
                }
            }
        } else {
            if (canPlayMusic(playList.get(wrapIndex(getCurrentIndex())), 0, onNotify)) {
                playAt(getCurrentIndex());
            }
        }
    }

    /**
     * Each start closes the previous listening span and opens a new one. The rest runs only on the
     * change into the playing state, so a repeated callback while already playing does not
     * re-announce the track.
     */
    @Override
    public void onPlayStart() {
        super.onPlayStart();
        recordPlayTime();
        playStartTime = System.currentTimeMillis();
        pausedForVideoList = false;
        if (!isPlaying() && currentMusic != null) {
            playerState = PlayerState.STATE_PLAYING;
            // When a YOUTUBE track's stored duration equals 100 and the player reports a positive
            // duration, the player's value is stored on the track and written to the database.
            if (currentMusic.getMusicType() == Music.MusicType.YOUTUBE
                    && currentMusic.getDuration() == 100 && getCurrentPlayer().getDuration() > 0) {
                currentMusic.setDuration(getCurrentPlayer().getDuration());
                MusicDataManager.getInstance().getDefaultSession()
                        .getMusicDao().rx().update(currentMusic)
                        .subscribe(new SimpleSubscriber<Music>());
            }
            if (!FloatWindowManager.getInstance().isFloatAttached()) {
                FloatWindowManager.getInstance().updateVisibility();
            }
            TaskUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    NotificationHolder.getManager().notifyMusicStarted(currentMusic);
                }
            });
            updateWidget();
            mediaNotifier.update();
            for (PlayServiceListener listener : listeners) {
                listener.onPlayStarted();
            }

            // The helper's last play time is stamped only when playback starts at position 0, so
            // resuming in the middle of a track does not count as a new start.
            if (playbackServiceActive) {
                if (getPlayPosition() == 0) {
                    if (currentMusic != null && currentMusic.getMusicType() == Music.MusicType.SOUND_CLOUD) {
                        if (soundCloudService != null) {
                            soundCloudService.setLastPlayTime(System.currentTimeMillis());
                        }
                    } else if (currentMusic != null && currentMusic.getMusicType() == Music.MusicType.YOUTUBE) {
                        if (youtubeService != null) {
                            youtubeService.setLastPlayTime(System.currentTimeMillis());
                        }
                    }
                }
            }
        }
    }

    /**
     * A resume that follows pause() (pausedByUser set) is consumed: the flag is cleared and a stop
     * is announced instead of playing. Any other resume restarts the player, and a failure is only
     * logged.
     */
    @Override
    public void onResumed() {
        super.onResumed();
        if (pausedByUser) {
            pausedByUser = false;
            notifyStopped();
        } else {
            try {
                getCurrentPlayer().start();
            } catch (Exception e) {
                Logger.logFormatted(e.toString());
            }
        }
    }

    /**
     * Listeners get the position read from the player, not the value passed in.
     */
    @Override
    public void onPositionChanged(int position) {
        super.onPositionChanged(position);
        for (PlayServiceListener listener : listeners) {
            listener.onProgressUpdate(getCurrentPlayer().getCurrentPosition());
        }
    }

    /**
     * The play-mode branch is how togglePlayMode takes effect: it reloads the mode, shows its
     * title as a toast, tells listeners and refreshes the widget.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("PLAY_MODE".equals(key)) {
            playMode = PlayMode.fromIndex(PreferenceStore.getPlayModeIndex());
            Toast.makeText(this,
                    getString(playMode.titleResId), Toast.LENGTH_SHORT).show();
            for (PlayServiceListener playServiceListener : listeners) {
                playServiceListener.onPlayModeChanged(playMode);
            }
            updateWidget();
        } else if ("VIDEO_WIFI_ONLY".equals(key)) {
            showPlaybackBlockers();
        } else if ("settings_float_window_key".equals(key)) {
            if (AppConfig.isFloatWindowEnabled()) {
                if (pendingFloatResume) {
                    play();
                    pendingFloatResume = false;
                }
            } else {
                if (isPlaying() || isPreparing()) {
                    handler.removeMessages(1002);
                    stopForFloatWindow(false);
                }
            }
        }
    }

    /**
     * Reports busy only when the parent reports busy and a track is also playing or preparing.
     */
    @Override
    public boolean isPlaybackBusy() {
        return super.isPlaybackBusy() && (isPlaying() || isPreparing());
    }

    @Override
    protected void onLockStateChanged(boolean locked) {
        // YouTube tracks are taken out of the list while the screen is off and put back after.
        toggleYoutubeRemoval(locked);
    }

    /**
     * With true, an active YOUTUBE track is paused, the full queue is saved, and every YOUTUBE
     * track is removed. With false, the saved queue is restored, without resuming. Example: [A, Y,
     * B] with Y playing becomes [A, B]; Y is no longer found, so the index falls to 0 and A plays.
     */
    @Override
    public void toggleYoutubeRemoval(boolean filterYoutube) {
        boolean shouldPlay = false;
        if (filterYoutube) {
            // 进行过滤
            if (playList.size() <= 0) {
                return;
            }

            shouldPlay = pauseForYoutubeTip();

            removedYoutubeMusics.clear();
            for (int i = 0; i < playList.size(); ++i) {
                Music music = playList.get(i);
                if (music.getMusicType() == Music.MusicType.YOUTUBE) {
                    removedYoutubeMusics.add(music);
                }
            }
            // A queue without YOUTUBE tracks returns before savedPlayList is touched, so a later
            // restore finds nothing to restore.
            if (removedYoutubeMusics.size() <= 0) {
                return;
            }

            savedPlayList.clear();
            savedPlayList.addAll(playList);

            playList.removeAll(removedYoutubeMusics);
        } else {
            // 恢复过滤了的Youtube歌曲
            if (savedPlayList.size() <= 0) {
                return;
            }

            playList.clear();
            playList.addAll(savedPlayList);

            savedPlayList.clear();
        }
        // The index is recomputed against the changed queue by equality; a current track that was
        // removed maps to 0.
        if (currentMusic != null) {
            currentIndex = playList.indexOf(currentMusic);
            if (currentIndex < 0) {
                currentIndex = 0;
            }
        }

        if (shouldPlay && playList.size() > 0) {
            playAt(currentIndex);
        }
    }

    /**
     * Resumes only from preparing or paused, and only when audio focus is granted; otherwise the
     * call does nothing.
     */
    void start() {
        Logger.logTaggedWarning("PlayService", "start()");
        if (!isPreparing() && !isPaused()) {
            return;
        }
        if (audioFocusHelper.requestFocus()) {
            getCurrentPlayer().start();
        }
    }

    /**
     * pausedByUser is set even when nothing was playing, and onResumed consumes it. The pending
     * YOUTUBE path lookup is cancelled. A preparing track is dropped to idle, because there is no
     * position to pause at.
     */
    public void pause() {
        Logger.logTaggedWarning("PlayService", "pause()");
        if (getCurrentPlayer() == null) {
            return;
        }
        pausedByUser = true;

        if (playSubscription != null && !playSubscription.isUnsubscribed()) {
            playSubscription.unsubscribe();
        }
        if (isPlaying()) {
            getCurrentPlayer().pause();
            recordPlayTime();
            playerState = PlayerState.STATE_PAUSE;
        } else if (isPreparing()) {
            playerState = PlayerState.STATE_IDLE;
        }
        // The playback helpers are stopped on every pause while they are active, and they are
        // started again only through prepareAndPlay.
        if (playbackServiceActive) {
            if (soundCloudService != null) {
                soundCloudService.stop();
            }
            if (youtubeService != null) {
                youtubeService.stop();
            }
        }
    }

    /**
     * Seeking only works while the player holds media (playing or paused). Listeners receive the
     * requested position, not a position read back from the player.
     */
    public void seekTo(int msec) {
        if (isPlaying() || isPaused()) {
            getCurrentPlayer().seekTo(msec);
            mediaNotifier.update();
            for (PlayServiceListener listener : listeners) {
                listener.onProgressUpdate(msec);
            }
        }
    }

    /**
     * Returns 0 while idle or preparing, because the player has no position then.
     */
    public int getPlayPosition() {
        if (isPlaying() || isPaused()) {
            return getCurrentPlayer().getCurrentPosition();
        }
        return 0;
    }

    /**
     * Wraps one step only: any negative index becomes the last entry, and any index at or past the
     * end becomes 0. Example with 5 tracks: -3 gives 4 and 7 gives 0. With an empty queue,
     * negatives give -1, so callers check loadPlayListIfEmpty first.
     */
    public int wrapIndex(int index) {
        if (index < 0) {
            index = playList.size() - 1;
        } else if (index >= playList.size()) {
            index = 0;
        }
        return index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * nextOrPrevious is 0 for play/pause, 1 for next and 2 for previous. canPlayMusic passes it on
     * when a blocked track needs a locker fallback.
     */
    public void playAtIndex(boolean onNotify, int nextOrPrevious, int index) {
        index = wrapIndex(index);
        if (!canPlayMusic(playList.get(index), nextOrPrevious, onNotify)) {
            return;
        }
        playAt(index);
    }

    /**
     * Shuffle picks any index, including the current one; single repeats the current track; list
     * mode adds 1. Example with 10 tracks and index 9: nextIndex is 10. If canLoadMore is true,
     * the new songs are appended and index 10 plays. Otherwise wrapIndex sends it to 0.
     */
    public void playNext(final boolean fromNotify) {
        if (loadPlayListIfEmpty()) {
            return;
        }
        nextIndex = -1;
        switch (playMode) {
            case SHUFFLE:
                nextIndex = new Random().nextInt(playList.size());
                playAtIndex(fromNotify, 1, nextIndex);
                break;
            case SINGLE:
                nextIndex = currentIndex;
                playAtIndex(fromNotify, 1, nextIndex);
                break;
            default:
                nextIndex = currentIndex + 1;
                if (playList.size() == nextIndex && canLoadMore()) {
                    loadMusicsAndRun(new Runnable() {
                        @Override
                        public void run() {
                            playAtIndex(fromNotify, 1, nextIndex);
                        }
                    });
                } else {
                    playAtIndex(fromNotify, 1, nextIndex);
                }
                break;
        }
    }

    public void playNext() {
        playNext(false);
    }

    /**
     * In list mode, index -1 from the first track wraps to the last track through wrapIndex in
     * playAtIndex.
     */
    public void playPrevious(boolean fromNotify) {
        if (loadPlayListIfEmpty()) {
            return;
        }
        int index;
        switch (playMode) {
            case SHUFFLE:
                index = new Random().nextInt(playList.size());
                break;
            case SINGLE:
                index = currentIndex;
                break;
            default:
                index = currentIndex - 1;
                break;
        }
        playAtIndex(fromNotify, 2, index);
    }

    public void playPrevious() {
        playPrevious(false);
    }

    /**
     * Does not check canPlayMusic; playAtIndex and togglePlay do that check first. The position is
     * wrapped before it is stored as the current index.
     */
    public void playAt(int position) {
        if (loadPlayListIfEmpty()) {
            return;
        }
        EventBusManager.getInstance().postEvent(new Stub());
        currentIndex = wrapIndex(position);
        playMusic(playList.get(currentIndex));
    }

    /**
     * Returns true while the queue is empty, so every caller aborts. The loaded tracks pass
     * through setPlayList, which selects index 0 and therefore plays it, so the first press still
     * ends in playback. onError is routed to onCompleted, so a failed load also shows the
     * empty-list toast.
     */
    private boolean loadPlayListIfEmpty() {
        if (playList.isEmpty()) {
            if (playListSubscription == null || playListSubscription.isUnsubscribed()) {
                playListSubscription = MusicUtils.loadPlayListMusic("LOCAL_PLAY_LIST_ID")
                        .subscribe(new SimpleSubscriber<List<Music>>() {
                            @Override
                            public void onNext(List<Music> musics) {
                                super.onNext(musics);
                                if (musics != null && musics.size() > 0) {
                                    setPlayList(musics);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                if (playList.size() <= 0) {
                                    Toast.makeText(getApplicationContext(), R.string.play_list_is_empty_lite, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                onCompleted();
                            }
                        });
            }
            return true;
        }
        return false;
    }

    /**
     * currentMusic is set at once, while the recent-play bookkeeping runs on the io scheduler. The
     * track is inserted if it is missing; then an existing recent row gets a new timestamp, or a
     * new row is added. The map returns true only for a new row.
     */
    public void playMusic(final Music music) {
        scheduleRefresh();
        final DaoSession session = MusicDataManager.getInstance().getDefaultSession();
        session.getPlayListDao()
                .queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.RECENT_PLAY.ordinal()))
                .rx()
                .unique()
                .map(new Func1<PlayList, Boolean>() {
                    @Override
                    public Boolean call(PlayList recentPlayList) {
                        // Inserting the track first lets the PlayMusicTable row created below
                        // refer to a stored music id.
                        MusicUtils.insertMusicIfAbsent(music);

                        PlayMusicTableDao dao = session.getPlayMusicTableDao();
                        PlayMusicTable table = dao.queryBuilder()
                                .where(PlayMusicTableDao.Properties.PlayListId.eq(recentPlayList.getPlayListId()),
                                        PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                .unique();
                        if (table == null) {
                            dao.insert(new PlayMusicTable(null,
                                    recentPlayList.getPlayListId(), 0L, System.currentTimeMillis(),
                                    music.getMusicId(), 0L, 0L));
                            MusicUtils.refreshRecentPlayList();
                            return true;
                        }
                        table.setPlayMusicCreateTime(System.currentTimeMillis());
                        dao.update(table);
                        MusicUtils.refreshRecentPlayList();
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedEvent<Boolean>() {
                    // Set from the map result, so the event reports RECENT_PLAY_ADD_EVENT for a
                    // new row and RECENT_PLAY_UPDATE_EVENT for a refreshed one.
                    private String eventName;
                    @Override public String getEventName() { return eventName; }
                    @Override
                    public void onNext(Boolean inserted) {
                        super.onNext(inserted);
                        eventName = (inserted ?
                                "RECENT_PLAY_ADD_EVENT" : "RECENT_PLAY_UPDATE_EVENT");
                    }
                });
        currentMusic = music;

        if (music.getMusicType() == Music.MusicType.LOCAL_MP4 ||
                music.getMusicType() == Music.MusicType.YOUTUBE) {
            Analytics.track(AppContext.getAppContext(), "视频音乐收听次数");
        }

        FirstLaunchTracker.reportPlayTapped();

        // A YOUTUBE track is first prepared with a null path, which only moves the state to
        // preparing and updates the UI. The resolved path is prepared when it arrives. If
        // skipYoutubePath is set, the track goes straight to the else branch with its stored play
        // path.
        if (!skipYoutubePath && currentMusic.getMusicType() == Music.MusicType.YOUTUBE) {
            prepareAndPlay(currentMusic, null);

            if (playSubscription != null && !playSubscription.isUnsubscribed()) {
                playSubscription.unsubscribe();
            }
            playSubscription = music.getYouTubePath(this, new MusicEvent<String>(music) {
                @Override
                public void onNext(String youTubePath) {
                    super.onNext(youTubePath);
                    // If another track became current before the path arrived, the path is
                    // dropped.
                    if (getMusic() == currentMusic) {
                        prepareAndPlay(currentMusic, youTubePath);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    if (getMusic() != currentMusic) {
                        return;
                    }
                    // A BusinessException deletes the track. Without a network the service stops
                    // with a toast; any other failure skips to the next track.
                    if (t instanceof BusinessException) {
                        deleteCurrentMusic();
                    } else if (!NetworkUtils.isConnected(getApplicationContext())) {
                        stop();
                        Toast.makeText(getApplicationContext(), R.string.online_config_load_error_lite, Toast.LENGTH_SHORT).show();
                    } else {
                        playNext();
                    }

                }
            });
        } else {
            prepareAndPlay(music, music.getMusicPlayPath(this));
        }
        AppConfig.increasePlayCount();
    }

    /**
     * The float window is hidden for audio tracks and shown for YOUTUBE and LOCAL_MP4 tracks. The
     * player is then rebuilt and chosen for the track type. An empty path sets no data source but
     * still marks the state as preparing, which is how the YOUTUBE pre-step works.
     */
    private void prepareAndPlay(final Music music, String playPath) {
        try {
            if (currentMusic != null
                    && currentMusic.getMusicType() != Music.MusicType.YOUTUBE
                    && currentMusic.getMusicType() != Music.MusicType.LOCAL_MP4) {
                FloatWindowManager.getInstance().hideFloat();
            } else if (!FloatWindowManager.getInstance().isFloatAttached()) {
                FloatWindowManager.getInstance().updateVisibility();
            }

            restartPlayer();
            selectPlayerForMusic(currentMusic);

            if (!TextUtils.isEmpty(playPath)) {
                buffering = false;
                getCurrentPlayer().setDataSource(playPath);
                getCurrentPlayer().prepare();
            }

            // The state becomes preparing only after prepare() returns without an exception, so
            // the catch blocks below see the earlier state.
            playerState = PlayerState.STATE_PREPARING;
            notifyMusicChanged(music);
            attachPlaybackService(music);
            // The last play time of both helpers is reset to -1 on every track change; onPlayStart
            // stamps it again when playback begins at position 0.
            if (soundCloudService != null) {
                soundCloudService.setLastPlayTime(-1);
            }
            if (youtubeService != null) {
                youtubeService.setLastPlayTime(-1);
            }
            TaskUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    NotificationHolder.getManager().notifyMusicChanged(music);
                }
            });
            updateWidget();
            mediaNotifier.update(currentMusic, playList.size());
            mediaNotifier.update();
            if (AppConfig.isNetworkCheckNeeded(this)) {
                NetworkUtils.isConnected(this);
            }
            // A track that the Wi-Fi-only rule blocks is paused or stopped here, right after it
            // starts preparing.
            showPlaybackBlockers();
            if (music.getMusicId() != null) {
                PreferenceStore.setLastPlayedId(music.getMusicId());
            }
            saveLastPlayListId(music);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            if (PermissionUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                deleteCurrentMusic();
            } else {
                playList.remove(currentMusic);
                skipAfterError();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            createLocalPlayer();
            playMusic(currentMusic);
        }
    }

    /**
     * Runs on a background thread. Any pending auto-stop is removed first and a new one is
     * scheduled, so the one-minute countdown restarts at each pause.
     */
    private void notifyStopped() {
        TaskUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                for (PlayServiceListener listener : listeners) {
                    listener.onPlayPaused();
                }

                NotificationHolder.getManager().notifyMusicUpdated(currentMusic);

                updateWidget();
                mediaNotifier.update();

                // stops the player if it stays paused for a minute
                handler.removeMessages(1005);
                handler.sendEmptyMessageDelayed(1005, 60 * 1000);
                PlaybackController.refreshState();
            }
        });
    }

    /**
     * Inserts at the current index, pushing the current track down, and plays the new track. When
     * the current track is the last one or the index is -1, it inserts at 0. Example: [A, B, C]
     * with index 1 becomes [A, X, B, C] and X plays at index 1. indexOf returns the first equal
     * entry if X was already queued earlier.
     */
    public void addBeforeCurrent(Music music) {
        if (music == null) {
            return;
        }
        int pos = 0;
        if (currentIndex >= 0 && currentIndex < playList.size() - 1) {
            pos = currentIndex;
        }
        playList.add(pos, music);
        currentIndex = playList.indexOf(music);

        selectIndex(currentIndex);
    }

    /**
     * Inserts right after the current track. selectIndex then keeps the current track when it is
     * playing, and otherwise starts it. With index -1 the track goes to position 0, and
     * selectIndex(-1) maps to 0, so the new track plays.
     */
    public void addAfterCurrent(Music music) {
        if (music == null) {
            return;
        }
        int wrapIndex = 0;
        if (currentIndex >= 0 && currentIndex <= playList.size() - 1) {
            wrapIndex = currentIndex + 1;
        }
        playList.add(wrapIndex, music);

        selectIndex(currentIndex);
    }

    /**
     * Same placement as addAfterCurrent, but for a whole collection; a null or empty collection
     * does nothing.
     */
    public void addAllAfterCurrent(Collection<Music> musicList) {
        if (musicList == null || musicList.size() <= 0) {
            return;
        }
        int wrapIndex = 0;
        if (currentIndex >= 0 && currentIndex <= playList.size() - 1) {
            wrapIndex = currentIndex + 1;
        }
        playList.addAll(wrapIndex, musicList);

        selectIndex(currentIndex);
    }

    public void setPlayList(List<Music> playList) {
        setPlayList(playList, 0);
    }

    public void setPlayList(List<Music> playList, int playIndex) {
        setPlayList(null, playList, playIndex);
    }

    /**
     * Any running load is cancelled first. Then the queue is refilled with playable tracks only,
     * and playIndex is mapped from the input list to the filtered one. Example: [A, B, C] with B
     * unplayable and playIndex 2 becomes [A, C] with index 1. If the chosen track itself was
     * filtered out, the original index is kept. A null or empty list with an interactor clears the
     * queue and selects after the load.
     */
    public void setPlayList(PlayListInteractor interactor, List<Music> playList, int playIndex) {
        this.playListInteractor = interactor;
        cancelLoading();
        final int index = playIndex;
        if (playList != null && playList.size() > 0) {
            this.playList.clear();
            for (Music music : playList) {
                if (MusicUtils.isPlayable((MusicEntity) music)) {
                    this.playList.add(music);
                }
            }
            if (playList.size() > playIndex) {
                Music music = playList.get(playIndex);
                int position = this.playList.indexOf(music);
                if (position >= 0) {
                    playIndex = position;
                }
            }
            if (this.playList.size() > 0) {
                selectIndex(playIndex);
            }
        } else if (playListInteractor != null) {
            this.playList.clear();
            loadMusicsAndRun(new Runnable() {
                @Override
                public void run() {
                    if (PlayService.this.playList.size() > 0) {
                        selectIndex(index);
                    }
                }
            });
        }
    }

    /**
     * The queue is emptied before stop(), and the index and track are reset afterwards, so
     * listeners and the widget see an empty player.
     */
    public void clearPlayList() {
        playList.clear();
        stop();
        currentIndex = -1;
        currentMusic = null;
        notifyCleared();
        updateWidget();
    }

    /**
     * Long.MIN_VALUE clears the stored last-played id, so restoreLastPlayed falls back to index 0
     * next time.
     */
    private void notifyCleared() {
        PreferenceStore.setLastPlayedId(Long.MIN_VALUE);
        TaskUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                for (PlayServiceListener listener : listeners) {
                    listener.onServiceStopped();
                }
            }
        });
    }

    /**
     * Only SOUND_CLOUD and YOUTUBE tracks can activate a helper, and only when the helper reports
     * it is enabled. Any other type turns the flag off.
     */
    private void attachPlaybackService(Music music) {
        if (music != null && music.getMusicType() == Music.MusicType.SOUND_CLOUD) {
            if (soundCloudService != null) {
                playbackServiceActive = soundCloudService.isEnabled(getApplicationContext());
                if (playbackServiceActive) {
                    soundCloudService.start(music, getApplicationContext());
                }
            }
        } else if (music != null && music.getMusicType() == Music.MusicType.YOUTUBE) {
            if (youtubeService != null) {
                playbackServiceActive = youtubeService.isEnabled(getApplicationContext());
                if (playbackServiceActive) {
                    youtubeService.start(music, getApplicationContext());
                }
            }
        } else {
            playbackServiceActive = false;
        }
    }

    /**
     * Listeners are called on a background thread.
     */
    private void notifyMusicChanged(final Music music) {
        if (music == null) {
            return;
        }
        TaskUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                for (PlayServiceListener listener : listeners) {
                    listener.onMusicChanged(music);
                }
            }
        });
    }

    /**
     * Matches by equals, not by identity; testMusic must not be null.
     */
    public int indexOfMusic(List<Music> musicList, Music testMusic) {
        for (int i = 0; i < musicList.size(); ++i) {
            if (testMusic.equals(musicList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Pro users are not counted. Each span adds its elapsed milliseconds to a running total, and a
     * negative span, such as after a clock change, counts as 0. Example: start 10000 and now 70000
     * adds 60000 to the stored total.
     */
    public void recordPlayTime() {
        if (AppConfig.isProUser()) {
            return;
        }
        if (playStartTime > 0) {
            String key = "PREFS_KEY_MUSIC_PLAY_TIME";
            long previousTime = PreferenceStore.getLong(key, 0);
            long currentTime = System.currentTimeMillis() - playStartTime;
            if (currentTime < 0) {
                currentTime = 0;
            }
            PreferenceStore.putLong(key, previousTime + currentTime);
            playStartTime = -1;
        }
    }

    private void cancelLoading() {
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
    }

    /**
     * An index out of range or at 0 or below becomes 0. If that track is not the one currently
     * playing, it is played. If it is the one playing, playback keeps going, and only a changed
     * playListId is copied onto the current track, saved and announced.
     */
    private void selectIndex(int index) {
        if (playList.size() <= index || index <= 0) {
            index = 0;
        }
        if (!isCurrentlyPlaying(playList.get(index))) {
            playAt(index);
        } else {
            if (playList.size() > index) {
                Music music = playList.get(index);
                if (music != null && currentMusic != null
                        && music.equals(currentMusic)
                        && !TextUtils.equals(music.playListId, currentMusic.playListId)) {
                    currentMusic.playListId = music.playListId;
                    saveLastPlayListId(currentMusic);
                    notifyMusicChanged(currentMusic);
                }
            }
        }
    }

    /**
     * Filled during loadRecentPlayList from the recent list's playing-list id and stamped onto
     * each restored track.
     */
    private String recentPlayListId;

    /**
     * A paused track counts as not playing, so selectIndex restarts it from the beginning.
     */
    private boolean isCurrentlyPlaying(Music music) {
        return music != null && isPlaying() && currentMusic != null && currentMusic.equals(music);
    }

    /**
     * Finds the recent-play list row and streams its entries ordered by play order, then by
     * creation time, both descending. Entries whose track no longer exists are deleted as they
     * pass the filter. Tracks reach the main thread in batches of up to 500 and are appended to
     * the existing queue; when the stream completes, the last played track is restored.
     */
    public void loadRecentPlayList() {
        MusicDataManager manager = MusicDataManager.getInstance();
        final DaoSession session = manager.getDefaultSession();
        final PlayListDao playListDao = session.getPlayListDao();
        final PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
        playListDao.queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.RECENT_PLAY.ordinal()))
                .rx()
                .unique()
                .flatMap(new Func1<PlayList, rx.Observable<PlayMusicTable>>() {
                    @Override
                    public rx.Observable<PlayMusicTable> call(PlayList recentPlayList) {
                        recentPlayListId = recentPlayList.getPlayingListId();
                        return playMusicTableDao.queryBuilder()
                                .where(PlayMusicTableDao.Properties.PlayListId.eq(recentPlayList.getPlayListId()))
                                .orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder,
                                        PlayMusicTableDao.Properties.PlayMusicCreateTime)
                                .rx()
                                .oneByOne();
                    }
                })
                .onBackpressureBuffer()
                .filter(new Func1<PlayMusicTable, Boolean>() {
                    @Override
                    public Boolean call(PlayMusicTable playMusicTable) {
                        if (playMusicTable.getMusic() == null) {
                            playMusicTableDao.delete(playMusicTable);
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .map(new Func1<PlayMusicTable, Music>() {
                    @Override
                    public Music call(PlayMusicTable table) {
                        Music music = table.getMusic();
                        music.playListId = recentPlayListId;
                        return music;
                    }
                })
                .buffer(500)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        playList.addAll(musics);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (!playList.isEmpty()) {
                            restoreLastPlayed();
                            // restoreLastPlayed has just set currentIndex inside the non-empty
                            // queue, so this lookup stays in range.
                            currentMusic = playList.get(currentIndex);
                            TaskUtils.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    NotificationHolder.getManager().notifyMusicUpdated(currentMusic);
                                }
                            });
                            updateWidget();
                        }
                        for (PlayServiceListener listener : listeners) {
                            listener.onPlaylistChanged();
                        }
                    }
                });
    }

    /**
     * If the current track is removed, the index steps back one, so playNext (list mode) lands on
     * the track that moved into its slot. Example: [A, B, C] with B at 1 removed gives [A, C]; the
     * index becomes 0 and playNext plays C. When not active, the earlier track becomes current,
     * and index -1 resets to 0.
     */
    public void removeFromPlayList(Music music) {
        if (music == null) {
            return;
        }
        if (playList.contains(music)) {
            playList.remove(music);

            if (playList.isEmpty()) {
                clearPlayList();
                return;
            }
            if (currentMusic != null) {
                if (currentMusic.equals(music)) {
                    currentIndex--;

                    if (isPlaying() || isPreparing()) {
                        playNext();
                        return;
                    } else {
                        if (currentIndex < 0 || currentIndex > playList.size()) {
                            currentIndex = 0;
                        }

                        currentMusic = playList.get(currentIndex);
                        notifyMusicChanged(currentMusic);
                    }
                } else {
                    // Removing another track can shift the current one, so its index is looked up
                    // again.
                    currentIndex = playList.indexOf(currentMusic);
                }
            }
        }
    }

    public Music getCurrentMusic() {
        return currentMusic;
    }

    public List<Music> getPlayList() {
        return playList;
    }

    /**
     * Falls back to index 0 when the stored id is not in the queue, then writes back both the id
     * and the list id of the chosen track.
     */
    public void restoreLastPlayed() {
        long lastPlayedId = PreferenceStore.getLastPlayedId();
        int position = 0;
        for (int i = 0; i < playList.size(); ++i) {
            if (playList.get(i).getMusicId() == lastPlayedId) {
                position = i;
                break;
            }
        }
        currentIndex = position;
        PreferenceStore.setLastPlayedId(playList.get(currentIndex).getMusicId());
        saveLastPlayListId(playList.get(currentIndex));
    }

    /**
     * The track leaves the queue at once. The map then deletes its cached file, its Music row and
     * every PlayMusicTable row that refers to it. Success and failure both end in skipAfterError.
     */
    private void deleteCurrentMusic() {
        playList.remove(currentMusic);
        rx.Observable.just(currentMusic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        music.deleteCached(getApplicationContext());

                        MusicDataManager.getInstance().getDefaultSession()
                                .getMusicDao().delete(music);
                        PlayMusicTableDao dao = MusicDataManager.getInstance().getDefaultSession()
                                .getPlayMusicTableDao();
                        dao.deleteInTx(dao.queryBuilder()
                                .where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                .list());

                        return music;
                    }
                })
                .subscribe(new DbChangedEvent<Music>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onCompleted();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        skipAfterError();
                    }
                });
    }

    /**
     * An empty queue clears everything. Otherwise the index steps back one when above 0, because
     * the failed track was already removed and later tracks have moved up. Example: [A, B, C] with
     * B failing at index 1 gives [A, C], index 0, and playNext plays C.
     */
    private void skipAfterError() {
        if (playList.size() <= 0) {
            clearPlayList();
            return;
        }
        if (currentIndex > 0) {
            currentIndex--;
        }
        playNext();
        for (PlayServiceListener listener : listeners) {
            listener.onPlayCompleted();
        }
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    /**
     * Cycles through the PlayMode values in order and wraps after the last. Only the preference is
     * written; the playMode field changes when onSharedPreferenceChanged fires.
     */
    public void togglePlayMode() {
        int index = playMode.ordinal();
        PlayMode[] playModes = PlayMode.values();
        index++;
        if (index >= playModes.length) {
            index = 0;
        }
        PreferenceStore.setPlayMode(index);
    }

    /**
     * The state is broadcast only when at least one widget instance exists. A preparing track
     * counts as playing for the widget.
     */
    protected void updateWidget() {
        Intent stateIntent = new Intent(this, LiteMusicWidgetProvider.class);
        stateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        if (musicState == null) {
            musicState = new MusicState();
        }
        musicState.setMusic(currentMusic);
        musicState.setIsPlaying(isPlaying() || isPreparing());
        musicState.setPlayMode(playMode);

        stateIntent.putExtra("WIDGET_STATE", musicState);
        int[] ids = AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, LiteMusicWidgetProvider.class));
        if (ids != null && ids.length > 0) {
            stateIntent.putExtra("appWidgetIds", ids);
            sendBroadcast(stateIntent);
        }
    }

    /**
     * Returns 0 while idle or preparing, since no duration is known yet.
     */
    public int getDuration() {
        return isIdle() || isPreparing() ? 0 : getCurrentPlayer().getDuration();
    }

    /**
     * Returns true only when it paused or stopped an active YOUTUBE track. toggleYoutubeRemoval
     * uses this to start another track after filtering. The tip flag records whether the dialog
     * was shown.
     */
    public boolean pauseForYoutubeTip() {
        if (currentMusic != null && currentMusic.getMusicType() == Music.MusicType.YOUTUBE) {
            if (isPlaying() || isPreparing()) {
                pauseOrStop();
                youtubePauseTipShown = DialogHelper.getInstance().showYoutubePauseTips(this);
                return true;
            }
        }
        return false;
    }

    /**
     * Applies only when direct play is not allowed. Active playback is marked for resumption when
     * the float window is turned on, then paused or stopped; the tip dialog is shown when
     * requested.
     */
    public void stopForFloatWindow(boolean showTip) {
        if (!isDirectPlayAllowed()) {
            if (isPlaying() || isPreparing()) {
                pendingFloatResume = true;
            }
            FloatWindowManager.getInstance().closeIfPlayerIdle();
            pauseOrStop();
            if (showTip) {
                DialogHelper.getInstance().showFloatSwitchDialog(this);
            }
        }
    }

    public void setPlaybackAdsShowing(boolean showing) {
        playbackAdsShowing = showing;
    }

    public boolean isYoutubeTipShown() {
        return youtubePauseTipShown;
    }

    public void setYoutubePauseTipShown(boolean shown) {
        youtubePauseTipShown = shown;
    }

    /**
     * Removing the old message first means that rapid calls leave a single check, 500 ms after the
     * last call.
     */
    public void scheduleRefresh() {
        handler.removeMessages(1002);
        handler.sendEmptyMessageDelayed(1002, 500);
    }

    /**
     * Direct play is allowed with no current track, with a track that is neither YOUTUBE nor
     * LOCAL_MP4, with display mode NONE, or with the float window enabled.
     */
    public boolean isDirectPlayAllowed() {
        DisplayMode mode = FloatWindowManager.getInstance().getDisplayMode();
        return currentMusic == null || ((currentMusic.getMusicType() != Music.MusicType.YOUTUBE
                && currentMusic.getMusicType() != Music.MusicType.LOCAL_MP4)
                || mode == DisplayMode.NONE || AppConfig.isFloatWindowEnabled());
    }

    /**
     * A YOUTUBE track is refused when online mode is off and a network or region restriction
     * applies. For user actions, handleLockerNotify then looks for an alternative. Any other track
     * is allowed unless an alarm paused playback.
     */
    public boolean canPlayMusic(Music music, int nextOrPrevious, boolean fromUserAction) {
        if (!AppConfig.isOnlineEnabled() && music != null && music.getMusicType() == Music.MusicType.YOUTUBE
                && (AppSignatureUtils.isNetworkRestricted(getApplicationContext())
                || AppSignatureUtils.isRegionRestricted(getApplicationContext()))) {
            if (fromUserAction) {
                handleLockerNotify(nextOrPrevious);
            }
            return false;
        }
        return !pausedByAlarm;
    }

    /**
     * The codes come from the callers: togglePlay passes 0, playNext passes 1 and playPrevious
     * passes 2. Code 0 goes straight to the main screen; next and previous first try a track that
     * is not YOUTUBE.
     */
    private void handleLockerNotify(int nextOrPrevious) {
        if (nextOrPrevious == 0) {
            //不是点的按钮，需要弹通知
            showLockerNotify(nextOrPrevious);
        } else if (nextOrPrevious == 1) {
            playNextOrNotify(nextOrPrevious);
        } else if (nextOrPrevious == 2) {
            playPreviousOrNotify(nextOrPrevious);
        }
    }

    /**
     * 播放上一首，如果上一首是youtube，notify
     *
     * @param nextOrPrevious 上一首还是下一首
     */
    private void playPreviousOrNotify(int nextOrPrevious) {
        int index = -1;
        switch (playMode) {
            case SHUFFLE:
                index = randomNonYoutubeIndex();
                break;
            case SINGLE:
                if (currentIndex != -1 && currentIndex < playList.size() && playList.get(currentIndex).getMusicType() != Music.MusicType.YOUTUBE) {
                    index = currentIndex;
                }
                break;
            default:
                index = previousNonYoutubeIndex();
                break;
        }
        // With no track outside YOUTUBE, the main screen opens with the locker extras and an
        // overlay toast is shown.
        if (index != -1) {
            playAt(index);
        } else {
            openMainFromLocker(nextOrPrevious);
            ToastUtils.showOverlayToast(R.string.locker_notify_play_lite);
        }
    }


    /**
     * 从锁屏点击播放按钮，如果是youtube，notify
     *
     * @param nextOrPrevious 上一首还是下一首
     */
    private void showLockerNotify(int nextOrPrevious) {
        openMainFromLocker(nextOrPrevious);
        ToastUtils.showOverlayToast(R.string.locker_notify_play_lite);
    }

    /**
     * 播放下一首，如果下一首是youtube，notify
     *
     * @param nextOrPrevious 上一首还是下一首
     */
    private void playNextOrNotify(int nextOrPrevious) {
        int index = -1;
        switch (playMode) {
            case SHUFFLE:
                index = randomNonYoutubeIndex();
                break;
            case SINGLE:
                if (currentIndex != -1 && currentIndex < playList.size() && playList.get(currentIndex).getMusicType() != Music.MusicType.YOUTUBE) {
                    index = currentIndex;
                }
                break;
            default:
                index = nextNonYoutubeIndex();
                break;
        }
        // playAt is called directly, so the chosen track skips canPlayMusic; the index search has
        // already excluded YOUTUBE tracks.
        if (index != -1) {
            playAt(index);
        } else {
            openMainFromLocker(nextOrPrevious);
            ToastUtils.showOverlayToast(R.string.locker_notify_play_lite);
        }
    }

    /**
     * 随机播放，下一首
     */
    public int randomNonYoutubeIndex() {
        // Maps compact positions to real indexes, then picks one at random. Example: [Y, A, Y, B]
        // gives {0 to 1, 1 to 3}; nextInt(2) then returns 1 or 3.
        HashMap<Integer, Integer> map = new HashMap<>();
        if (playList == null || playList.isEmpty()) {
            return -1;
        }
        int index = 0;
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getMusicType() != Music.MusicType.YOUTUBE) {
                map.put(index, i);
                index++;
            }
        }
        if (!map.isEmpty()) {
            return map.get(new Random().nextInt(index));
        }
        return -1;
    }

    /**
     * 列表播放，下一首
     */
    public int nextNonYoutubeIndex() {
        // Scans forward from the track after the current one, then wraps from 0 up to and
        // including the current index, so a lone non-YOUTUBE current track can be chosen again.
        // Example: [A, Y, Y] with index 0 finds nothing ahead, and the wrap returns 0.
        if (playList == null || playList.isEmpty()) {
            return -1;
        }
        int index = -1;
        if (currentIndex == -1) {
            for (int i = 0; i < playList.size(); i++) {
                if (playList.get(i).getMusicType() != Music.MusicType.YOUTUBE) {
                    index = i;
                    break;
                }
            }
            return index;
        }
        for (int i = currentIndex + 1; i < playList.size(); i++) {
            if (playList.get(i).getMusicType() != Music.MusicType.YOUTUBE) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            return index;
        }
        for (int i = 0; i <= currentIndex; i++) {
            if (playList.get(i).getMusicType() != Music.MusicType.YOUTUBE) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 列表播放，上一首
     */
    public int previousNonYoutubeIndex() {
        // Mirrors nextNonYoutubeIndex: it scans backward from the track before the current one,
        // then wraps from the end down to and including the current index. Index -1 returns the
        // first track that is not YOUTUBE.
        if (playList == null || playList.isEmpty()) {
            return -1;
        }
        int index = -1;
        if (currentIndex == -1) {
            for (int i = 0; i < playList.size(); i++) {
                if (playList.get(i).getMusicType() != Music.MusicType.YOUTUBE) {
                    index = i;
                    break;
                }
            }
            return index;
        }
        for (int i = currentIndex - 1; i >= 0 && currentIndex >= 0; i--) {
            if (playList.get(i).getMusicType() != Music.MusicType.YOUTUBE) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            return index;
        }
        for (int i = playList.size() - 1; i >= currentIndex; i--) {
            if (playList.get(i).getMusicType() != Music.MusicType.YOUTUBE) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * SINGLE_TOP reuses a main activity already at the top. The extras tell it the entry came from
     * the locker and which button was pressed.
     */
    private void openMainFromLocker(int nextOrPrevious) {
        Intent intent = new Intent(this, LiteMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_LOCKER_NOTIFY_TYPE", nextOrPrevious);
        intent.putExtra("KEY_FROM_LOCKER", true);
        PlayListNavigator.sendOrStart(intent, this);
    }

    /**
     * Returns true only when it paused or stopped the current track. Local MP3s, downloaded tracks
     * and, under the Wi-Fi-only setting, cached tracks are exempt, as is an idle player. For
     * network types 4, 0 and 1 playback is paused, with the dialog check for 4 and a toast for 0
     * and 1; any other type allows playback.
     */
    private boolean showPlaybackBlockers() {
        if (currentMusic == null) {
            return false;
        }
        if (currentMusic.getMusicType() == Music.MusicType.LOCAL_MP3
                || currentMusic.isDownloaded()) {
            return false;
        }
        if (AppConfig.isVideoWifiOnly()) {
            if (currentMusic.isCached(this)) {
                return false;
            }
            int networkType = NetworkUtils.getNetworkType(this);
            if (!isIdle()) {
                if (networkType == 4) {
                    pauseOrStop();
                    DialogHelper.getInstance().isActivityAlive(this);
                } else if (networkType == 0
                        || networkType == 1
                ) {
                    pauseOrStop();
                    Toast.makeText(getApplicationContext(), R.string.online_config_load_error_lite, Toast.LENGTH_SHORT).show();
                } else {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Set by pause() and consumed by onResumed, which then announces a stop instead of restarting
     * the player.
     */
    private boolean pausedByUser;

    /**
     * More songs can be loaded only through an interactor that still reports its first load.
     */
    public boolean canLoadMore() {
        return playListInteractor != null && playListInteractor.isFirstLoad();
    }

    public void loadMoreSongs() {
        loadMusicsAndRun(null);
    }

    /**
     * Without an eligible interactor, failure is reported at once. An empty queue is marked
     * preparing while loading. Loaded entities are saved as Music, filtered to playable ones and
     * appended; then the callback runs and success is reported. On error the callback is skipped
     * and failure is reported.
     */
    private void loadMusicsAndRun(final Runnable callback) {
        if (playListInteractor != null && playListInteractor.isFirstLoad()) {
            if (playList.size() <= 0) {
                playerState = PlayerState.STATE_PREPARING;
            }
            cancelLoading();
            loadSubscription = playListInteractor.loadSongs()
                    .map(new Func1<List<MusicEntity>, List<Music>>() {
                        @Override
                        public List<Music> call(List<MusicEntity> musicEntities) {
                            return musicConverter.saveAll(musicEntities, false);
                        }
                    })
                    .map(new Func1<List<Music>, List<Music>>() {
                        @Override
                        public List<Music> call(List<Music> musics) {
                            if (musics != null && musics.size() > 0) {
                                ArrayList<Music> list = new ArrayList<>();
                                for (Music music : musics) {
                                    if (MusicUtils.isPlayable((MusicEntity) music)) {
                                        list.add(music);
                                    }
                                }
                                return list;
                            }
                            return musics;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<Music>>() {
                        @Override
                        public void onNext(List<Music> musics) {
                            super.onNext(musics);
                            if (musics != null && musics.size() > 0) {
                                PlayService.this.playList.addAll(musics);
                            }
                            if (callback != null) {
                                callback.run();
                            }
                            notifyLoadFinished(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            notifyLoadFinished(false);
                        }
                    });
        } else {
            notifyLoadFinished(false);
        }
    }

    /**
     * Listeners are called on a background thread.
     */
    private void notifyLoadFinished(final boolean success) {
        TaskUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                for (PlayListInteractor.Listener listener : playListListeners) {
                    listener.onResult(success);
                }
            }
        });
    }

    /**
     * The recent-track notice applies only when the hour is 11, because the test excludes both 10
     * and 12. It uses the newest recent-play entry, and only if that entry was created today. The
     * time notification is checked separately and can also be shown.
     */
    private void showNotifications() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        if (hour > 10 && hour < 12) {
            MusicDataManager musicDataManager = MusicDataManager.getInstance();
            final DaoSession session = musicDataManager.getSession(false);
            final PlayListDao playListDao = session.getPlayListDao();
            final PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();

            playListDao.queryBuilder()
                    .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.RECENT_PLAY.ordinal()))
                    .rx()
                    .unique()
                    .map(new Func1<PlayList, Music>() {
                        @Override
                        public Music call(PlayList recentPlayList) {
                            List list = playMusicTableDao.queryBuilder()
                                    .where(PlayMusicTableDao.Properties.PlayListId.eq(recentPlayList.getPlayListId()))
                                    .orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder,
                                            PlayMusicTableDao.Properties.PlayMusicCreateTime)
                                    .list();
                            if (list == null || list.size() <= 0) {
                                return null;
                            }
                            PlayMusicTable table = (PlayMusicTable) list.get(0);
                            if (table.getPlayMusicCreateTime() > TimeUtils.getTodayStart().getTime()) {
                                return table.getMusic();
                            }
                            return null;
                        }
                    })
                    .map(new Func1<Music, Music>() {
                        @Override
                        public Music call(Music music) {
                            MusicUtils.cacheOnlineMusic(PlayService.this);
                            return music;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SimpleSubscriber<Music>() {
                        @Override
                        public void onNext(Music music) {
                            super.onNext(music);
                            NotificationHelperFactory.getInstance().createHelper(new MusicNotification(PlayService.this, music))
                                    .show(2);
                            PreferenceStore.putLong("last_notification", System.currentTimeMillis());
                        }
                    });
        }
        if (LiteAlarmReceiver.isNotificationTime(hour, minute)) {
            NotificationHelperFactory.getInstance().createHelper(new TimeNotification(getApplicationContext()))
                    .show(2);
            PreferenceStore.putLong("last_notification", System.currentTimeMillis());
        }
    }

    /**
     * Resumes once after the YOUTUBE pause tip if nothing else started meanwhile, then clears the
     * flag in either case.
     */
    public void checkYoutubePauseTip() {
        if (youtubePauseTipShown) {
            if (isIdle() || isPaused()) {
                play();
            }
            youtubePauseTipShown = false;
        }
    }

    /**
     * The flag is set only when the alarm interrupted active playback, so onAlarmMusicStop resumes
     * only in that case.
     */
    private void onAlarmMusicStart() {
        if (isPlaying() || isPreparing()) {
            pauseOrStop();
            pausedByAlarm = true;
        }
    }

    private void onAlarmMusicStop() {
        if (!pausedByAlarm) {
            return;
        }
        pausedByAlarm = false;
        play();
    }

    /**
     * The interactor's list id takes priority; without an interactor, the track's own playListId
     * is stored.
     */
    private void saveLastPlayListId(Music music) {
        if (playListInteractor != null) {
            PreferenceStore.setPlayingListId(playListInteractor.getPlayListId());
        } else {
            PreferenceStore.setPlayingListId(music.playListId);
        }
    }

    /**
     * A null listener is ignored, and a listener already in the set is not added again.
     */
    public void addPlayListListener(PlayListInteractor.Listener playListener) {
        if (playListener == null) {
            return;
        }

        if (!playListListeners.contains(playListener)) {
            playListListeners.add(playListener);
        }
    }

    public void removePlayListListener(PlayListInteractor.Listener playListener) {
        if (playListListeners.contains(playListener)) {
            playListListeners.remove(playListener);
        }
    }

    public void addListener(PlayServiceListener playListener) {
        if (playListener == null) {
            return;
        }

        if (!listeners.contains(playListener)) {
            listeners.add(playListener);
        }
    }

    public void removeListener(PlayServiceListener playListener) {
        if (listeners.contains(playListener)) {
            listeners.remove(playListener);
        }
    }

    public void addPlayerListener(PlayServiceListener.PlayerListener playerListener) {
        if (playerListener == null) {
            return;
        }

        if (!playerListeners.contains(playerListener)) {
            playerListeners.add(playerListener);
        }
    }

    public void removePlayerListener(PlayServiceListener.PlayerListener playerListener) {
        if (playerListeners.contains(playerListener)) {
            playerListeners.remove(playerListener);
        }
    }

    /**
     * Registers the Wi-Fi and connectivity receiver and the noisy-audio receiver for headset and
     * Bluetooth changes; the headset-plug action is added on Lollipop and later. The notification
     * and notification-click receivers are registered at runtime only on Android O and later.
     */
    private void registerReceivers() {
        wifiStateReceiver = new WifiStateReceiver();
        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiStateReceiver, wifiFilter);

        noisyReceiver = new LiteNoisyAudioStreamReceiver();
        IntentFilter noisyFilter = new IntentFilter();
        noisyFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            noisyFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        }
        noisyFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(noisyReceiver, noisyFilter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            alarmReceiver = new LiteAlarmReceiver();
            IntentFilter alarmFilter = new IntentFilter("online.oflline.music.player.local.player.Notification");
            registerReceiver(alarmReceiver, alarmFilter);

            notificationClickReceiver = new LiteNotificationClickReceiver();
            IntentFilter clickFilter = new IntentFilter("online.oflline.music.player.local.player.NOTIFICATION_CLICK");
            registerReceiver(notificationClickReceiver, clickFilter);
        }
    }

    /**
     * All unregister calls share one try block, so an exception prints its trace and the rest of
     * the block is skipped.
     */
    private void unregisterReceivers() {
        try {
            if (wifiStateReceiver != null) {
                unregisterReceiver(wifiStateReceiver);
            }
            if (noisyReceiver != null) {
                unregisterReceiver(noisyReceiver);
            }
            if (notificationClickReceiver != null) {
                unregisterReceiver(notificationClickReceiver);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (alarmReceiver != null) {
                    unregisterReceiver(alarmReceiver);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The AIDL play method is implemented as empty, so the remote play call on this binder has no
     * effect.
     */
    abstract class PlayServiceStub extends IPlayAidl.Stub {

        @Override
        public void play(int mode, long position, boolean isOline, float mediaDuration, double lp, String hp) {
        }

    }

    /**
     * Binder for in-process clients: getService hands back the running service, whose public
     * methods are then called directly.
     */
    public class LocalBinder extends PlayServiceStub {

        public PlayService getService() {
            return PlayService.this;
        }

    }

    /**
     * Wi-Fi state changes and network-state changes each restart their own delayed handler message
     * (4 s and 5 s), so a burst of broadcasts gives a single check. Connectivity changes post the
     * current connected flag on the event bus.
     */
    public class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                handler.removeMessages(1003);
                handler.sendEmptyMessageDelayed(1003, 4 * 1000);
            } else if (TextUtils.equals(action, WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                handler.removeMessages(1004);
                handler.sendEmptyMessageDelayed(1004, 5 * 1000);
            } else if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                EventBusManager.getInstance().postEvent(
                        new VisibleHolder(NetworkUtils.isConnected(getApplicationContext()))
                );
            }
        }
    }

}
