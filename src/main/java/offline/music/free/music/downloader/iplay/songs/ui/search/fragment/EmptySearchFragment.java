/*
 * Keeps and shows the search history, reading records from a search-record DAO ordered
 * newest-modified first, behind a title header with a clear button and above an empty view.
 * Searches reach saveKeyword either directly or through the event-bus handler insertHistory, which
 * fires on the text event that the search screen posts. saveKeyword inserts a new record or
 * touches an existing one, then reloads the list. Tapping a record bumps its timestamp and hands
 * its keyword to the listener, the remove icon deletes one row, and the clear dialog deletes all
 * rows. The listener must be set before the view is created, because initViews copies it into the
 * adapter.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteFullException;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.binding.ItemTitleBinding;
import offline.music.free.music.downloader.iplay.songs.binding.RecyclerListBinding;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.SearchRecord;
import offline.music.free.music.downloader.iplay.songs.dao.entity.SearchRecordDao;
import offline.music.free.music.downloader.iplay.songs.data.Holder;
import offline.music.free.music.downloader.iplay.songs.data.IntHolder;
import offline.music.free.music.downloader.iplay.songs.event.TextHolder;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.ListUtils;
import offline.music.free.music.downloader.iplay.songs.ui.search.adapter.SearchRecordAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.search.holder.TitleHolder;
import offline.music.free.music.downloader.iplay.songs.ui.search.mvp.SearchBarListener;

import org.greenrobot.eventbus.Subscribe;

public class EmptySearchFragment extends BaseFragment<RecyclerListBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Set by the host and copied into the adapter in initViews, so a listener set after view
     * creation reaches only onItemClick, not the adapter.
     */
    private SearchBarListener listener;

    /**
     * Current history load; it is unsubscribed before each new query so that a slow earlier result
     * cannot append to the list after a newer one.
     */
    private Subscription historyQuery;

    private SearchRecordDao searchRecordDao;

    private SearchRecordAdapter adapter;

    private TitleHolder titleHolder;

    /**
     * Backing list reused across refreshes: it is cleared synchronously at the start of
     * refreshHistory and refilled when the query result arrives.
     */
    private List<Holder> records = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty_search;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The DAO must exist before initViews, because initViews ends with refreshHistory, which
        // queries it.
        searchRecordDao = MusicDataManager.getInstance().getDefaultSession().getSearchRecordDao();
        initViews();
    }

    public void refreshHistory() {
        records.clear();
        if (historyQuery != null) historyQuery.unsubscribe();
        // The query runs on the io scheduler and its result is delivered on the main thread, so
        // adapter and header changes in onNext happen on the UI thread.
        historyQuery = searchRecordDao.queryBuilder()
                .orderDesc(SearchRecordDao.Properties.DateModified)
                .rx()
                .list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<SearchRecord>>() {
                    @Override
                    public void onNext(List<SearchRecord> searchRecords) {
                        super.onNext(searchRecords);
                        records.addAll(searchRecords);
                        adapter.replaceData(records);
                        // The title header is dropped when history is empty so that only the empty
                        // view shows; otherwise it is added back when it is not already shown.
                        if (ListUtils.isEmpty(searchRecords)) {
                            adapter.removeHeaderView(titleHolder.itemView);
                        } else if (titleHolder.itemView.getParent() == null) {
                            adapter.addHeaderView(titleHolder.itemView);
                        }
                    }
                });
    }

    /**
     * No thread mode is given, so the handler runs on the posting thread and the database write in
     * saveKeyword happens there too.
     */
    @Subscribe
    public void insertHistory(TextHolder record) {
        saveKeyword(record.getText());
    }

    public void saveKeyword(String keyword) {
        try {
            // Null or empty keywords are never stored.
            if (TextUtils.isEmpty(keyword)) return;
            long now = System.currentTimeMillis();
            // The lookup expects at most one record per keyword; saving "jazz" twice touches the
            // same row instead of inserting a duplicate.
            SearchRecord record = (SearchRecord) searchRecordDao.queryBuilder()
                    .where(SearchRecordDao.Properties.KeyWord.eq(keyword))
                    .unique();
            if (record == null) {
                // A null id lets the DAO assign one; both time arguments get the same current
                // time.
                record = new SearchRecord(null, keyword, now, now);
                searchRecordDao.insert(record);
            } else {
                // Only the modified date changes, which is enough to move the record to the top
                // because the list is ordered by that date descending.
                record.setDateModified(now);
                searchRecordDao.update(record);
            }
            // Refresh only after a successful write; if the disk is full, the exception skips both
            // the write and the refresh.
            refreshHistory();
        } catch (SQLiteFullException ignored) {

        }
    }

    public void setListener(SearchBarListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; refreshHistory fills it, and the empty view shows until then.
        adapter = new SearchRecordAdapter(null);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setListener(listener);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setEmptyView(R.layout.search_empty_holder);

        // Inflated with no parent, so the header's getParent() stays null until it is attached;
        // onNext relies on that to avoid adding it twice.
        ItemTitleBinding titleBinding = ItemTitleBinding.inflate(LayoutInflater.from(getActivity()), null);
        titleHolder = new TitleHolder(titleBinding);
        titleBinding.clearButton.setOnClickListener(this);
        titleHolder.setData(new IntHolder(R.string.search_keyword_record_lite));
        adapter.addHeaderView(titleHolder.itemView);
        refreshHistory();
    }

    private void showClearDialog() {
        // Does nothing when the activity is gone, so no dialog is attached to a dead window.
        if (!DialogHelper.isActivityAlive((Context) getActivity())) return;
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_clear_history_title_lite)
                .setMessage(R.string.dialog_clear_history_content_lite)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After deleteAll, the refresh returns an empty list, which also removes
                        // the title header.
                        searchRecordDao.deleteAll();
                        refreshHistory();
                    }
                })
                .show();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int vId = view.getId();
        if (vId == R.id.iv_remove) {
            Holder holder = (Holder) this.adapter.getItem(position);
            if (holder instanceof SearchRecord) {
                SearchRecord record = (SearchRecord) holder;
                searchRecordDao.delete(record);
                this.adapter.removeItem(position);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The new timestamp is saved, but the list is not reordered until the next refresh; the
        // keyword is forwarded with enterSearch false.
        Holder holder = (Holder) this.adapter.getItem(position);
        if (holder instanceof SearchRecord) {
            SearchRecord record = (SearchRecord) holder;
            record.setDateModified(System.currentTimeMillis());
            searchRecordDao.update(record);
            if (listener != null) {
                listener.onQueryChanged(record.getKeyWord(), false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_clear) {
            showClearDialog();
        }
    }
}
