/*
 * Holds the equalizer state as a serializable value object: five band slider positions, a preset
 * index, reverb preset, bass and virtualizer strengths, and an enabled flag. New instances start
 * with the three effect values at -1, preset 0 and the equalizer off.
 */
package offline.music.free.music.downloader.iplay.songs.ui.equalizer.settings;

import java.io.Serializable;

public class EqualizerSettings implements Serializable {

    /**
     * Five zero-filled slots by default; setSeekbarPos can replace the array with one of any
     * length, or with null.
     */
    float[] seekbarpos = new float[5];
    short presetPos = 1;
    short reverbPreset = -1;
    short bassStrength = -1;
    short virtualStrength = -1;
    private boolean isEqualizerEnabled = false;

    public EqualizerSettings() {
        reverbPreset = -1;
        bassStrength = -1;
        virtualStrength = -1;

        // Overrides the field initializer's 1, so every new instance starts at preset 0.
        presetPos = 0;
    }

    public boolean isEqualizerEnabled() {
        return isEqualizerEnabled;
    }

    public void setEqualizerEnabled(boolean equalizerEnabled) {
        isEqualizerEnabled = equalizerEnabled;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements change this
     * object's state.
     */
    public float[] getSeekbarPos() {
        return seekbarpos;
    }

    public short getVirtualStrength() {
        return virtualStrength;
    }

    public void setVirtualStrength(short virtualStrength) {
        this.virtualStrength = virtualStrength;
    }

    public void setSeekbarPos(float[] seekbarpos) {
        this.seekbarpos = seekbarpos;
    }

    public short getPresetPos() {
        return presetPos;
    }

    public void setPresetPos(short presetPos) {
        this.presetPos = presetPos;
    }

    public short getReverbPreset() {
        return reverbPreset;
    }

    public void setReverbPreset(short reverbPreset) {
        this.reverbPreset = reverbPreset;
    }

    public short getBassStrength() {
        return bassStrength;
    }

    public void setBassStrength(short bassStrength) {
        this.bassStrength = bassStrength;
    }
}
