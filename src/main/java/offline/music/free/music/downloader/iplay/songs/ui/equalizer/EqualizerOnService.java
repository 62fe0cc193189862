/*
 * Builds Android audio effects on the player's audio session and gives callers guarded access to
 * them. The effects are an equalizer, bass boost, preset reverb and virtualizer. onCreate reads
 * the saved settings as JSON from preferences, or stores defaults, and clears the enable flag
 * unless RECORD_AUDIO is granted. A subclass then calls initAudioEffects, which rebuilds every
 * effect from those settings. The getters and setters act only on the live effect instances: they
 * return 0 or do nothing when an effect is absent or its call throws, and onDestroy releases all
 * five effect fields.
 */
package offline.music.free.music.downloader.iplay.songs.ui.equalizer;

import android.Manifest;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.media.audiofx.Visualizer;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.ui.equalizer.settings.EqualizerSettings;
import offline.music.free.music.downloader.iplay.songs.ui.locker.service.ScreenLockOnService;

public abstract class EqualizerOnService extends ScreenLockOnService {

    public static String TAG = "EqualizerOnService";

    /**
     * Set in onCreate. In memory its enabled flag is also cleared when RECORD_AUDIO is missing,
     * while the stored JSON keeps the flag it had.
     */
    private EqualizerSettings settings;

    public Equalizer equalizer;

    public BassBoost bassBoost;

    public PresetReverb presetReverb;

    public Visualizer visualizer;

    public Virtualizer virtualizer;

    /**
     * Band level range reported by the equalizer in initAudioEffects, in millibels; both stay 0
     * until that runs.
     */
    private short minLevel, maxLevel;

    @Override
    public void onCreate() {
        super.onCreate();
        loadSettings();
    }

    private void loadSettings() {
        // An empty string means nothing has been saved yet.
        String equalizerData = PreferenceStore.getString("EQUALIZER_DATA", "");

        if (!TextUtils.isEmpty(equalizerData)) {
            settings = new GsonBuilder().create().fromJson(equalizerData, EqualizerSettings.class);
        } else {
            // First run: defaults with the effect enabled are saved, so later launches take the
            // JSON branch above.
            settings = new EqualizerSettings();
            settings.setEqualizerEnabled(true);
            PreferenceStore.putString("EQUALIZER_DATA", new GsonBuilder().create().toJson(settings));
        }

        // Both the saved flag and the permission are needed; for example, saved true without
        // RECORD_AUDIO gives false.
        boolean equalizerEnabled = settings.isEqualizerEnabled() && PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO);

        settings.setEqualizerEnabled(equalizerEnabled);
    }


    /**
     * Recreates each effect on AudioSessionHelper's session id with priority 0 and gives all four
     * the same enable flag. Each effect has its own try, so if one fails to build, the rest are
     * still created. The null check covers a call made before onCreate.
     */
    protected void initAudioEffects() {
        if (settings == null) {
            settings = new EqualizerSettings();
        }

        boolean equalizerEnabled = settings.isEqualizerEnabled();

        try {
            // The old instance is released before a new one is built, so repeated calls don't
            // leave an earlier effect attached to the session.
            if (equalizer != null) {
                equalizer.release();
                equalizer = null;
            }
            equalizer = new Equalizer(0, AudioSessionHelper.getAudioSessionId());
            // Index 0 is the lowest allowed band level and index 1 the highest.
            short[] bandLevelRange = equalizer.getBandLevelRange();
            minLevel = bandLevelRange[0];
            maxLevel = bandLevelRange[1];
            equalizer.setEnabled(equalizerEnabled);

            short presetPos = settings.getPresetPos();

            // Position 0 means custom band levels; otherwise it is the preset index plus one
            if (presetPos <= 0 || presetPos > equalizer.getNumberOfPresets()) {
                // Custom mode writes the first five saved seekbar values to bands 0 to 4, each
                // narrowed to short. If the device has fewer bands, the exception is caught below
                // after the earlier bands have been set.
                for (short i = 0; i < 5; i++) {
                    equalizer.setBandLevel(i, (short) settings.getSeekbarPos()[i]);
                }
            } else {
                // For example, presetPos 3 selects preset index 2.
                equalizer.usePreset((short) (presetPos - 1));
            }
            AudioSessionHelper.setVolume(1.0f);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (bassBoost != null) {
                bassBoost.release();
                bassBoost = null;
            }
            bassBoost = new BassBoost(0, AudioSessionHelper.getAudioSessionId());
            BassBoost.Settings bassBoost1 = bassBoost.getProperties();
            // The current properties are copied through their string form and only the strength is
            // overridden. This local shadows the field, so saved values are read through
            // this.settings.
            BassBoost.Settings settings = new BassBoost.Settings(bassBoost1.toString());
            // In the saved settings, -1 means no strength was chosen: it becomes 0 here, and the
            // setStrength call below is skipped.
            if (this.settings.getBassStrength() == -1) {
                settings.strength = 0;
            } else {
                settings.strength = this.settings.getBassStrength();
            }
            bassBoost.setProperties(settings);
            AudioSessionHelper.setVolume(1.0f);

            if (this.settings.getBassStrength() != -1) {
                bassBoost.setStrength(this.settings.getBassStrength());
            }

            bassBoost.setEnabled(equalizerEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (presetReverb != null) {
                presetReverb.release();
                presetReverb = null;
            }

            presetReverb = new PresetReverb(0, AudioSessionHelper.getAudioSessionId());
            // -1 selects preset 0, values up to 6 are applied as given, and larger values leave
            // the effect's own preset in place.
            if (this.settings.getReverbPreset() == -1) {
                presetReverb.setPreset((short) 0);
            } else if (this.settings.getReverbPreset() <= 6) {
                presetReverb.setPreset(this.settings.getReverbPreset());
            }

            AudioSessionHelper.setVolume(1.0f);
            presetReverb.setEnabled(equalizerEnabled);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (virtualizer != null) {
                virtualizer.release();
                virtualizer = null;
            }

            virtualizer = new Virtualizer(0, AudioSessionHelper.getAudioSessionId());

            virtualizer.setEnabled(equalizerEnabled);
            // Strength is applied only when the device supports it. -1 becomes 0, values up to
            // 1000 (the virtualizer's maximum) are applied, and larger values are ignored.
            if (virtualizer.getStrengthSupported()) {
                if (this.settings.getVirtualStrength() == -1) {
                    virtualizer.setStrength((short) 0);
                } else if (this.settings.getVirtualStrength() <= 1000) {
                    virtualizer.setStrength(this.settings.getVirtualStrength());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Each effect is released and its field nulled, so later accessor calls take their null
        // branch instead of touching a released effect.
        super.onDestroy();

        if (presetReverb != null) {
            presetReverb.release();
            presetReverb = null;
        }
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        if (virtualizer != null) {
            virtualizer.release();
            virtualizer = null;
        }
        if (bassBoost != null) {
            bassBoost.release();
            bassBoost = null;
        }
    }

    public EqualizerSettings getSettings() {
        return settings;
    }

    /**
     * Returns the range captured by the last initAudioEffects call, or 0 before it.
     */
    public int getMinLevel() {
        return minLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    /**
     * Returns the band's center frequency in milliHertz. A result of 0 also stands for no
     * equalizer or an invalid band index.
     */
    public int getCenterFreq(int band) {
        if (equalizer == null) {
            return 0;
        }
        try {
            return equalizer.getCenterFreq((short) band);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * The argument is a band index and the result is that band's level; a failure or a missing
     * equalizer both give 0.
     */
    public int getBandLevel(int level) {
        if (equalizer == null) {
            return 0;
        }
        try {
            return equalizer.getBandLevel((short) level);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Both values are narrowed to short without clamping, so values outside getMinLevel to
     * getMaxLevel reach the equalizer as they are.
     */
    public void setBandLevel(int level, int value) {
        if (equalizer == null) {
            return;
        }
        try {
            equalizer.setBandLevel((short) level, (short) value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other setters below, this changes only the live effect and doesn't write to the
     * saved settings.
     */
    public void setPresetReverbEnabled(boolean enabled) {
        if (presetReverb != null) {
            try {
                presetReverb.setEnabled(enabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setEqualizerEnabled(boolean enabled) {
        if (equalizer != null) {
            try {
                equalizer.setEnabled(enabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //BassBooster
    public void setBassBoostEnabled(boolean enabled) {
        if (bassBoost != null) {
            try {
                bassBoost.setEnabled(enabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives 0 when the bass boost is absent or the call throws.
     */
    public int getBassBoostStrength() {
        if (bassBoost == null) {
            return 0;
        }

        try {
            return bassBoost.getRoundedStrength();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * The strength is narrowed to short and passed on unchecked.
     */
    public void setBassBoostStrength(int strength) {
        if (bassBoost != null) {
            try {
                bassBoost.setStrength((short) strength);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //virtualizer
    public void setVirtualizerEnabled(boolean enabled) {
        if (virtualizer != null) {
            try {
                virtualizer.setEnabled(enabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives 0 when the virtualizer is absent or the call throws.
     */
    public int getVirtualizerStrength() {
        if (virtualizer == null) {
            return 0;
        }

        try {
            return virtualizer.getRoundedStrength();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The strength is narrowed to short; the support check made in initAudioEffects is not
     * repeated here.
     */
    public void setVirtualizerStrength(int strength) {
        if (virtualizer != null) {
            try {
                virtualizer.setStrength((short) strength);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
