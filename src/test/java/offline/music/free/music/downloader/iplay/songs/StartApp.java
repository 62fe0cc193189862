/*
 * Launches the app the way the launcher does, under Robolectric with native graphics. It goes
 * through the splash screen, then follows the intent the splash fires to build the main activity.
 * It waits for the Home list to fill, then forces a full-size layout of the window. Finally it
 * prints every on-screen text and draws the window into a PNG. Each step needs the one before it:
 * the server URL and the app set-up come first, and layout must come before both printing and
 * drawing.
 */
package offline.music.free.music.downloader.iplay.songs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.ui.splash.LiteSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The START command, not a test of the normal suite: starts the app as the launcher does (splash, privacy consent,
 * main screen), prints the texts the main screen shows and saves a screenshot to target/start-screen.png.
 * Run: {@code mvn -q initialize && mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server must run first, because startServer publishes its URL, and the app reads its
        // base URLs from that property.
        TestSupport.startServer();
        TestSupport.startBehindSignatureCheck();
        // The MAIN/LAUNCHER intent matches a launcher start, and setup() runs the splash through
        // create, start and resume.
        LiteSplashActivity splash = Robolectric.buildActivity(LiteSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        View privacy = splash.findViewById(R.id.privacy_contain);
        if (privacy.getVisibility() == View.VISIBLE) {
            // First start: the privacy consent shows; agreeing opens the main screen.
            System.out.println("Splash: privacy consent shown, pressing start");
            splash.findViewById(R.id.splash_start_btn).performClick();
        } else {
            System.out.println("Splash: waiting for the 4 s timer");
            // Moves the main looper's clock ahead so the splash timer fires and starts the next
            // activity.
            shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        }
        // Only the recorded intent is checked; Robolectric does not start the next activity by
        // itself, so it is built from this intent below.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null || !LiteMainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("The splash did not open the main screen: " + next);
        }
        LiteMainActivity main = Robolectric.buildActivity(LiteMainActivity.class, next).setup().get();
        // The Home tab loads its catalogue from the stand-in server off the main thread: wait for it (bounded).
        RecyclerView home = main.findViewById(R.id.online_recyclerView);
        // Waits at most 200 rounds: each round advances the looper by 50 ms and sleeps 25 ms of
        // real time. That is 10 s of looper time and about 5 s of wall time, which lets background
        // work finish and post its result.
        for (int i = 0; i < 200 && (home == null || home.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        // Runs any tasks still queued, so the last posted updates reach the views before layout.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = main.getWindow().getDecorView();
        // Uses 1080 x 1920 when the decor view has no size yet, so measuring and the bitmap never
        // get zero dimensions.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        // Exact measure and layout give every view real bounds, which both getGlobalVisibleRect
        // and draw depend on.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        System.out.println("Main screen shows (" + ((ViewGroup) main.findViewById(R.id.navigation)).getChildCount() + " tabs):");
        printTexts(decor, new Rect(0, 0, width, height));
        // Any failure while drawing is caught and only reported, so the run still ends after the
        // texts are printed.
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            // Creates the target folder in case it does not exist yet, so the stream can open the
            // file.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("Native graphics cannot draw on this machine (" + e + "): no screenshot");
        }
    }

    /** The texts of the visible views that lie on the screen, in tree order. */
    private static void printTexts(View view, Rect screen) {
        Rect rect = new Rect();
        // Skips views that are not VISIBLE or that have no visible rectangle on the screen,
        // together with all their children. For example, pager pages lying off-screen print
        // nothing.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(rect) || !Rect.intersects(rect, screen)) {
            return;
        }
        // TextViews with empty text are skipped, so only texts that show are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), screen);
            }
        }
    }
}
