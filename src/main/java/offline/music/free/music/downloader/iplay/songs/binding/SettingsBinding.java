/*
 * Exposes the views of a settings screen. These are a toolbar and rows for rescan, lock screen,
 * headset, floating window, Wi-Fi modes, stream quality, cache and language, several of them
 * paired with switches or text labels. The constructor maps the inflated tree once into nineteen
 * slots and assigns each field from the slot the id table gives it. With no variables or includes,
 * invalidateAll only raises the dirty flag and schedules a pass, and executeBindings only lowers
 * it.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

public class SettingsBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    public final TextView memorySize;
    public final LinearLayout musicLock;
    public final SwitchCompat scFloatWindow;
    public final SwitchCompat scHeadset;
    public final SwitchCompat scMusicLock;
    public final SwitchCompat scWifiDownload;
    public final SwitchCompat scWifiOnly;
    public final LinearLayout settingCacheLayout;
    public final LinearLayout settingFloatWindow;
    public final LinearLayout settingHeadset;
    public final LinearLayout settingLanguage;
    public final LinearLayout settingLikeQuality;
    public final LinearLayout settingRescan;
    public final LinearLayout settingWifiDownload;
    public final LinearLayout settingWifiMode;
    public final Toolbar toolbar;
    public final TextView tvPlayAndLike;
    public final TextView tvStreamQuality;
    /**
     * Guarded by this object's lock; non-zero means a pass is owed.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.toolbar, 1);
        SettingsBinding.sViewsWithIds.put(R.id.setting_rescan, 2);
        // The music_lock id maps to the field musicLock, without the setting prefix its
        // neighbouring rows use.
        SettingsBinding.sViewsWithIds.put(R.id.music_lock, 3);
        SettingsBinding.sViewsWithIds.put(R.id.sc_music_lock, 4);
        SettingsBinding.sViewsWithIds.put(R.id.setting_headset, 5);
        SettingsBinding.sViewsWithIds.put(R.id.sc_headset, 6);
        SettingsBinding.sViewsWithIds.put(R.id.setting_float_window, 7);
        SettingsBinding.sViewsWithIds.put(R.id.sc_float_window, 8);
        SettingsBinding.sViewsWithIds.put(R.id.tv_play_and_like, 9);
        SettingsBinding.sViewsWithIds.put(R.id.setting_wifi_mode, 10);
        SettingsBinding.sViewsWithIds.put(R.id.sc_wifi_only, 11);
        SettingsBinding.sViewsWithIds.put(R.id.setting_wifi_download, 12);
        SettingsBinding.sViewsWithIds.put(R.id.sc_wifi_download, 13);
        // The setting_like_quality row (slot 14) sits beside tv_stream_quality (slot 15), which is
        // exposed as tvStreamQuality.
        SettingsBinding.sViewsWithIds.put(R.id.setting_like_quality, 14);
        SettingsBinding.sViewsWithIds.put(R.id.tv_stream_quality, 15);
        // The setting_cache id feeds the field settingCacheLayout, and memory_size in slot 17 is
        // exposed as the TextView memorySize.
        SettingsBinding.sViewsWithIds.put(R.id.setting_cache, 16);
        SettingsBinding.sViewsWithIds.put(R.id.memory_size, 17);
        SettingsBinding.sViewsWithIds.put(R.id.setting_language, 18);
    }

    public SettingsBinding(final android.databinding.DataBindingComponent component, final View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(component, view, 19, SettingsBinding.sIncludes, SettingsBinding.sViewsWithIds);
        (this.rootLayout = (LinearLayout)bindings[0]).setTag(null);
        this.memorySize = (TextView)bindings[17];
        this.musicLock = (LinearLayout)bindings[3];
        this.scFloatWindow = (SwitchCompat)bindings[8];
        this.scHeadset = (SwitchCompat)bindings[6];
        this.scMusicLock = (SwitchCompat)bindings[4];
        this.scWifiDownload = (SwitchCompat)bindings[13];
        this.scWifiOnly = (SwitchCompat)bindings[11];
        this.settingCacheLayout = (LinearLayout)bindings[16];
        this.settingFloatWindow = (LinearLayout)bindings[7];
        this.settingHeadset = (LinearLayout)bindings[5];
        this.settingLanguage = (LinearLayout)bindings[18];
        this.settingLikeQuality = (LinearLayout)bindings[14];
        this.settingRescan = (LinearLayout)bindings[2];
        this.settingWifiDownload = (LinearLayout)bindings[12];
        this.settingWifiMode = (LinearLayout)bindings[10];
        this.toolbar = (Toolbar)bindings[1];
        this.tvPlayAndLike = (TextView)bindings[9];
        this.tvStreamQuality = (TextView)bindings[15];
        // Stores this binding on the root view so it can be retrieved from the view.
        this.setRootTag(view);
        // Raises the flag and schedules a pass, and hasPendingBindings returns true until that
        // pass runs.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The read and reset happen together under the lock, so an invalidation cannot slip
            // between them.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
