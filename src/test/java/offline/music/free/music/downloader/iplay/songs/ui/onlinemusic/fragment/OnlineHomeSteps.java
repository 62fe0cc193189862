/*
 * Helper for the online tests: it starts the main activity on the test server, with Rx background
 * work and the main looper under the test's control. start() installs TestScheduler hooks and
 * binds a real PlayService before the activity is built, then settles. After that, tests find
 * views by their shown text with find and texts, and click with click, which settles again. Every
 * user of start() must call RxJavaHooks.reset() afterwards, because the hooks are global.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Shared steps of the online job tests: the main screen over the stand-in server, with a bindable PlayService. */
public final class OnlineHomeSteps {

    /** Rx io and computation work runs here, on the test thread, when settle() advances it. */
    public final TestScheduler scheduler = new TestScheduler();
    /**
     * Created in start(); null until then.
     */
    public PlayService playService;
    public LiteMainActivity main;
    public ActivityController<LiteMainActivity> controller;

    /** Starts the main screen (Home tab) behind the signature check; undo with RxJavaHooks.reset(). */
    public OnlineHomeSteps start() {
        // The server and the signature check come first, as the activity's first requests go out
        // during setup().
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
        // Installed before the activity is built, so Rx work subscribed during setup already lands
        // on the TestScheduler.
        RxJavaHooks.setOnIOScheduler(s -> scheduler);
        RxJavaHooks.setOnComputationScheduler(s -> scheduler);
        playService = Robolectric.setupService(PlayService.class);
        // Makes any bindService call for PlayService return this instance's binder, so the
        // activity and the tests share one service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayService.class),
                playService.onBind(new Intent(RuntimeEnvironment.getApplication(), PlayService.class)));
        controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        main = controller.get();
        // Runs the activity's first loads, so callers see the Home list filled in.
        settle();
        return this;
    }

    /** Runs pending background work and the main looper for 10 s of test time. */
    public void settle() {
        // Twenty 500 ms rounds make 10 s. Alternating the two clocks lets background results
        // posted to the main thread, and main-thread work that starts new background jobs, move
        // forward in the same call.
        for (int i = 0; i < 20; i++) {
            scheduler.advanceTimeBy(500, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Callers cast this further or check it with instanceof, as the tests do before reading a
     * playlist.
     */
    public Fragment top() {
        return (Fragment) main.getTopFragment();
    }

    /** Clicks the nearest clickable view around the text shown. */
    public void click(View root, String text) {
        // Takes the first matching TextView and walks up its parents to the first view with a
        // click listener. A text on a row is clicked through the row itself.
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // Running out of parents ends with null, so the error lists every text shown under root.
        if (view == null) {
            throw new AssertionError("nothing clickable shows " + text + " in " + texts(root));
        }
        view.performClick();
        settle();
    }

    /**
     * Depth-first in child order; returns the first TextView whose text has exactly these
     * characters, hidden or not, or null if there is none.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown under a view. */
    public static List<String> texts(View view) {
        // Pre-order, so a parent's text comes before its children's. Text that is empty or not
        // shown is left out, because isShown is false when any ancestor is hidden. A RecyclerView
        // gives only its laid-out rows.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
