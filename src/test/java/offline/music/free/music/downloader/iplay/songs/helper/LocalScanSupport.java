/*
 * Holds the shared steps of the local-library tests. start grants storage permissions, installs
 * the fake MediaStore and binds a real PlayService; main and open build screens. Every screen or
 * service these steps start adds a teardown to a shared list, and finish runs those teardowns in
 * reverse. The other helpers drive the main looper: they wait for background work, lay out a
 * RecyclerView to reach a row, search nested fragment managers for a fragment, and click the
 * latest dialog's buttons.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;

import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.play.activity.LiteBannerActivity;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the local-library tests share: storage permission, the device MediaStore, the bound PlayService. */
public final class LocalScanSupport {

    /** What a test started; finish() destroys it so no screen or service of one test hears the next one's events. */
    private static final List<Runnable> started = new ArrayList<>();

    /**
     * Only static helpers, so it is never instantiated.
     */
    private LocalScanSupport() {
    }

    public static void finish() {
        // Tears down in reverse start order, so screens started after the service are destroyed
        // before the service they bind to.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).run();
        }
        started.clear();
        // Runs the main-looper work that the teardowns posted before the next test starts.
        idle();
    }

    /** Starts the main screen with the intent, as the launcher or another app does. */
    public static LiteMainActivity main(Intent intent) {
        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class, intent).setup();
        // Pauses, stops and destroys in that order at finish, as a screen leaves on a device.
        started.add(() -> controller.pause().stop().destroy());
        idle();
        return controller.get();
    }

    /** Grants storage, installs the MediaStore, starts behind the signature check and lets screens bind PlayService. */
    public static PlayService start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocalScanMediaStore.install();
        // Runs after the MediaStore is installed, so whatever this startup queries already finds
        // the "media" provider.
        TestSupport.startBehindSignatureCheck();
        ServiceController<PlayService> controller = Robolectric.buildService(PlayService.class).create();
        // The service is destroyed at finish like the screens, after them because it was added
        // first.
        started.add(controller::destroy);
        PlayService service = controller.get();
        // Maps binds to PlayService onto this instance's binder, so any screen that binds reaches
        // the returned service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayService.class), service.onBind(new Intent()));
        return service;
    }

    /** Lets the media player play the file. */
    public static void playable(String path) {
        // Gives that path a 200-second length and no preparation delay, so playback of the file
        // prepares straight away.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(200000, 0));
    }

    /** Opens a fragment in LiteBannerActivity the way PlayListNavigator.openBannerFragment does. */
    public static LiteBannerActivity open(Class<? extends BaseFragment> fragment, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiteBannerActivity.class)
                .putExtra("FRAGMENT_OPEN", fragment);
        if (bundle != null) {
            intent.putExtra("FRAGMENT_BUNDLE", bundle);
        }
        ActivityController<LiteBannerActivity> controller = Robolectric.buildActivity(LiteBannerActivity.class, intent).setup();
        started.add(() -> controller.pause().stop().destroy());
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (bounded) for work on the io scheduler, running the main looper meanwhile. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 400 tries 25 ms apart, about ten seconds; unlike a null-returning wait, this one
        // fails the test with "timed out".
        for (int i = 0; i < 400 && !done.call(); i++) {
            idle();
            Thread.sleep(25);
        }
        // A last idle runs any main-thread work the background finished with before the final
        // check.
        idle();
        assertTrue("timed out", done.call());
    }

    /** The row view at an adapter position (header included), after a layout pass. */
    public static View row(RecyclerView recycler, int adapterPosition) {
        // An exact 1080 by 4000 pass lays out the rows that fit in that height; the asked position
        // must be one of them, or no view holder is found.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    /** Finds a fragment of the class anywhere under the manager. */
    public static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Only added fragments have their children searched, and the search is depth-first, so
            // the first match in fragment order wins.
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Taps the entry at index in the bottom menu shown under the manager. */
    public static void menu(FragmentManager fm, int index) {
        BottomMenuDialog menu = null;
        for (Fragment f : fm.getFragments()) {
            BottomMenuDialog each = f instanceof BottomMenuDialog ? (BottomMenuDialog) f : find(f.getChildFragmentManager(), BottomMenuDialog.class);
            // If several menus are showing, the last one in fragment order is kept; one must be
            // showing for the click below to have a target.
            if (each != null && each.getDialog() != null && each.getDialog().isShowing()) menu = each;
        }
        row((RecyclerView) menu.getDialog().findViewById(R.id.recyclerView), index).performClick();
        idle();
    }

    /** Types a name in the open name dialog (AddPlaylistDialog) and presses OK. */
    public static void typeName(String name) {
        // The latest dialog must be the playlist-name dialog; its text field and OK button are
        // looked up by id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.create_playlist_et)).setText(name);
        dialog.findViewById(R.id.btn_ok).performClick();
        idle();
    }

    /** Presses the positive button of the open confirmation dialog. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, so its effects are visible when this returns.
        idle();
    }
}
