/*
 * Shows and edits the audio effects held by the play service: five equalizer bands drawn both as a
 * line chart and as seek bars, the equalizer presets as tabs, bass boost and virtualizer dials,
 * the music stream volume, and six reverb presets split over two radio groups. Nothing is built
 * until the base class calls onPlayerReady; bindPlayService then reads the band levels, and
 * initViews wires the controls to the service. Tab 0 is the custom setting, and tab n (n ≥ 1) is
 * equalizer preset n−1; moving any band bar selects tab 0. onStop writes the current state back
 * into the service's settings and stores it as JSON. Turning the switch on requires RECORD_AUDIO,
 * which is requested through RecordPermissionHelper.
 */
package offline.music.free.music.downloader.iplay.songs.ui.equalizer;

import android.Manifest;
import android.app.Service;
import android.media.AudioManager;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.db.chart.model.LineSet;
import com.free.music.lite.logger.Logger;
import com.google.gson.GsonBuilder;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.binding.EqualizerBinding;
import offline.music.free.music.downloader.iplay.songs.base.BaseActivity;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.ui.equalizer.settings.EqualizerSettings;
import offline.music.free.music.downloader.iplay.songs.widget.LiteCircleSeekBar;

/**
 * Serves as the single listener for the five band seek bars, which onProgressChanged tells apart
 * by view id.
 */
public class LiteEqualizerActivity extends BasePlayerFragment<EqualizerBinding> implements SeekBar.OnSeekBarChangeListener {
    /**
     * Chart points, one per band. They are refreshed in place from bandLevels whenever a preset or
     * a bar changes a level.
     */
    private LineSet chartSet;
    /**
     * Cached level of each of the five bands, in the units of playService.getBandLevel. Stays null
     * until bindPlayService runs, and onStop saves it as is.
     */
    private float[] bandLevels;
    /**
     * True while tab 0 (custom) is current. onStop uses it to choose between storing preset
     * position 0 and the equalizer's own preset index plus one.
     */
    private boolean customTabSelected = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
        // Clears the stored "QUIT_RECOMMEND_EQUALIZER" flag each time this screen is created.
        PreferenceStore.putBoolean("QUIT_RECOMMEND_EQUALIZER", false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The runnable goes through RecordPermissionHelper, which either reports the grant at once
        // or starts the system request. The boolean result is passed straight on as the progress
        // visibility.
        boolean permissionGranted = PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
            @Override
            public void run() {
                RecordPermissionHelper.requestRecordAudio(LiteEqualizerActivity.this);
            }
        }, Manifest.permission.RECORD_AUDIO);
        PermissionUtils.setProgressVisible(getActivity(), permissionGranted);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Skipped when there is no service, so nothing is saved in that case. Otherwise every
        // effect value is copied into the service's settings, and the whole object is serialised
        // with Gson under "EQUALIZER_DATA".
        if (playService != null) {
            EqualizerSettings settings = playService.getSettings();
            //Equalizer参数
            settings.setEqualizerEnabled(binding.equalizerOnOff.isChecked());
            // Stored position uses the tab encoding: 0 means custom, otherwise preset + 1. So
            // preset 2 is stored as 3, while "no preset" (-1) and a thrown RuntimeException both
            // fall back to 1, the first preset tab.
            if (customTabSelected) {
                settings.setPresetPos((short) 0);
            } else {
                try {
                    short currentPreset = playService.equalizer.getCurrentPreset();
                    settings.setPresetPos((short) (currentPreset == -1 ? 1 : currentPreset + 1));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    settings.setPresetPos((short) 1);
                }
            }
            // Each effect strength is read only when that effect object exists, and falls back to
            // 0 otherwise. The reverb falls back to PRESET_NONE, and also does so if reading the
            // preset throws.
            settings.setBassStrength((short) (playService.bassBoost == null ? 0 : playService.getBassBoostStrength()));
            try {
                settings.setReverbPreset(playService.presetReverb == null ? PresetReverb.PRESET_NONE : playService.presetReverb.getPreset());
            } catch (RuntimeException e) {
                e.printStackTrace();
                settings.setReverbPreset(PresetReverb.PRESET_NONE);
            }
            settings.setVirtualStrength((short) (playService.virtualizer == null ? 0 : playService.getVirtualizerStrength()));
            // Raw band levels are saved, not seek-bar progress; the bars hold level minus the
            // minimum level.
            settings.setSeekbarPos(bandLevels);
            String str = new GsonBuilder().create().toJson(settings);
            PreferenceStore.putString("EQUALIZER_DATA", str);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The helper ignores every request code except the one it used itself.
        RecordPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equalizer;
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    @Override
    protected void onPlayerReady() {
        // All view setup waits for this callback, because bindPlayService and initViews read the
        // service on every step.
        bindPlayService();
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    /**
     * Called once RECORD_AUDIO is held. If the switch was off and initViews has already attached
     * its listener, setting it checked also turns all four effects on through that listener.
     */
    public void onRecordPermissionGranted() {
        PermissionUtils.setProgressVisible(getActivity(), false);
        if (binding != null && binding.equalizerOnOff != null) {
            binding.equalizerOnOff.setChecked(true);
        }
    }

    /**
     * Shown when the user denied the request but a rationale can still be shown. The click
     * listener turns the switch back off. The result callback repeats the same permission check
     * that onActivityCreated runs.
     */
    public void showPermissionRationaleDialog() {
        DialogHelper.showConfirmDialog(getActivity(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionUtils.setProgressVisible(getActivity(), false);
                        binding.equalizerOnOff.setChecked(false);
                    }
                },
                new DialogHelper.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        boolean permissionGranted = PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                RecordPermissionHelper.requestRecordAudio(LiteEqualizerActivity.this);
                            }
                        }, Manifest.permission.RECORD_AUDIO);
                        PermissionUtils.setProgressVisible(getActivity(), permissionGranted);
                    }
                },
                R.string.permission_dialog_radio_lite);
    }

    /**
     * Shown when the request was denied and no rationale can be shown. The click listener turns
     * the switch off. The result callback sends the user to the app settings instead of asking
     * again.
     */
    public void showPermissionDeniedDialog() {
        DialogHelper.showConfirmDialog(getActivity(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.equalizerOnOff.setChecked(false);
                        PermissionUtils.setProgressVisible(getActivity(), false);
                    }
                },
                new DialogHelper.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        PermissionUtils.setProgressVisible(getActivity(), false);
                        PlayListNavigator.openAppSettings();
                    }
                },
                R.string.permission_dialog_radio_lite);
    }

    private void bindPlayService() {
        // Band count is fixed at five here, in updateSeekBars and in the tab listener.
        chartSet = new LineSet();
        bandLevels = new float[5];
        for (int i = 0; i < 5; i++) {
            int level = playService.getBandLevel(i);
            StringBuffer buffer = new StringBuffer();
            int fre = playService.getCenterFreq(i) / 1000;
            if (fre > 1000) {
                buffer.append((fre / 1000)).append("KHZ");
            } else {
                buffer.append(fre).append("HZ");
            }
            // Chart label is the centre value divided by 1000 followed by "HZ". For example,
            // 910000 becomes "910HZ".
            chartSet.addPoint(playService.getCenterFreq(i) / 1000 + "HZ", level);
            bandLevels[i] = level;
        }
        // Draws the data as a straight-segment line and then hands over to initViews, which adds
        // this set to the chart.
        chartSet.setColor(getResources().getColor(R.color.char_line)).setThickness(8f).setSmooth(false);
        initViews();
    }

    private void initViews() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });
        EqualizerSettings settings = playService.getSettings();
        // At this point the switch has no listener yet, so restoring the saved state here changes
        // no effect.
        if (settings != null) {
            binding.equalizerOnOff.setChecked(settings.isEqualizerEnabled());
        }
        binding.equalizerOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Only switching on without the permission starts a request. The effect toggles
                // below still run at once, whatever the request later returns.
                if (isChecked
                        && !PermissionUtils.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {

                    boolean isVisible = PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            RecordPermissionHelper.requestRecordAudio(LiteEqualizerActivity.this);
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                    FragmentActivity activity = getActivity();
                    // The check's result is passed on as the host activity's dialog flag.
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).setDialogEnabled(isVisible);
                    }
                }
                // The stored flag and all four effects follow the switch. disableMock is visible
                // only while the switch is off.
                playService.getSettings().setEqualizerEnabled(isChecked);
                playService.setVirtualizerEnabled(isChecked);
                playService.setBassBoostEnabled(isChecked);
                playService.setEqualizerEnabled(isChecked);
                playService.setPresetReverbEnabled(isChecked);
                binding.disableMock.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        // Sets the initial visibility by hand, because the earlier setChecked ran before the
        // listener existed.
        binding.disableMock.setVisibility(binding.equalizerOnOff.isChecked() ? View.GONE : View.VISIBLE);
        /**
         * 预设Equalizer
         */
        binding.equalizerTypeTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.equalizerTypeTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tab 0 is the custom tab. Its container gets three times the normal left padding.
        int padding = (int) getResources().getDimension(R.dimen.common_size_4dp);
        ViewGroup rootTab = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.equalizer_tab, null, false);
        RadioButton tabRadioButton = rootTab.findViewById(R.id.tab_rb);
        tabRadioButton.setText(getResources().getString(R.string.custom_lite));
        binding.equalizerTypeTablayout.addTab(binding.equalizerTypeTablayout.newTab().setCustomView(rootTab).setTag(tabRadioButton));
        // Padding goes on the container that addTab placed the custom view in. If the custom view
        // has no parent, the tab is left unstyled.
        ViewGroup parent = (ViewGroup) rootTab.getParent();
        if (parent != null) {
            parent.setPadding(padding * 3, 0, padding, 0);
            parent.setBackground(null);
        }
        try {

            // Adds one tab per preset, so tab i+1 shows preset i. A RuntimeException from the
            // effect stops adding tabs but keeps those already added, including the custom one.
            if (playService.equalizer != null) {
                for (short i = 0; i < playService.equalizer.getNumberOfPresets(); i++) {
                    ViewGroup tab = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.equalizer_tab, null, false);
                    RadioButton tabRb = tab.findViewById(R.id.tab_rb);
                    tabRb.setText(playService.equalizer.getPresetName(i));
                    binding.equalizerTypeTablayout.addTab(binding.equalizerTypeTablayout.newTab().setCustomView(tab).setTag(tabRb));
                    ViewGroup p = (ViewGroup) tab.getParent();
                    if (p != null) {
                        p.setPadding(padding, 0, padding, 0);
                        p.setBackground(null);
                    }
                }

            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        binding.equalizerTypeTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Any tab other than 0 applies preset pos−1; for example, tab 3 applies preset 2.
                // The band levels are then re-read from the service, and the bars and chart are
                // redrawn. updateSeekBars detaches the bar listener first, so this redraw does not
                // bounce back to tab 0.
                if (pos != 0) {
                    try {
                        if (playService.equalizer != null) {
                            playService.equalizer.usePreset((short) (--pos));
                            for (int i = 0; i < 5; i++, i = (short) i) {
                                bandLevels[i] = playService.getBandLevel(i);
                            }
                            int max = playService.getMaxLevel() - playService.getMinLevel();
                            updateSeekBars(max, bandLevels);
                            chartSet.updateValues(bandLevels);
                            binding.lineChart.notifyDataUpdate();
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    // Cleared even when applying the preset threw, so onStop will then read the
                    // equalizer's own current preset.
                    customTabSelected = false;
                } else {
                    customTabSelected = true;
                }

                // Each tab's tag is its RadioButton. Checking it on select and unchecking it on
                // unselect keeps exactly the current tab marked.
                Object tag = tab.getTag();
                if (tag != null) {
                    ((RadioButton) tag).setChecked(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                if (tag != null) {
                    ((RadioButton) tag).setChecked(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Reselecting the tab does not reapply a preset; it only re-derives the custom
                // flag and re-marks the button.
                customTabSelected = pos == 0;
                Object tag = tab.getTag();
                if (tag != null) {
                    ((RadioButton) tag).setChecked(true);
                }
            }
        });

        // The saved position uses the same 0 = custom, n = preset n−1 encoding, so it doubles as a
        // tab index. It is used only when that tab exists. Selecting the tab runs onTabSelected,
        // which reapplies the preset.
        final short presetPos = playService.getSettings().getPresetPos();
        if (presetPos < binding.equalizerTypeTablayout.getTabCount()) {
            // Runs 100 ms later on the tab layout's queue, so scrollToTab reads its width after
            // the current setup has finished.
            binding.equalizerTypeTablayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToTab(presetPos);
                }
            }, 100);
        }

        /**
         * 频率图
         */
        binding.lineChart.setXAxis(false);
        binding.lineChart.setYAxis(false);
        binding.lineChart.setYLabels(com.db.chart.view.AxisController.LabelPosition.NONE);
        binding.lineChart.setXLabels(com.db.chart.view.AxisController.LabelPosition.OUTSIDE);
        binding.lineChart.setFontSize((int) getResources().getDimension(R.dimen.char_font_size));
        binding.lineChart.setBorderSpacing((int) getResources().getDimension(R.dimen.common_size_8dp));
        int min = playService.getMinLevel();
        int max = playService.getMaxLevel();
        // The chart's value range is set only when the service reports a non-empty level range.
        if (min < max) {
            binding.lineChart.setAxisBorderValues(min, max);
        }
        binding.lineChart.setLabelsColor(getResources().getColor(R.color.white_30p_color));
        // Edge labels are the levels divided by 100 using integer division; for example, 1500
        // becomes "15" and -1500 becomes "-15".
        binding.chartMaxTv.setText(String.valueOf(playService.getMaxLevel() / 100));
        binding.chartMinTv.setText(String.valueOf(playService.getMinLevel() / 100));
        binding.lineChart.addData(chartSet);
        binding.lineChart.show();

        /**
         * Equalizer 频率SeekBar
         */
        updateSeekBars(playService.getMaxLevel() - playService.getMinLevel(), bandLevels);

        /**
         * 低音重播BassBoost
         */
        binding.stressBar.setMaxProcess(1000);
        // The bass boost dial runs from 0 to 1000, and every change is pushed straight to the
        // service. The virtualizer dial below works the same way.
        binding.stressBar.setCurProcess(playService.getBassBoostStrength());
        binding.stressBar.setOnSeekBarChangeListener(new LiteCircleSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(LiteCircleSeekBar seekBar, int progress) {
                playService.setBassBoostStrength(progress);
            }
        });

        /**
         * 环绕Virtualizer
         */
        binding.reverbPresetBar.setMaxProcess(1000);
        binding.reverbPresetBar.setCurProcess(playService.getVirtualizerStrength());
        binding.reverbPresetBar.setOnSeekBarChangeListener(new LiteCircleSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(LiteCircleSeekBar seekBar, int progress) {
                playService.setVirtualizerStrength(progress);
            }
        });

        /**
         * 混响
         */
        final AudioManager audioManager = (AudioManager) getAppContext().getSystemService(Service.AUDIO_SERVICE);
        // The volume bar is scaled by 100 for finer dragging. With a maximum of 15 it runs to
        // 1500, and progress 730 sets volume 7. FLAG_SHOW_UI shows the system volume panel on each
        // change.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        binding.volumeSeekbar.setMax(maxVolume * 100);
        // Set before the listener is attached, so restoring the current volume does not call
        // setStreamVolume.
        binding.volumeSeekbar.setProgress(currentVolume * 100);
        binding.volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress / 100, AudioManager.FLAG_SHOW_UI);
                Logger.logDebug(EqualizerOnService.TAG, "设置音量：" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Reverb controls are restored and wired only when the reverb effect exists. The six
        // presets are split into two groups: none, medium room and medium hall in one; small room,
        // large room and large hall in the other.
        if (playService.presetReverb != null) {
            try {
                switch (playService.presetReverb.getPreset()) {
                    case PresetReverb.PRESET_NONE:
                        // These checks run before the group listeners exist, so restoring the
                        // current preset does not set it again.
                        binding.radiogroupOne.check(R.id.rb_shut_down);
                        break;
                    case PresetReverb.PRESET_SMALLROOM:
                        binding.radiogroupTwo.check(R.id.rb_small_room);
                        break;
                    case PresetReverb.PRESET_MEDIUMROOM:
                        binding.radiogroupOne.check(R.id.rb_medium_room);
                        break;
                    case PresetReverb.PRESET_LARGEROOM:
                        binding.radiogroupTwo.check(R.id.rb_large_room);
                        break;
                    case PresetReverb.PRESET_MEDIUMHALL:
                        binding.radiogroupOne.check(R.id.rb_medium_center_hall);
                        break;
                    case PresetReverb.PRESET_LARGEHALL:
                        binding.radiogroupTwo.check(R.id.rb_large_center_hall);
                        break;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Applies the chosen preset, then clears the other group so that only one button is
            // checked across both groups. The clear fires the other group's listener with id -1,
            // which matches no case and leaves isChecked false, so the clearing does not bounce
            // back.
            binding.radiogroupOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    boolean isChecked = false;
                    try {
                        switch (i) {
                            case R.id.rb_shut_down:
                                isChecked = binding.rbShutDown.isChecked();
                                if (isChecked) {
                                    playService.presetReverb.setPreset(PresetReverb.PRESET_NONE);
                                }
                                break;
                            case R.id.rb_medium_room:
                                isChecked = binding.rbMediumRoom.isChecked();
                                if (isChecked) {
                                    playService.presetReverb.setPreset(PresetReverb.PRESET_MEDIUMROOM);
                                }
                                break;
                            case R.id.rb_medium_center_hall:
                                isChecked = binding.rbMediumCenterHall.isChecked();
                                if (isChecked) {
                                    playService.presetReverb.setPreset(PresetReverb.PRESET_MEDIUMHALL);
                                }
                                break;
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    if (isChecked) {
                        binding.radiogroupTwo.clearCheck();
                    }
                }
            });

            // Mirror of the first group's listener for the small room, large room and large hall
            // presets. After applying a preset it clears group one.
            binding.radiogroupTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    boolean isChecked = false;
                    try {
                        if (i == R.id.rb_small_room) {
                            isChecked = binding.rbSmallRoom.isChecked();
                            if (isChecked) {
                                playService.presetReverb.setPreset(PresetReverb.PRESET_SMALLROOM);
                            }
                        } else {
                            switch (i) {
                                case R.id.rb_large_room:
                                    isChecked = binding.rbLargeRoom.isChecked();
                                    if (isChecked) {
                                        playService.presetReverb.setPreset(PresetReverb.PRESET_LARGEROOM);
                                    }
                                    break;
                                case R.id.rb_large_center_hall:
                                    isChecked = binding.rbLargeCenterHall.isChecked();
                                    if (isChecked) {
                                        playService.presetReverb.setPreset(PresetReverb.PRESET_LARGEHALL);
                                    }
                                    break;
                            }
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    if (isChecked) {
                        binding.radiogroupOne.clearCheck();
                    }
                }
            });
        }
    }

    /**
     * Scrolls the strip by its own width so that later tabs come into view, then selects the tab
     * at pos. The caller has already checked that pos is below the tab count.
     */
    private void scrollToTab(int pos) {
        binding.equalizerTypeTablayout.setScrollX(binding.equalizerTypeTablayout.getWidth());
        binding.equalizerTypeTablayout.getTabAt(pos).select();
    }

    /**
     * Each bar's listener is removed while its max and progress are set, then attached again.
     * Otherwise setProgress would call onProgressChanged, which selects the custom tab and writes
     * the level back to the service. The progress is the level minus the minimum level.
     */
    private void updateSeekBars(int max, float[] bandLevels) {
        for (int i = 0; i < 5; i++) {
            SeekBar seekBar = null;
            switch (i) {
                case 0:
                    seekBar = binding.seekBar1;
                    break;
                case 1:
                    seekBar = binding.seekBar2;
                    break;
                case 2:
                    seekBar = binding.seekBar3;
                    break;
                case 3:
                    seekBar = binding.seekBar4;
                    break;
                case 4:
                    seekBar = binding.seekBar5;
                    break;
            }
            if (seekBar != null) {
                seekBar.setOnSeekBarChangeListener(null);
                seekBar.setMax(max);
                seekBar.setProgress((int) (bandLevels[i] - playService.getMinLevel()));
                seekBar.setOnSeekBarChangeListener(this);
            }
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any band change switches to the custom tab, which sets customTabSelected through the tab
        // listener. Tab 0 always exists because it is added first.
        TabLayout.Tab tab = binding.equalizerTypeTablayout.getTabAt(0);
        tab.select();
        //根据ProgressBar 更新频率图
        int newLevel = progress + playService.getMinLevel();
        //最后一位表示频率索引
        int band = 0;
        // Maps the bar's id to its band index, with seekBar1 as band 0. For example, progress 1800
        // on seekBar3 with min -1500 asks for level 300 on band 2.
        switch (seekBar.getId()) {
            case R.id.seekBar1:
                break;
            case R.id.seekBar2:
                band = 1;
                break;
            case R.id.seekBar3:
                band = 2;
                break;
            case R.id.seekBar4:
                band = 3;
                break;
            case R.id.seekBar5:
                band = 4;
                break;
        }
        if (playService.equalizer != null) {
            playService.setBandLevel(band, newLevel);
            // The level is read back from the service after it is set, so the chart shows the
            // value the service actually holds.
            bandLevels[band] = playService.getBandLevel((short) band);
            chartSet.updateValues(bandLevels);
            binding.lineChart.notifyDataUpdate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
