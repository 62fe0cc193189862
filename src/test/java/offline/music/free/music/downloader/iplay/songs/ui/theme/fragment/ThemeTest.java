/*
 * Tests the theme page reached from the Me tab. Picking a preset gradient stores its value as the
 * current theme. Picking a gallery picture runs it through the crop page and the blur page before
 * it becomes the theme. Each step changes the main activity's top fragment and updates the main
 * screen's background later, so the test polls with LocalScanSupport.waitFor and compares
 * background Drawables by identity. The picture is a PNG written to external storage, and the
 * cropped result is found again through MediaStore so its size can be checked against the
 * display's shape.
 */
package offline.music.free.music.downloader.iplay.songs.ui.theme.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.TestSupport;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.ThemeItem;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanSupport;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment.OnlineHomeSteps;
import offline.music.free.music.downloader.iplay.songs.ui.simplecropview.CropImageActivity;
import offline.music.free.music.downloader.iplay.songs.ui.theme.adapter.ThemeSelectAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** Change the app theme, or make a picture from the gallery the wallpaper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ThemeTest {

    @After
    public void tearDown() {
        LocalScanSupport.finish();
    }

    @Test
    public void presetThemeAndCroppedPictureBecomeTheMainScreenBackground() throws Exception {
        TestSupport.startServer();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where the app keeps its pictures
        LocalScanSupport.start();
        LiteMainActivity main = LocalScanSupport.main(null);

        // Me tab > Theme
        main.findViewById(R.id.navigation_me).performClick();
        LocalScanSupport.idle();
        // find returns the view with the text; the loop climbs to its ancestor whose parent is the
        // RecyclerView, which is the row that handles clicks.
        View row = OnlineHomeSteps.find(main.getWindow().getDecorView(), main.getString(R.string.theme));
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        LocalScanSupport.idle();
        // The row opens ThemeFragment as the top fragment; page is kept to check the return to it
        // at the end.
        ThemeFragment page = (ThemeFragment) main.getTopFragment();
        RecyclerView themes = page.getView().findViewById(R.id.recyclerView);
        ThemeSelectAdapter adapter = (ThemeSelectAdapter) themes.getAdapter();
        // Themes load after the page opens, so the test waits until more than one is there.
        LocalScanSupport.waitFor(() -> adapter.getData().size() > 1);

        // A preset gradient
        List<ThemeItem> items = adapter.getData();
        // Linear search for the preset's value; if it is missing, get runs past the end and
        // throws.
        int preset = 0;
        while (!"#558DB9,#1F388A".equals(items.get(preset).getUrl())) {
            preset++;
        }
        Drawable before = background(main);
        // Adapter positions include the header row, so getHeaderLayoutCount is added to the data
        // index: a preset at index 4 with a header is row 5. Scrolling first makes that row laid
        // out so it can be found.
        themes.scrollToPosition(preset + adapter.getHeaderLayoutCount());
        LocalScanSupport.row(themes, preset + adapter.getHeaderLayoutCount()).performClick();
        // The choice is stored at once, while the background changes later and is compared by
        // identity, since a new Drawable is expected.
        assertEquals("#558DB9,#1F388A", AppConfig.getCurrentThemeUrl());
        LocalScanSupport.waitFor(() -> background(main) != before);

        // A picture from the gallery
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/beach.png");
        picture.getParentFile().mkdirs();
        // A 1200 by 900 picture written as a PNG, so the gallery result can point at a real file.
        BufferedImage image = new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", picture);
        themes.scrollToPosition(0);
        LocalScanSupport.row(themes, 0).findViewById(R.id.theme_header).performClick(); // the header opens the gallery
        LocalScanSupport.idle();
        // The header asked for a result, so the pick intent is read from the activity's
        // started-for-result queue.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick as a gallery would, with RESULT_OK and the picture's file URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        LocalScanSupport.idle();

        // The crop screen, framed to the screen's shape: the whole height of the picture
        CropImageActivity crop = (CropImageActivity) main.getTopFragment();
        ImageView cropView = crop.getView().findViewById(R.id.cropImageView);
        // Waits until the crop view has its picture before saving.
        LocalScanSupport.waitFor(() -> cropView.getDrawable() != null);
        crop.getView().findViewById(R.id.set_wallpaper).performClick();
        LocalScanSupport.waitFor(() -> main.getTopFragment() instanceof BlurImageFragment);
        File cropped;
        // The saved crop is found through MediaStore by display name, and its _data column gives
        // the file path; the cursor closes at the end of the block.
        try (Cursor stored = main.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"},
                "_display_name = ?", new String[]{"custom_theme.jpg"}, null)) {
            assertTrue(stored.moveToFirst());
            cropped = new File(stored.getString(0));
        }
        BufferedImage saved = ImageIO.read(cropped);
        Point display = new Point();
        main.getWindowManager().getDefaultDisplay().getRealSize(display);
        // The crop keeps the picture's full 900 px height and takes the display's width to height
        // ratio: for a 720 by 1600 px display, 900 × 720 / 1600 = 405 px wide. A tolerance of 2 px
        // allows for rounding.
        assertEquals(900, saved.getHeight(), 2);
        assertEquals(900f * display.x / display.y, saved.getWidth(), 2);

        // The blur page saves the wallpaper; it becomes the theme and the main screen's background
        Drawable gradient = background(main);
        ((BlurImageFragment) main.getTopFragment()).getView().findViewById(R.id.set_wallpaper).performClick();
        // Saving the wallpaper returns to the theme page kept earlier.
        LocalScanSupport.waitFor(() -> main.getTopFragment() == page);
        LocalScanSupport.waitFor(() -> new File(AppConfig.getCurrentThemeUrl()).isFile());
        // The theme path is a new file, not the crop found through MediaStore.
        assertNotEquals(cropped.getPath(), AppConfig.getCurrentThemeUrl());
        LocalScanSupport.waitFor(() -> background(main) != gradient);
    }

    /** The main screen's theme background. */
    private static Drawable background(LiteMainActivity main) {
        // The first child of the content frame carries the theme background.
        return ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).getBackground();
    }
}
