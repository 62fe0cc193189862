/*
 * Batch manager screen that lists like items with checkboxes, so several can be selected and then
 * added to a playlist or deleted. Arguments from newInstance set the mode: manageType 0 creates
 * the LikeRepository data source, sets isDownloadMode and builds a LikeMusicManagerAdapter, while
 * isDownloadManager picks the query, the counter text and the delete dialog strings. onViewCreated
 * sets up the list before loadItems, because the query callback writes into the adapter that
 * setupRecyclerView creates. Each selection change recomputes the count shown in tvSelected, the
 * select-all checkbox and the enabled state of both action buttons.
 */
package offline.music.free.music.downloader.iplay.songs.like.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.format.Formatter;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.binding.SelectableSongsBinding;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.DownloadItem;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.like.adapter.LikeManagerAdapter;
import offline.music.free.music.downloader.iplay.songs.like.adapter.LikeMusicManagerAdapter;
import offline.music.free.music.downloader.iplay.songs.like.repository.LikeRepository;
import offline.music.free.music.downloader.iplay.songs.like.repository.LikeDataSource;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.ListDividerDecoration;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListSelectFragment;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

public class LiteLikeManagerActivity extends BaseFragment<SelectableSongsBinding> implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Source of the shown items; it is only assigned in onCreate when manageType is 0.
     */
    private LikeDataSource dataManager;
    private LikeManagerAdapter adapter;
    /**
     * Backing list handed to the adapter when the query returns; loadItems replaces it with a
     * fresh list.
     */
    protected List<DownloadItem> items;

    /**
     * Passed to the like query and chooses between the downloaded and downloading string sets for
     * the counter and delete dialog.
     */
    private boolean isDownloadManager;
    private boolean isDownloadMode;

    private int manageType;

    /**
     * Both flags go into the arguments bundle so they survive fragment recreation; onCreate reads
     * them back under the same keys.
     */
    public static LiteLikeManagerActivity newInstance(boolean isDownloadManager, int manageType) {
        LiteLikeManagerActivity  fragment = new LiteLikeManagerActivity();
        Bundle args = new Bundle();
        args.putBoolean("extra_download_manager", isDownloadManager);
        args.putInt("extra_download_manager_type", manageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
        Bundle args = getArguments();
        // Without arguments the mode is unknown, so the fragment leaves the stack straight away.
        if (args == null) {
            pop();
            return;
        }
        isDownloadManager = args.getBoolean("extra_download_manager");
        manageType = args.getInt("extra_download_manager_type");
        if (manageType == 0) {
            dataManager = new LikeRepository();
            isDownloadMode = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        setupRecyclerView();
        loadItems();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_playlist_btn) {
            addSelectedToPlaylist();
        } else if (id == R.id.delete_selected) {
            confirmDelete();
        } else if (id == R.id.select_all) {
            // The checkbox still shows its state from before this tap, so !isChecked is the new
            // state for every row. Example: with three rows and the box clear, all three become
            // selected, sSize is 3 and the label shows 3 with their combined size.
            boolean isChecked = binding.selectAllRadioB.isChecked();

            List<DownloadItem> dataList = adapter.getData();
            int sSize = 0;
            long totalsize = 0;
            if (dataList.size() > 0) {
                for (DownloadItem item : dataList) {
                    item.setSelect(!isChecked);
                    // Here sizes are read from the file at each item's download path, and the
                    // total is summed for every row; the label uses it only when selecting.
                    totalsize += new File(item.getDownloadPath()).length();
                }
                adapter.notifyDataSetChanged();
                binding.selectAllRadioB.setChecked(!isChecked);
                if (!isChecked)
                    sSize = dataList.size();
                else
                    sSize = 0;
            }
            // An empty list or a deselect leaves sSize at 0, so the counter is cleared and hidden.
            if (sSize == 0) {
                binding.tvSelected.setText("");
                binding.tvSelected.setVisibility(View.GONE);
            } else {

                // The downloaded mode shows the count and the formatted total size; the other mode
                // shows only the count.
                if (isDownloadManager)
                    binding.tvSelected.setText(getString(isDownloadMode?R.string.download_downloaded_selected_lite:R.string.download_downloaded_videos_selected_lite,sSize, Formatter.formatFileSize(getAppContext(), totalsize)));
                else
                    binding.tvSelected.setText(getString(isDownloadMode?R.string.download_downloading_selected_lite:R.string.download_downloading_videos_selected_lite,sSize));
                binding.tvSelected.setVisibility(View.VISIBLE);
            }

            // Both buttons follow the new select-all state rather than a recount of selected rows.
            binding.addPlaylistBtn.setEnabled(!isChecked);
            binding.deleteSelected.setEnabled(!isChecked);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_like_manager;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    /**
     * Toggles one row, then recounts every selected row in the adapter data, so the label, the
     * select-all box and the buttons all match the rows. Sizes here come from each item's
     * getFileSize rather than from the file on disk. Example: selecting 2 of 5 rows gives sSize 2,
     * leaves select-all unchecked and enables both buttons.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadItem item = (DownloadItem) this.adapter.getItem(position);
        // A position with no item yields null, and the tap is ignored.
        if(item == null) {
            return;
        }
        item.setSelect(!item.isSelected());
        this.adapter.notifyItemChanged(position);

        List<DownloadItem> dataList = this.adapter.getData();
        int sSize = 0;
        long totalsize = 0L;
        for (DownloadItem sItem : dataList) {
            if (sItem.isSelected()) {
                sSize ++;
                totalsize += sItem.getFileSize();
            }
        }
        if (sSize == 0) {
            binding.tvSelected.setText("");
            binding.tvSelected.setVisibility(View.GONE);
        } else {
            if (isDownloadManager)
                binding.tvSelected.setText(getString(isDownloadMode?R.string.download_downloaded_selected_lite:R.string.download_downloaded_videos_selected_lite,sSize, Formatter.formatFileSize(getAppContext(), totalsize)));
            else
                binding.tvSelected.setText(getString(isDownloadMode?R.string.download_downloading_selected_lite:R.string.download_downloading_videos_selected_lite,sSize));
            binding.tvSelected.setVisibility(View.VISIBLE);
        }
        this.adapter.notifyDataSetChanged();

        // Select-all is checked only when the selected count equals the adapter's item count.
        binding.selectAllRadioB.setChecked(sSize == this.adapter.getItemCount());
        binding.addPlaylistBtn.setEnabled(sSize > 0);
        binding.deleteSelected.setEnabled(sSize > 0);
    }

    /**
     * Title table: with isDownloadManager, manageType 0 uses the play-music title and any other
     * type uses the video title; without isDownloadManager, both types share the downloading
     * title.
     */
    private int getDeleteTitleRes() {
        int res;

        if (manageType == 0) {
            if (isDownloadManager)
                res = R.string.play_music_delete_title_lite;
            else
                res = R.string.downloading_music_delete_title_lite;
        }  else {
            if (isDownloadManager)
                res = R.string.video_delete_downloaded_title_lite;
            else
                res = R.string.downloading_music_delete_title_lite;
        }

        return res;
    }

    /**
     * Follows the same mode table as getDeleteTitleRes, giving the matching message for the
     * confirm dialog.
     */
    private int getDeleteMessageRes() {
        int res;

        if (manageType == 0) {
            if (isDownloadManager)
                res = R.string.play_music_delete_content_lite;
            else
                res = R.string.downloading_music_delete_des_lite;
        } else {
            if (isDownloadManager)
                res = R.string.video_delete_downloaded_message_lite;
            else
                res = R.string.downloading_music_delete_des_lite;
        }

        return res;
    }

    /**
     * Runs the query on the io scheduler and fills the adapter on the main thread, where views may
     * be touched. A null or empty result leaves the adapter with the data it already had.
     */
    private void loadItems() {
        this.items = new ArrayList<>();

        dataManager.queryLikes(isDownloadManager).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<DownloadItem>>() {
            @Override
            public void onNext(List<DownloadItem> downloadItems) {
                super.onNext(downloadItems);
                if (downloadItems != null && downloadItems.size() > 0) {
                    items.addAll(downloadItems);
                    adapter.replaceData(items);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setupRecyclerView() {
        if (manageType == 0) {
            adapter = new LikeMusicManagerAdapter(null);
        }

        // Binding the adapter to the list before setting the listener lets row taps reach
        // onItemClick.
        adapter.bindToRecyclerView(binding.addMusicList);
        adapter.setOnItemClickListener(this);
        binding.addMusicList.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        binding.addMusicList.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        binding.addMusicList.setAdapter(adapter);

        binding.selectAll.setOnClickListener(this);

        setToolbarTitle(getString(R.string.download_batch_manager_title_lite));

        binding.deleteSelected.setOnClickListener(this);

        // The action buttons start disabled because nothing is selected yet; the selection
        // handlers enable them.
        binding.deleteSelected.setEnabled(false);
        // The playlist button is offered only for manageType 0; other types hide its whole
        // container.
        if (manageType != 0) {
            binding.addPlaylistBtnParent.setVisibility(View.GONE);
        } else {
            binding.addPlaylistBtn.setOnClickListener(this);
            binding.addPlaylistBtn.setEnabled(false);
        }
    }

    /**
     * Collects the selected items that are Music instances and opens the playlist picker with
     * them. Other selected items are skipped, and nothing opens when no Music remains.
     */
    private void addSelectedToPlaylist() {
        List<DownloadItem> dataList = adapter.getData();
        if(dataList.size() <= 0) {
            return;
        }
        ArrayList<Music> musics = new ArrayList<>();
        for(DownloadItem item : dataList) {
            if(item instanceof Music && item.isSelected()) {
                musics.add((Music) item);
            }
        }
        if(musics.size() > 0) {
            start(LitePlayListSelectFragment.newInstance(musics));
        }
    }

    /**
     * Asks before deleting, and only when the host activity is alive, the adapter exists and at
     * least one row is selected. The selected list is captured now, so later selection changes do
     * not alter what the positive button passes to deleteItems.
     */
    private void confirmDelete() {
        if (!DialogHelper.isActivityAlive((Context) getActivity())) {
            return;
        }
        if (adapter == null) {
            return;
        }
        List<DownloadItem> dataList = adapter.getData();
        if(dataList.size() <= 0) {
            return;
        }
        final ArrayList<DownloadItem> selected = new ArrayList<>();
        for(DownloadItem item : dataList) {
            if(item.isSelected()) {
                selected.add(item);
            }
        }
        if(selected.size() <= 0) {
            return;
        }
        new AlertDialog.Builder(getActivity()).setTitle(getDeleteTitleRes())
                .setMessage(getDeleteMessageRes()).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteItems(selected);
            }
        }).show();
    }

    /**
     * Hands the selected items to the data source's addLikes and calls addLike for each item it
     * emits. An error is routed into onCompleted, so in either case the screen sets fragment
     * result 2005 with no bundle and pops itself.
     */
    private void deleteItems(final ArrayList<DownloadItem> selected) {
        dataManager.addLikes(selected).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DbChangedEvent<DownloadItem>() {
            @Override
            public void onNext(DownloadItem item) {
                super.onNext(item);
                dataManager.addLike(item);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                onCompleted();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LiteLikeManagerActivity.this.setFragmentResult(2005, (Bundle) null);
                LiteLikeManagerActivity.this.pop();
            }
        });
    }

    private void setToolbarTitle(String t) {
        binding.toolbar.setTitle(t);
    }

    /**
     * The back arrow pops this fragment without setting a result.
     */
    private void setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }
}
