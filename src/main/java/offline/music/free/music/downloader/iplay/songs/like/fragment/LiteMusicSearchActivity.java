/*
 * Searches the user's liked music as they type and lists the downloaded matches. Each text change
 * cancels the running query, asks LikeRepository for the likes on an IO thread, and keeps the
 * items that contain the query and are downloaded. It then shows them on the main thread through
 * onSearchEnabledChanged, which switches between the empty view and the result list. Tapping a row
 * plays it or opens it on the web, and the row menu offers play-next and add-to-playlist. Player
 * callbacks keep the adapter's playing highlight in step with the play service.
 */
package offline.music.free.music.downloader.iplay.songs.like.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.eventbus.EventBusManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.SimpleLoadMoreView;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.binding.SearchBinding3;
import offline.music.free.music.downloader.iplay.songs.event.IntentHolder;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.like.adapter.MusicSearchAdapter;
import offline.music.free.music.downloader.iplay.songs.like.repository.LikeRepository;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.ListDividerDecoration;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListSelectFragment;
import offline.music.free.music.downloader.iplay.songs.ui.search.fragment.LiteSearchActivity;
import offline.music.free.music.downloader.iplay.songs.ui.search.mvp.SearchBarListener;

public class LiteMusicSearchActivity extends BasePlayerFragment<SearchBinding3> implements TextWatcher, View.OnClickListener,
        TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, SearchBarListener {

    /**
     * Holds the current results; it starts with no data and is replaced or cleared on each search.
     */
    private MusicSearchAdapter searchAdapter;

    /**
     * Created in onCreate, so it exists before any text change can start a search.
     */
    private LikeRepository musicProvider;

    /**
     * The in-flight search, kept so a newer query or a cleared box can unsubscribe it before its
     * result arrives.
     */
    private Subscription searchSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
        musicProvider = new LikeRepository();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_local_search;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews needs the binding, which exists only after the view is created.
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a text change after the view is gone would still run afterTextChanged
        // against the destroyed binding.
        binding.searchEt.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                popBack();
                break;
            case R.id.iv_play_all:
                // Play-all does nothing while the service is unbound or the result list is empty.
                if (playService != null) {
                    List<Music> data = searchAdapter.getData();
                    if (data.size() > 0) {
                        playService.setPlayList(data);
                    }
                }
                break;
            case R.id.edit_close:
                // Clearing the text fires afterTextChanged with an empty query, which cancels the
                // search and empties the list.
                binding.searchEt.setText("");
                break;
            case R.id.scan_audio_btn:
                // Reached from the empty view's scan button, which opens LiteSearchActivity.
                start(new LiteSearchActivity());
                break;
            case R.id.search_item_btn:
                hideSoftInput();
                break;
        }
    }

    @Override
    public void onSearchEnabledChanged(boolean enabled) {
        binding.emptyView.rootLayout.setVisibility(enabled && !TextUtils.isEmpty(binding.searchEt.getText().toString()) ? View.VISIBLE :
                View.INVISIBLE);
        binding.rvSongs.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);

        if (enabled) {
            binding.titleLayout.setVisibility(View.GONE);
            binding.tvCount.setText(getString(R.string.play_list_local_songs_count_lite, 0));
        } else {
            List<Music> data = searchAdapter.getData();
            binding.tvCount.setText(getString(R.string.play_list_local_songs_count_lite, data.size()));
            binding.titleLayout.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ivMenu:
                // This is the only child view handled, so the missing break has no effect.
                showItemMenu(adapter, position);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {

        if (s == null) {
            return;
        }

        if (TextUtils.isEmpty(s.toString())) {
            binding.editClose.setVisibility(View.GONE);
        } else {
            binding.editClose.setVisibility(View.VISIBLE);
        }

        final String query = s.toString();

        // An empty query ends any running search, hides the spinner and clears the results without
        // querying the repository.
        if (TextUtils.isEmpty(query)) {
            if (searchSubscription != null) {
                searchSubscription.unsubscribe();
            }
            binding.loadingLayout.rootLayout.setVisibility(View.GONE);
            onSearchEnabledChanged(true);
            searchAdapter.getData().clear();
            searchAdapter.notifyDataSetChanged();
            return;
        }

        // Cancelling the previous query stops a slower, older result from overwriting the list for
        // the newer text.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }

        binding.loadingLayout.rootLayout.setVisibility(View.VISIBLE);
        // Filtering runs on the IO scheduler, and the subscriber's callbacks run on the main
        // thread, where touching views is allowed.
        searchSubscription = musicProvider.queryLikes(true)
                .flatMap(new Func1<List<Music>, Observable<List<Music>>>() {
                    @Override
                    public Observable<List<Music>> call(List<Music> musics) {

                        List<Music> searchResult = new ArrayList<>();
                        for (Music music : musics) {
                            // An item matches only if it contains the query and is downloaded;
                            // liked items that are not downloaded never appear.
                            if (music.contain(query) && music.isDownloaded()) {
                                searchResult.add(music);
                            }
                        }

                        // emit the whole list as a single item
                        return Observable.<List<Music>>just(searchResult);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Music>>() {

                    @Override
                    public void onNext(List<Music> data) {
                        super.onNext(data);

                        // A null or empty result falls into the no-results state.
                        if (data != null && data.size() > 0) {
                            searchAdapter.replaceData(data);
                            onSearchEnabledChanged(false);
                        } else {
                            onSearchEnabledChanged(true);
                            searchAdapter.getData().clear();
                            searchAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // In RxJava, onCompleted is not delivered after onError, so it is called
                        // here to hide the loading spinner.
                        onCompleted();
                        onSearchEnabledChanged(true);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        binding.loadingLayout.rootLayout.setVisibility(View.GONE);
                    }

                });

    }

    @Override
    public void onQueryChanged(String newQuery, boolean submitQuery) {

        // An empty query is ignored, so this path can fill the box but never clear it.
        if (TextUtils.isEmpty(newQuery)) {
            return;
        }

        // Setting the text triggers afterTextChanged and starts a search; the cursor is then
        // placed at the end.
        binding.searchEt.setText(newQuery);
        binding.searchEt.setSelection(newQuery.length());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (playService == null) {
            return;
        }

        Object object = adapter.getItem(position);

        // Rows that are not MusicEntity, and then not Music, are ignored.
        if (!(object instanceof MusicEntity)) {
            return;
        }

        if (object instanceof Music) {
            Music music = (Music) object;

            // Playable items post an IntentHolder event and play in the service. Other items open
            // a watch URL that uses the item's path as the video parameter.
            if (MusicUtils.isPlayable(music)) {
                EventBusManager.getInstance().postEvent(new IntentHolder());
                playService.playMusic(music);
            } else {
                String url = "https://m.youtube.com/watch?v=" + music.getPath();
                PlayListNavigator.openUrl(getContext(), url);
            }

        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // Unspecified and search actions only hide the keyboard and consume the event. Other
            // actions return false so the default handling runs.
            case EditorInfo.IME_ACTION_UNSPECIFIED:
            case EditorInfo.IME_ACTION_SEARCH:
                hideSoftInput();
                return true;
        }
        return false;
    }

    @Override
    public void onMusicChanged(@Nullable Music likeMusic) {
        if (playService == null || likeMusic == null) {
            return;
        }
        Long musicId = likeMusic.getMusicId();
        // The key is the music id, or the hashCode of the MD5 of the path when the id is null. The
        // row counts as playing while the service is playing or still preparing.
        searchAdapter.setPlayingState(musicId == null ? FileDownloadUtils.md5(likeMusic.getPath()).hashCode() :
                musicId,
                playService.isPlaying() || playService.isPreparing());
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlaylistChanged() {
        if (playService == null) {
            return;
        }
        // Re-applies the highlight for whatever the service now reports as current.
        onMusicChanged(playService.getCurrentMusic());
    }

    @Override
    public void onPlayStarted() {
        if (playService == null) {
            return;
        }
        onMusicChanged(playService.getCurrentMusic());
    }

    @Override
    protected void onPlayerReady() {
        // Refreshes the highlight as soon as the player becomes available.
        onMusicChanged(playService.getCurrentMusic());
    }


    private void initViews() {

        // The search button gets its own listener that hides the keyboard.
        binding.searchItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
            }
        });

        binding.searchEt.setHint(R.string.local_search_hint_text_lite);
        binding.searchEt.setOnEditorActionListener(this);
        binding.searchEt.addTextChangedListener(this);

        binding.emptyView.tipsText.setVisibility(View.GONE);
        binding.emptyView.contentText.setText(R.string.local_search_empty_content_lite);
        binding.emptyView.networkImage.setImageResource(R.mipmap.img_playlist_empty_lite);

        // The adapter starts with null data; load-more is disabled when the first page does not
        // fill the screen.
        searchAdapter = new MusicSearchAdapter(R.layout.holder_playlist_detail, null);
        searchAdapter.bindToRecyclerView(binding.rvSongs);
        searchAdapter.disableLoadMoreIfNotFullPage();
        searchAdapter.setLoadMoreView(new SimpleLoadMoreView());
        searchAdapter.setOnItemClickListener(this);
        searchAdapter.setOnItemChildClickListener(this);

        binding.rvSongs.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvSongs.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
        binding.rvSongs.setAdapter(searchAdapter);

        binding.editClose.setOnClickListener(this);
        binding.ivPlayAll.setOnClickListener(this);
        binding.emptyView.scanButton.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);

        // The initial false state shows the list area with a count of 0 and a hidden title bar,
        // since there is no data yet.
        onSearchEnabledChanged(false);

    }

    protected void hideSoftInput() {
        hideKeyboard(binding.searchEt);
    }

    private void hideKeyboard(View view) {
        // The keyboard is hidden only when the input method manager exists and is active.
        InputMethodManager imm = (InputMethodManager) getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    private void showItemMenu(BaseQuickAdapter adapter, int position) {

        Object object = adapter.getItem(position);

        if (!(object instanceof Music)) {
            return;
        }

        final Music music = (Music) object;

        BottomMenuDialog menuDialog = new BottomMenuDialog();
        ArrayList<BottomMenuItem> list = new ArrayList<>();

        // Play-next is offered unless the check reports blocked and the item is not playable.
        // Add-to-playlist is always offered.
        if (!MusicUtils.isYoutubeBlocked() || MusicUtils.isPlayable(music)) {
            list.add(new BottomMenuItem(R.string.next_song_lite, R.mipmap.ic_dialog_next_play_lite) {
                @Override
                public void run() {
                    // The service is checked when the item runs, because it may have become
                    // unbound after the menu was built.
                    if (LiteMusicSearchActivity.this.playService != null) {
                        LiteMusicSearchActivity.this.playService.addAfterCurrent(music);
                    }
                }
            });
        }

        list.add(new BottomMenuItem(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
            @Override
            public void run() {
                LiteMusicSearchActivity.this.start(LitePlayListSelectFragment.newInstance(music));
            }
        });

        menuDialog.showMenu(getString(R.string.bottom_sheet_song_title_lite, music.getTitle()),
                list, getFragmentManager());
    }
}
