/*
 * Tests PlayService end to end and holds helpers the other test classes import: building a bound
 * service with RxJava's IO and computation schedulers made immediate, registering fake media for
 * local songs, storing songs in the database, and reading the recent-play list. Services built by
 * startService are kept in a static list, so stopServices can destroy them all after each test,
 * whichever class started them. Local tracks are checked through the shadow MediaPlayer, and
 * YouTube tracks through the JavascriptBridge the page's player calls and the URL the service
 * loads into its WebView.
 */
package offline.music.free.music.downloader.iplay.songs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.webkit.WebView;

import com.free.music.lite.player.local.LocalPlayer;
import com.free.music.lite.player.youtube.JavascriptBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Album;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Artist;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.MusicDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Play a track (local through MediaPlayer, YouTube through the in-page player), recent plays. */
@RunWith(RobolectricTestRunner.class)
public class PlayServiceTest {

    public static PlayService startService() {
        // Immediate schedulers run Rx work on the calling thread, so the work a call sets off has
        // finished once idle() returns; the hooks stay installed until stopServices resets them.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        TestSupport.startBehindSignatureCheck();
        // create() runs only onCreate; no start intent is delivered here.
        ServiceController<PlayService> controller = Robolectric.buildService(PlayService.class).create();
        // A controller left off this list would never be destroyed by stopServices.
        started.add(controller);
        // The service is taken from its LocalBinder, as a bound screen would get it.
        PlayService service = ((PlayService.LocalBinder) controller.get()
                .onBind(new Intent(RuntimeEnvironment.getApplication(), PlayService.class))).getService();
        // Drains what onCreate posted, so a restarted service already has its restored queue when
        // returned, as the restart test relies on.
        idle();
        return service;
    }

    /**
     * Static, so tests in other classes that start services through these helpers share one list.
     */
    private static final List<ServiceController<PlayService>> started = new ArrayList<>();

    /** Ends the services a test started, so none of them keeps listening on the shared event bus. */
    public static void stopServices() {
        for (ServiceController<PlayService> controller : started) {
            controller.destroy();
        }
        started.clear();
        RxJavaHooks.reset();
    }

    public static void idle() {
        // Runs the tasks posted to the main thread that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A local song as the library stores it, with a MediaPlayer data source behind its path. */
    public static Music local(String name) {
        // The path comes from the name, so "b" gives /sdcard/Music/b.mp3, which later assertions
        // look up.
        String path = "/sdcard/Music/" + name + ".mp3";
        // 180000 ms long with no preparation delay; the shadow player needs this entry before it
        // can prepare the path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        return stored(new Music(Music.MusicType.LOCAL_MP3, null, name, 0, 0, 180000, path, name + ".mp3",
                1000, 0, 0, null, 0, null, false, 0, false));
    }

    public static Music youtube(String videoId) {
        // The video id fills both the name and the path slots; the deletion test queries the Path
        // column by video id.
        return stored(new Music(Music.MusicType.YOUTUBE, null, videoId, 0, 0, 100, videoId, null,
                0, 0, 0, null, 0, null, false, 0, false));
    }

    private static Music stored(Music music) {
        Artist artist = new Artist();
        artist.setArtist("Nova Lane");
        artist.setArtistId(-1L);
        music.setArtist(artist);
        Album album = new Album();
        album.setAlbumId(-1L);
        music.setAlbum(album);
        // Storing the song is what gives it the music id that the recent-play and last-played
        // checks compare.
        MusicUtils.insertMusicIfAbsent(music);
        return music;
    }

    /** Lets screens bind the service through its binder, as bindService does. */
    public static PlayService startBoundService() {
        // Built through startService, so it is tracked and destroyed like any other.
        PlayService service = startService();
        // Makes bindService for the PlayService component connect to this instance's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayService.class),
                service.onBind(new Intent(RuntimeEnvironment.getApplication(), PlayService.class)));
        return service;
    }

    public static ShadowMediaPlayer mediaPlayer(PlayService service) {
        // The cast holds only while a local track is current.
        return shadowOf(((LocalPlayer) service.getCurrentPlayer()).getMediaPlayer());
    }

    static List<PlayMusicTable> recentPlays() {
        // Reads the one playlist of type RECENT_PLAY from the default session.
        PlayList recent = MusicDataManager.getInstance().getDefaultSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.RECENT_PLAY.ordinal())).unique();
        return recent.getPlayMusicTables();
    }

    private PlayService service;

    @Before
    public void setUp() {
        service = startService();
    }

    @After
    public void tearDown() {
        stopServices();
    }

    @Test
    public void localTrackPlaysThroughMediaPlayerAndIsRecorded() {
        List<Music> songs = Arrays.asList(local("a"), local("b"));
        // Index 1 starts "b", not the first song.
        service.setPlayList(songs, 1);
        idle();

        assertTrue(service.isPlaying());
        assertEquals(songs.get(1), service.getCurrentMusic());
        assertEquals(ShadowMediaPlayer.State.STARTED, mediaPlayer(service).getState());
        assertEquals(DataSource.toDataSource("/sdcard/Music/b.mp3"), mediaPlayer(service).getDataSource());
        List<PlayMusicTable> recent = recentPlays();
        // Only the track actually played is recorded, not the whole list that was set.
        assertEquals(1, recent.size());
        assertEquals((long) songs.get(1).getMusicId(), recent.get(0).getMusicId());
        // The last played id is what a restarted service uses to pick its current track.
        assertEquals((long) songs.get(1).getMusicId(), PreferenceStore.getLastPlayedId());
    }

    @Test
    public void youtubeTrackPlaysInThePageFromTheExtractedStream() {
        String server = TestSupport.startServer();
        // YouTube tracks are played only with this preference set.
        PreferenceStore.putBoolean(AppConfig.KEY_YOUTUBE_UNLOCKED, true);
        service.setPlayList(Arrays.asList(youtube("nvLaneSum01")), 0);
        idle();
        // The service stays preparing until the page's player reports in.
        assertTrue(service.isPreparing());

        // The private webView field is read by reflection to reach the page and its bridge.
        WebView page = ReflectionHelpers.getField(service.youtubePlayer, "webView");
        JavascriptBridge bridge = (JavascriptBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendPlayerReady();
        bridge.sendReady();
        idle();
        // The service loads the extracted stream, served by the test server under /media/<id>.mp4,
        // from position 0.0; the loaded URL has its characters escaped, so it is unescaped before
        // comparing.
        assertEquals("javascript:loadVideo('" + server + "/media/nvLaneSum01.mp4', 0.0)",
                unescape(shadowOf(page).getLastLoadedUrl()));

        // The codes follow the YouTube IFrame player states: -1 unstarted, 3 buffering, 1 playing.
        bridge.sendStateChange(-1);
        bridge.sendStateChange(3);
        bridge.sendDuration(24f);
        bridge.sendStateChange(1);
        idle();
        assertTrue(service.isPlaying());
        // The page reports 24 seconds, and the track's duration is stored in milliseconds as
        // 24000.
        assertEquals(24000, service.getCurrentMusic().getDuration());
        assertEquals(1, recentPlays().size());
    }

    @Test
    public void completionMovesOnByPlayModeAndErrorsDropTheTrack() {
        List<Music> songs = Arrays.asList(local("a"), local("b"), local("c"), local("d"), local("e"));
        // Starting at index 3 ("d"), the first completion moves to "e" and the second wraps around
        // to "a".
        service.setPlayList(songs, 3);
        idle();
        mediaPlayer(service).invokeCompletionListener();
        idle();
        assertEquals(songs.get(4), service.getCurrentMusic());
        mediaPlayer(service).invokeCompletionListener();
        idle();
        assertEquals("the list loops", songs.get(0), service.getCurrentMusic());
        assertTrue(service.isPlaying());

        // The service edits this same list in place, so the later assertions compare against it.
        List<Music> queue = service.getPlayList();
        service.playAt(1);
        idle();
        // On "b", a MALFORMED error removes it from the queue and from the database, and "c"
        // plays.
        mediaPlayer(service).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_MALFORMED);
        idle();
        assertEquals("a malformed file is deleted", Arrays.asList(songs.get(0), songs.get(2), songs.get(3), songs.get(4)), queue);
        assertEquals(0, MusicDataManager.getInstance().getDefaultSession().getMusicDao().queryBuilder()
                .where(MusicDao.Properties.Path.eq("/sdcard/Music/b.mp3")).count());
        assertEquals("the track after the broken one", songs.get(2), service.getCurrentMusic());

        // On "c", an IO error removes it from the queue only; it stays in the database and "d"
        // plays.
        mediaPlayer(service).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        idle();
        assertEquals("other errors only leave the queue", Arrays.asList(songs.get(0), songs.get(3), songs.get(4)), queue);
        assertEquals(1, MusicDataManager.getInstance().getDefaultSession().getMusicDao().queryBuilder()
                .where(MusicDao.Properties.Path.eq("/sdcard/Music/c.mp3")).count());
        assertEquals("online, the next track plays", songs.get(3), service.getCurrentMusic());
        assertTrue(service.isPlaying());
    }

    @Test
    public void aRestartedServiceRestoresTheQueueAtTheLastPlayedTrack() {
        List<Music> songs = Arrays.asList(local("a"), local("b"), local("c"));
        service.setPlayList(songs, 1);
        idle();
        service.playNext();
        idle();
        // The restart reads the queue and the last played id that were saved, not this instance's
        // state.
        service.stop();

        PlayService restarted = startService();
        assertEquals(2, restarted.getPlayList().size());
        assertEquals(songs.get(2), restarted.getCurrentMusic());
        // The restored track is not playing until play(), which then prepares c's path.
        restarted.play();
        idle();
        assertTrue(restarted.isPlaying());
        assertEquals(DataSource.toDataSource("/sdcard/Music/c.mp3"), mediaPlayer(restarted).getDataSource());
    }

    @Test
    public void aYoutubeTrackTheExtractorCannotFindIsDeletedAndTheNextOnePlays() {
        TestSupport.startServer();
        PreferenceStore.putBoolean(AppConfig.KEY_YOUTUBE_UNLOCKED, true);
        List<Music> videos = Arrays.asList(youtube("goneVideo00"), youtube("nvLanePap02"));
        service.setPlayList(videos, 0);
        idle();
        // The missing video is removed from the queue and from the database, and the next one
        // becomes current, waiting for the page.
        assertEquals(Arrays.asList(videos.get(1)), service.getPlayList());
        assertEquals(0, MusicDataManager.getInstance().getDefaultSession().getMusicDao().queryBuilder()
                .where(MusicDao.Properties.Path.eq("goneVideo00")).count());
        assertEquals(videos.get(1), service.getCurrentMusic());
        assertTrue(service.isPreparing());
    }

    private static String unescape(String js) {
        Matcher m = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(js);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // quoteReplacement keeps a decoded "$" or "\" from being read as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        return m.appendTail(sb).toString();
    }
}
