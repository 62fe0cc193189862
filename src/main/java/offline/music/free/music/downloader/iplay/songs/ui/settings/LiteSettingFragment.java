/*
 * Settings screen that binds switches and rows in its layout to stored preferences. Toggling a
 * switch writes its key through PreferenceStore. Two SharedPreferences listeners, registered in
 * onCreate and removed in onDestroy, refresh the Wi-Fi switches and the stream-quality label when
 * those values change. Rows open the language, like-quality and rescan fragments, or show a dialog
 * that clears the video cache and then recomputes its displayed size.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.IOException;
import java.text.DecimalFormat;

import com.free.music.lite.business.prefs.PreferencesHelper;
import com.free.music.lite.business.video.VideoResolution2;
import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.binding.SettingsBinding;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.like.helper.LikeManager;
import offline.music.free.music.downloader.iplay.songs.ui.settings.fragment.ChangeLanguageFragment;
import offline.music.free.music.downloader.iplay.songs.ui.settings.fragment.LikeQualityFragment;
import offline.music.free.music.downloader.iplay.songs.ui.settings.fragment.LiteLocalFragment;
import offline.music.free.music.downloader.iplay.songs.ui.simplecropview.CropUtils;

public class LiteSettingFragment extends BaseFragment<SettingsBinding> implements OnSharedPreferenceChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {



    @Override
    protected View getRootView() {
      return binding.toolbar;
    }

    private void updateCacheSize() {
        // Divides the folder size by 1024 twice before formatting to two decimals. For example,
        // 3,670,016 gives 3.50 and the label "3.50M".
        float fileSize = CropUtils.getFolderSize(CropUtils.getVideoCacheDir(getAppContext())) / 1024f / 1024f;
        DecimalFormat df = new DecimalFormat("0.00");
        binding.memorySize.setText(df.format(fileSize) + "M");
    }



    private void bindSettings() {
        binding.settingRescan.setOnClickListener(this);
        binding.settingLanguage.setOnClickListener(this);
        binding.settingCacheLayout.setOnClickListener(this);
        binding.settingLikeQuality.setOnClickListener(this);

        // The checked state is set before the listener is attached, so this initial load writes
        // nothing back.
        binding.scWifiOnly.setChecked(AppConfig.isVideoWifiOnly());
        binding.scWifiOnly.setOnCheckedChangeListener(this);

        binding.scMusicLock.setOnCheckedChangeListener(this);

        binding.scHeadset.setOnCheckedChangeListener(this);

        binding.scFloatWindow.setOnCheckedChangeListener(this);

      // Only with downloads enabled are the Wi-Fi mode and like-quality rows made visible and the
      // Wi-Fi download switch bound. Otherwise those rows keep the visibility the layout declares.
      if (AppConfig.isDownloadEnabled()) {
            binding.tvPlayAndLike.setText(R.string.settings_play_and_like_lite);
            binding.settingWifiMode.setVisibility(View.VISIBLE);
            binding.settingLikeQuality.setVisibility(View.VISIBLE);
            binding.scWifiDownload.setChecked(AppConfig.isWifiDownloadOnly());
            binding.scWifiDownload.setOnCheckedChangeListener(this);
        } else {
            binding.tvPlayAndLike.setText(R.string.common_play_lite);
        }
        // The music-lock row is always hidden, though its switch is still bound.
        binding.musicLock.setVisibility(View.GONE);
        // These three switches already have their listener attached. Any state change here fires
        // onCheckedChanged and writes the value back under that switch's key.
        binding.scMusicLock.setChecked(AppConfig.isFeatureDisabled());
        binding.scHeadset.setChecked(AppConfig.isHeadsetControlEnabled());
        binding.scFloatWindow.setChecked(AppConfig.isFloatWindowEnabled());
        updateResolutionText();
    }

    private void updateResolutionText() {
        // The stored int is used directly as an index into values(), so it must be a valid
        // VideoResolution2 ordinal. STANDARD's ordinal is the default.
        int defaultResId = PreferencesHelper.getInt2("DEFAULT_VIDEO_RES_ID", VideoResolution2.STANDARD.ordinal());
        VideoResolution2 resolution = VideoResolution2.values()[defaultResId];
        binding.tvStreamQuality.setText(resolution.title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceStore.getPreferences().registerOnSharedPreferenceChangeListener(this);
      // Android's SharedPreferences keeps listeners only weakly. The preferenceListener field
      // provides the strong reference that keeps this one registered.
      PreferencesHelper.getPreferences().registerOnSharedPreferenceChangeListener(preferenceListener);
      themeEnabled = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindSettings runs before any listener can touch the binding, because the view only
        // exists from this point.
        bindSettings();
        updateCacheSize();

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBack();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceStore.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
      PreferencesHelper.getPreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.setting_language:
                start(new ChangeLanguageFragment());
                break;
            case R.id.setting_like_quality:
                start(new LikeQualityFragment());
                break;
            case R.id.setting_rescan:
                start(new LiteLocalFragment());
                break;
            case R.id.setting_cache:
                // Skips the dialog when the hosting activity is no longer alive. Showing a Dialog
                // on a finished activity would fail.
                if(!DialogHelper.isActivityAlive ((Context) getActivity())){
                    return;
                }
                final Dialog dialog = new Dialog(getActivity());
                ViewGroup dialogView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.activity_wifi_tips, null);
                TextView desView = dialogView.findViewById(R.id.tv_des);
                desView.setText(getResources().getString(R.string.clear_cache_lite));
                View mCancelBtn = dialogView.findViewById(R.id.tv_cancel);
                mCancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                View mEnterBtn = dialogView.findViewById(R.id.tv_ok);
                mEnterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After clearing, the label is recomputed from the folder. An IOException
                        // is only printed, and the dialog is dismissed either way.
                        try {
                            CropUtils.clearVideoCache(getAppContext());
                            updateCacheSize();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });

                dialog.setContentView(dialogView);
                dialog.setCancelable(true);
                dialog.show();
                // Width is set after show() to 72% of the screen width, truncated. For example,
                // 1080 px gives 777 px.
                ViewGroup.LayoutParams params =new FrameLayout.LayoutParams((int)(ScreenUtils.getScreenWidth() * 0.72), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogView.setLayoutParams(params);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The two Wi-Fi keys are also handled in onSharedPreferenceChanged, which sets the same
        // switch again. That second setChecked has an unchanged state, so this listener does not
        // fire a second time.
        switch (compoundButton.getId()) {
            case R.id.sc_wifi_only:
                PreferenceStore.putBoolean("VIDEO_WIFI_ONLY", isChecked);
                break;
            case R.id.sc_wifi_download:
                PreferenceStore.putBoolean("WIFI_DOWNLOAD_ONLY", isChecked);
                break;
            case R.id.sc_music_lock:
                PreferenceStore.putBoolean("settings_safe_lock_key", isChecked);
                break;
            case R.id.sc_headset:
                PreferenceStore.putBoolean("settings_headset_key", isChecked);
                break;
            case R.id.sc_float_window:
                PreferenceStore.putBoolean("settings_float_window_key", isChecked);
                break;
        }
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        switch (s) {
            case "VIDEO_WIFI_ONLY":
                binding.scWifiOnly.setChecked(AppConfig.isVideoWifiOnly());
                break;
            case "WIFI_DOWNLOAD_ONLY":
                boolean isChecked = AppConfig.isWifiDownloadOnly();
                binding.scWifiDownload.setChecked(isChecked);
                // Only enabling Wi-Fi-only downloads calls LikeManager; disabling it only updates
                // the switch.
                if (isChecked)
                    LikeManager.getInstance().stopIfWifiOff(false);
                break;
        }
    }

    /**
     * Listens to the PreferencesHelper store, separately from the PreferenceStore listener above,
     * and reacts only to the default video resolution key.
     */
    private OnSharedPreferenceChangeListener preferenceListener = new OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            switch(key){
                case "DEFAULT_VIDEO_RES_ID":
                    updateResolutionText();
                    break;
            }

        }
    };
}
