/*
 * Checks the language setting end to end. The Home tab's catalogue is read first in the default
 * language, then the Me tab, Settings and Language pages are walked by clicks and Spanish is
 * picked. The rebuilt main activity is then checked for its locale and catalogue. OnlineHomeSteps
 * holds the activity controller and helpers that click by text and settle the looper. After the
 * pick the controller's activity is a new instance, so later checks must read from it instead of
 * steps.main.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainFragment;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter.OnlineMusicAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment.OnlineHomeSteps;
import offline.music.free.music.downloader.iplay.songs.ui.settings.LiteSettingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.plugins.RxJavaHooks;

/** Change the app language. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ChangeLanguageTest {

    @After
    public void tearDown() {
        // RxJavaHooks are global, so resetting them after each test keeps scheduler hooks set
        // during it out of later tests.
        RxJavaHooks.reset();
    }

    @Test
    public void languagePageListsShippedLanguagesAndThePickedOneComesBackOnMainScreenAndCatalogue() {
        OnlineHomeSteps steps = new OnlineHomeSteps().start();
        // The Spanish section must be absent before the pick, so its presence at the end shows the
        // catalogue was fetched again for the new language.
        assertTrue(sectionTitles(steps.main).contains("Recommended"));
        assertFalse(sectionTitles(steps.main).contains("Éxitos en español"));

        // Me tab > Settings > Language: the automatic entry, then the shipped languages
        steps.main.findViewById(R.id.navigation_me).performClick();
        steps.settle();
        steps.click(steps.main.getWindow().getDecorView(), steps.main.getString(R.string.settings));
        ((LiteSettingFragment) steps.top()).getView().findViewById(R.id.setting_language).performClick();
        steps.settle();
        RecyclerView languages = ((ChangeLanguageFragment) steps.top()).getView().findViewById(R.id.recyclerView);
        // The automatic entry comes first, then the five languages in this fixed order, read as
        // text from the list.
        assertEquals(Arrays.asList(steps.main.getString(R.string.settings_language_change_auto_lite),
                "English", "Español", "Português", "Français", "Deutsch"), OnlineHomeSteps.texts(languages));

        // Picked, then left: the main screen is made again in Spanish and asks for the Spanish catalogue.
        steps.click(languages, "Español");
        steps.main.onBackPressed();
        // settle runs the looper so the recreation finishes before the controller's activity is
        // read.
        steps.settle();

        LiteMainActivity main = steps.controller.get();
        // A different instance proves the activity was recreated rather than updated in place.
        assertNotSame(steps.main, main);
        main.onBackPressed(); // from Settings back to the tabs
        steps.settle();
        assertTrue(main.getTopFragment() instanceof LiteMainFragment);
        // The first locale of the rebuilt activity's configuration must be Spanish for Spain, not
        // only Spanish.
        assertEquals(new Locale("es", "ES"), main.getResources().getConfiguration().getLocales().get(0));
        assertTrue(sectionTitles(main).contains("Éxitos en español"));
    }

    /** The section titles of the Home tab's catalogue. */
    private static List<String> sectionTitles(LiteMainActivity main) {
        // Reads the adapter's items rather than views, so sections below the visible rows count
        // too; the cast assumes the Home list's adapter is an OnlineMusicAdapter.
        List<String> titles = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.online_recyclerView);
        List<OnlineMusicBean.OnlineTypeData> sections = ((OnlineMusicAdapter) list.getAdapter()).getItems();
        for (OnlineMusicBean.OnlineTypeData section : sections) {
            titles.add(section.getTitle());
        }
        return titles;
    }
}
