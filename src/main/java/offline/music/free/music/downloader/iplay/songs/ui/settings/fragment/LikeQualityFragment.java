/*
 * Lets the user pick the default video resolution for streaming and toggle automatic quality.
 * setupViews loads the list from VideoResolution2.getLevels, marks the resolution whose ordinal is
 * saved under DEFAULT_VIDEO_RES_ID (STANDARD when none is saved), and sets the switch from
 * AppConfig. A row tap stores the new ordinal and redraws the list, and a switch change writes
 * STREAM_LIKE_AUTO_QUALITY at once.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.prefs.PreferencesHelper;
import com.free.music.lite.business.video.VideoResolution2;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.binding.AutoSwitchBinding;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.ui.settings.adapter.LikeQualityAdapter;

/**
 * Streaming like quality setting
 */
public class LikeQualityFragment extends BaseFragment<AutoSwitchBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener {
    private LikeQualityAdapter qualityAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like_quality;
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == android.support.design.R.id.auto) {
            // Flipping the switch here fires onCheckedChanged, which persists the new value.
            binding.autoSwitch.setChecked(!binding.autoSwitch.isChecked());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = buttonView.getId();
        if (i == R.id.sc_auto) {
            PreferencesHelper.putBoolean2("STREAM_LIKE_AUTO_QUALITY", isChecked);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final VideoResolution2 resolution = (VideoResolution2) qualityAdapter.getItem(position);
        if (resolution == null) {
            return;
        }
        qualityAdapter.setQuality(resolution);
        // The enum ordinal is stored, so the saved number depends on the declaration order of
        // VideoResolution2; reordering its constants changes which resolution a stored number
        // selects.
        PreferencesHelper.putInt2("DEFAULT_VIDEO_RES_ID", resolution.ordinal());
        qualityAdapter.notifyDataSetChanged();
    }

    private void setupViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        qualityAdapter = new LikeQualityAdapter(VideoResolution2.getLevels());
        final int selectedId = PreferencesHelper.getInt2("DEFAULT_VIDEO_RES_ID", VideoResolution2.STANDARD.ordinal());
        // The saved number indexes values() directly, so it must be a valid ordinal; a negative or
        // too large value throws ArrayIndexOutOfBoundsException here.
        qualityAdapter.setQuality(VideoResolution2.values()[selectedId]);
        qualityAdapter.bindToRecyclerView(binding.recyclerView);
        qualityAdapter.setOnItemClickListener(this);

        binding.autoLayout.setOnClickListener(this);
        binding.autoSwitch.setOnCheckedChangeListener(this);
        // The listener is already attached, so whenever the state from AppConfig changes the
        // switch, onCheckedChanged fires and writes STREAM_LIKE_AUTO_QUALITY.
        binding.autoSwitch.setChecked(AppConfig.isStreamAutoQuality());
    }
}
