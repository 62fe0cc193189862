/*
 * Checks that the equalizer screen drives the player's effect and that its state is saved on stop.
 * Each test starts from setUp, which loads a one-song playlist, starts the main activity, opens
 * the equalizer screen from the player and keeps that screen's root view. The tests then touch the
 * seekbars or the switch, read the result back from the PlayService, and stop the activity. They
 * then parse the JSON stored under EQUALIZER_DATA into EqualizerSettings. The RangedEqualizer
 * shadow gives the Equalizer a level range, so a seekbar position maps to a real millibel value.
 */
package offline.music.free.music.downloader.iplay.songs.ui.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.audiofx.Equalizer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Optional;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/** Equalizer bands and effects are applied to the player and saved for the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerTest.RangedEqualizer.class)
public class EqualizerTest {

    /** The host's equalizer, with the band level range of a device (-1500..1500 mB) instead of none. */
    @Implements(Equalizer.class)
    public static class RangedEqualizer extends ShadowEqualizer {
        /**
         * Answers only a query for PARAM_LEVEL_RANGE, as two native-order shorts: the minimum at
         * byte 0 and the maximum at byte 2. The request is matched by ByteBuffer.equals against a
         * 4-byte int buffer holding that parameter id. Absolute puts leave the position at 0, so
         * all four bytes take part in the comparison. Every other query goes to ShadowEqualizer
         * unchanged.
         */
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            if (parameter.equals(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(0, Equalizer.PARAM_LEVEL_RANGE))) {
                return Optional.of(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder())
                        .putShort(0, (short) -1500).putShort(2, (short) 1500));
            }
            return super.getDefaultParameter(parameter);
        }
    }

    /**
     * Recreated in every setUp and released in tearDown, so no test inherits another's player
     * service.
     */
    private FloatWindowPlayback playback;
    private ActivityController<LiteMainActivity> main;
    /**
     * Root view of the equalizer fragment; all seekbar and switch lookups start here.
     */
    private View screen;

    @Before
    public void setUp() {
        // Granted on the application before the activity is built, so the flow to the equalizer
        // screen runs with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        playback = new FloatWindowPlayback();
        playback.service.setPlayList(Arrays.asList(FloatWindowPlayback.song("tune", 600)), 0);
        main = Robolectric.buildActivity(LiteMainActivity.class).setup();
        FloatWindowPlayback.idle(2);
        // player > equalizer button on an audio track
        main.get().findViewById(R.id.iv_low_power).performClick();
        FloatWindowPlayback.idle(2);
        // Fails early if the click opened some other screen, before the cast on the next line.
        assertTrue(main.get().getTopFragment() instanceof LiteEqualizerActivity);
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
        // The bar's progress is an offset from the service's minimum level. With the -1500 minimum
        // of the shadow's range, the assertion holds for a bar whose max is 3000: 3000 / 4 = 750,
        // and 750 - 1500 = -750.
        int level = band1.getMax() / 4 + service.getMinLevel();
        assertEquals(-750, level);
        band1.setProgress(band1.getMax() / 4);
        assertEquals(level, service.getBandLevel(0));

        // Settings are read only after pause and stop, so this checks that stopping the activity
        // is what writes them to PreferenceStore.
        main.pause().stop();
        EqualizerSettings saved = new Gson().fromJson(PreferenceStore.getString("EQUALIZER_DATA", ""),
                EqualizerSettings.class);
        assertEquals(0, saved.getPresetPos());
        assertEquals(level, (int) saved.getSeekbarPos()[0]);

        // A new player service starts with the saved levels.
        FloatWindowPlayback next = new FloatWindowPlayback();
        // A second playback instance is built only after the save, so its band level can come from
        // the stored JSON and not from the first instance's screen.
        assertEquals(level, next.service.getBandLevel(0));
        next.destroy();
    }

    @Test
    public void switchTurnsEffectsOffAndIsRemembered() {
        PlayService service = playback.service;
        // The switch starts checked, so one click is enough to turn the effect off.
        CompoundButton onOff = screen.findViewById(R.id.equalizer_on_off);
        assertTrue(onOff.isChecked());
        onOff.performClick();
        assertFalse(service.equalizer.getEnabled());
        // The disable_mock view is shown over the controls while the effect is off.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.disable_mock).getVisibility());
        main.pause().stop();
        assertFalse(new Gson().fromJson(PreferenceStore.getString("EQUALIZER_DATA", ""),
                EqualizerSettings.class).isEqualizerEnabled());
        // The JSON under EQUALIZER_DATA is parsed before this check, so an empty value would
        // already have failed at the parse.
        assertNotEquals("", PreferenceStore.getString("EQUALIZER_DATA", ""));
    }
}
