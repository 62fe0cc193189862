/*
 * Holds one enabled state behind an accessor pair; the constructor calls setEnabled, so
 * construction and later changes share one assignment path, including any subclass override of
 * that setter.
 */
package offline.music.free.music.downloader.iplay.songs.event;

public class ToggleSetting {

    private boolean enabled;

    public ToggleSetting(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
