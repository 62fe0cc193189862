/*
 * Shows a bottom dialog that lists VideoResolution2 levels, with the one marked that is stored
 * under the DEFAULT_VIDEO_RES_ID preference. Tapping a row only moves the mark inside the adapter.
 * The action button reports the marked quality to the registered listener and dismisses the
 * dialog. The header opens LikeQualityFragment. Because the dialog listens for preference changes
 * between onCreate and onDestroy, a default changed there is reflected here at once.
 */
package offline.music.free.music.downloader.iplay.songs.like.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.prefs.PreferencesHelper;
import com.free.music.lite.business.video.VideoResolution2;
import com.free.music.lite.logger.Logger;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.BaseBottomDialog;
import offline.music.free.music.downloader.iplay.songs.binding.RecyclerListBinding2;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.like.adapter.StreamQualityAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.settings.fragment.LikeQualityFragment;

public class StreamQualityDialog extends BaseBottomDialog<RecyclerListBinding2> implements SharedPreferences.OnSharedPreferenceChangeListener,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private StreamQualityAdapter adapter;
    private QualitySelectListener listener;
    private int selectedIndex = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so changes are observed only for the
        // fragment's lifetime.
        PreferencesHelper.getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferencesHelper.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action:
                if (listener != null) {
                    // The listener gets the adapter's current mark, whether it came from a tap or
                    // from the stored preference; with no listener set, the dialog simply closes.
                    listener.onQualitySelected(adapter.getQuality());
                }
                dismiss();
                break;
            case R.id.stream_quality_header:
                PlayListNavigator.openFragmentInMain(getActivity(), LikeQualityFragment.class, null);
                if (selectedIndex == -1) {
                    return;
                }
                break;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (adapter != null && TextUtils.equals(key, "DEFAULT_VIDEO_RES_ID")) {
            // The stored int is read as an ordinal, so it must be a valid index into values();
            // when nothing is stored, it defaults to STANDARD.
            adapter.setQuality(
                    VideoResolution2.values()[PreferencesHelper.getInt2("DEFAULT_VIDEO_RES_ID", VideoResolution2.STANDARD.ordinal())]);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.stream_quality_dialog;
    }

    @Override
    protected void initViews() {

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // getLevels supplies the rows, while the marked quality comes separately from the
        // preference.
        adapter = new StreamQualityAdapter(VideoResolution2.getLevels());
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setQuality(VideoResolution2.values()[PreferencesHelper.getInt2("DEFAULT_VIDEO_RES_ID", VideoResolution2.STANDARD.ordinal())]);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.stream_quality_header, null);
        // The header is added as an adapter header and routed to onClick by its view id.
        adapter.addHeaderView(headerView);
        headerView.setOnClickListener(this);

        binding.actionLayout.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tap changes only the adapter's mark; nothing is saved or reported until the action
        // button is pressed.
        this.adapter.setQuality((VideoResolution2) this.adapter.getItem(position));
        this.adapter.notifyDataSetChanged();
        if (selectedIndex == -1) {
            return;
        }

    }

    /**
     * Receives the chosen quality when the action button is pressed.
     */
    public void setOnSelectListener(QualitySelectListener listener) {
        this.listener = listener;
    }


    @Override
    public void show(FragmentManager fragmentManager) {
        try {
            // Running pending transactions first makes isAdded account for a show that is still
            // queued, so repeated calls add the dialog only once.
            fragmentManager.executePendingTransactions();
            if (!isAdded()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(this, StreamQualityDialog.this.getClass().getName());
                // The dialog is tagged with its class name, and the commit is allowed to go
                // through even after the state has been saved.
                ft.commitAllowingStateLoss();
            }
        } catch (IllegalStateException e){
            // A transaction rejected by the fragment manager is logged rather than thrown to the
            // caller.
            Logger.logTaggedFormatted("TAG", e.toString());
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public interface QualitySelectListener {
        void onQualitySelected(VideoResolution2 quality);
    }
}
