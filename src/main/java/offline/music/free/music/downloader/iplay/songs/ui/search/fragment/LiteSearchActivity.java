/*
 * A fragment that drives the search screen: it owns one presenter, created with the SOUND_CLOUD
 * source and shared with the results fragment, and switches between the history child and the
 * results child. afterTextChanged shows the web-search shortcut row and either clears the query
 * and shows history, or sets the query with setLoading(true). performSearch fixes the query, posts
 * a TextHolder event that the history fragment saves, shows results and calls setLoading(false). A
 * history pick goes through onQueryChanged, which searches at once and sets skipSearch, so the
 * next non-empty text change is ignored instead of starting a second search.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.free.music.lite.eventbus.EventBusManager;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.ads.AdManager;
import offline.music.free.music.downloader.iplay.songs.base.BaseActivity;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.binding.YoutubeSearchBinding;
import offline.music.free.music.downloader.iplay.songs.event.Placeholder;
import offline.music.free.music.downloader.iplay.songs.event.TextHolder;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainFragment;
import offline.music.free.music.downloader.iplay.songs.ui.search.SearchFactory;
import offline.music.free.music.downloader.iplay.songs.ui.search.mvp.SearchBarContract;
import offline.music.free.music.downloader.iplay.songs.ui.search.mvp.SearchBarListener;
import offline.music.free.music.downloader.iplay.songs.ui.search.mvp.SearchBarPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiteSearchActivity extends BasePlayerFragment<YoutubeSearchBinding>
        implements TextWatcher, View.OnClickListener, SearchBarListener {

    private LiteSearchFragment liteFragment;

    private EmptySearchFragment emptyFragment;

    private SearchBarContract.View2 presenter;

    /**
     * One-shot flag: set by onQueryChanged and cleared by the next non-empty afterTextChanged,
     * which then returns without touching the presenter.
     */
    private boolean skipSearch;

    public static LiteSearchActivity newInstance(Bundle args) {
        LiteSearchActivity fragment = new LiteSearchActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created once per instance, so initFragments in onViewCreated can hand the same presenter
        // to the results fragment.
        presenter = new SearchBarPresenter(SearchFactory.SearchSource.SOUND_CLOUD, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
        AdManager.adShown = true;
    }

    @Override
    protected void onPlayerReady() {

    }

    @Override
    public boolean onBackPressedSupport() {
        // The interstitial attempt comes before the normal back handling, whose result is still
        // returned unchanged.
        AdManager.getInstance().showSearchInterstitialIfAllowed(getAppContext());
        return super.onBackPressedSupport();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) return;
        if (TextUtils.isEmpty(s.toString())) {
            // The web-search shortcut row is visible only while there is text.
            binding.containerSearchYoutube.setVisibility(View.GONE);
        } else {
            binding.containerSearchYoutube.setVisibility(View.VISIBLE);
        }
        binding.youtubeSearchText.setText(s);
        String text = s.toString();
        if (TextUtils.isEmpty(text)) {
            // Clearing the text drops the query and passes true, which brings the history page
            // back.
            presenter.clearQuery();
            onSearchEnabledChanged(true);
        } else {
            // the search was already started when the text came from a history pick
            if (skipSearch) {
                skipSearch = false;
                return;
            }
            presenter.setQuery(text);
            presenter.setLoading(true);
        }
    }


    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.containerSearchYoutube) {
            // When the in-app path is blocked, the URI-encoded query is appended to a web search
            // address and opened externally; otherwise the in-app search fragment opens with the
            // parent's text.
            if (MusicUtils.isYoutubeBlocked()) {
                PlayListNavigator.openUrl(getContext(),
                        "https://m.youtube.com/results?search_query=" + Uri.encode(presenter.getQuery()));
            } else {
                openYoutubeSearch();
            }
            hideSoftInput();
        } else if (vId == R.id.search_item_btn) {
            performSearch(false);
        }
    }

    @Override
    public void onQueryChanged(String keyword, boolean enterSearch) {
        // enterSearch is not used; passing true to performSearch keeps the query just set instead
        // of reading the parent's text. The flag is set before notifyParentSearch updates the
        // parent's text.
        if (TextUtils.isEmpty(keyword)) return;
        presenter.setQuery(keyword);
        performSearch(true);
        skipSearch = true;
        notifyParentSearch(keyword);
    }

    @Override
    public void onSearchEnabledChanged(boolean enable) {
        if (liteFragment.getView() != null) {
            liteFragment.getView().setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
        }
        if (emptyFragment.getView() != null) {
            emptyFragment.getView().setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Placeholder placeholder) {
        // Runs on the main thread and only asks the host to check its share dialog when it is a
        // BaseActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).checkShareDialog();
        }
    }

    public void performSearch(boolean fromHistory) {
        // Typed searches take the parent's text trimmed, which is empty when the parent is not
        // LiteMainFragment; history searches keep the presenter's query.
        if (!fromHistory) presenter.setQuery(getParentSearchText().trim());
        hideSoftInput();
        // The history fragment's insertHistory receives this event and stores the keyword.
        EventBusManager.getInstance().postEvent(new TextHolder(presenter.getQuery()));

        // The preference is cleared once and stays false after that.
        if (PreferenceStore.getBoolean("QUIT_RECOMMEND_SEARCH", true)) {
            PreferenceStore.putBoolean("QUIT_RECOMMEND_SEARCH", false);
        }

        onSearchEnabledChanged(false);
        presenter.setLoading(false);
    }

    private void openYoutubeSearch() {

        // The instance only carries the arguments; navigation opens a new fragment of its class
        // with those arguments.
        YouTubeSearchActivity youtubeSearchActivity = YouTubeSearchActivity.newInstance(
                getParentSearchText());
        PlayListNavigator.openFragmentInMain(getActivity(),
                youtubeSearchActivity.getClass(), youtubeSearchActivity.getArguments());
        PlayListNavigator.loadNativeAds(getAppContext());

    }

    private void initListeners() {
        binding.containerSearchYoutube.setOnClickListener(this);

        initFragments();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private void initFragments() {
        // Child fragments restored by the fragment manager are reused; the listener and presenter
        // are assigned again on every call because they are not restored.
        emptyFragment = findChildFragment(EmptySearchFragment.class);
        if (emptyFragment == null) {
            emptyFragment = new EmptySearchFragment();
        }
        emptyFragment.setListener(this);
        liteFragment = findChildFragment(LiteSearchFragment.class);
        if (liteFragment == null) {
            liteFragment = new LiteSearchFragment();
        }
        liteFragment.setPresenter(presenter);
        if (!emptyFragment.isAdded()) {
            // Added only once; index 0 makes the history page the one shown first.
            loadMultipleRootFragment(R.id.fragment, 0, emptyFragment, liteFragment);
        }
    }

    private String getParentSearchText() {
        Fragment parent = getParentFragment();
        if (parent instanceof LiteMainFragment) {
            return ((LiteMainFragment) parent).getSearchText();
        }
        return "";

    }

    private void notifyParentSearch(String query) {
        Fragment parent = getParentFragment();
        if (parent instanceof LiteMainFragment) {
            ((LiteMainFragment) parent).setSearchText(query);
        }
    }
}
