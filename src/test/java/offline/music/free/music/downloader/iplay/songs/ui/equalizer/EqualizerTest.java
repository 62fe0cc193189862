package offline.music.free.music.downloader.iplay.songs.ui.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.google.gson.Gson;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.play.FloatWindowPlayback;
import offline.music.free.music.downloader.iplay.songs.service.PlayService;
import offline.music.free.music.downloader.iplay.songs.ui.equalizer.settings.EqualizerSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 35: equalizer bands and effects are applied to the player and saved for the next start. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {

    private FloatWindowPlayback playback;
    private ActivityController<LiteMainActivity> main;
    private View screen;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        playback = new FloatWindowPlayback();
        main = Robolectric.buildActivity(LiteMainActivity.class).setup();
        FloatWindowPlayback.idle(2);
        // Me tab > Equalizer
        main.get().start(new LiteEqualizerActivity());
        FloatWindowPlayback.idle(2);
        screen = ((Fragment) main.get().getTopFragment()).getView();
    }

    @After
    public void tearDown() {
        playback.destroy();
    }

    @Test
    public void bandLevelIsAppliedAndSaved() {
        PlayService service = playback.service;
        SeekBar band1 = screen.findViewById(R.id.seekBar1);
        int level = band1.getMax() / 4 + service.getMinLevel();
        band1.setProgress(band1.getMax() / 4);
        assertEquals(level, service.getBandLevel(0));

        main.pause().stop();
        EqualizerSettings saved = new Gson().fromJson(PreferenceStore.getString("EQUALIZER_DATA", ""),
                EqualizerSettings.class);
        assertEquals(0, saved.getPresetPos());
        assertEquals(level, (int) saved.getSeekbarPos()[0]);

        // A new player service starts with the saved levels.
        FloatWindowPlayback next = new FloatWindowPlayback();
        assertEquals(level, next.service.getBandLevel(0));
        next.destroy();
    }

    @Test
    public void switchTurnsEffectsOffAndIsRemembered() {
        PlayService service = playback.service;
        CompoundButton onOff = screen.findViewById(R.id.equalizer_on_off);
        assertTrue(onOff.isChecked());
        onOff.performClick();
        assertFalse(service.equalizer.getEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.disable_mock).getVisibility());
        main.pause().stop();
        assertFalse(new Gson().fromJson(PreferenceStore.getString("EQUALIZER_DATA", ""),
                EqualizerSettings.class).isEqualizerEnabled());
        assertNotEquals("", PreferenceStore.getString("EQUALIZER_DATA", ""));
    }
}
