/*
 * Hosts a search screen as a fragment: a search bar in its own layout and a LiteSearchFragment
 * child loaded into R.id.youtube_fragment, both sharing one SearchBarPresenter fixed to the
 * YouTube source. An optional start keyword from newInstance's arguments is read in onViewCreated,
 * placed in the edit text, set as the presenter's query and posted in a TextHolder event. A typed
 * search from the keyboard action or the search button hides the keyboard, trims the text, sets it
 * as the query, calls setLoading(false) and posts the same text in a TextHolder event.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.free.music.lite.eventbus.EventBusManager;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.ads.AdManager;
import offline.music.free.music.downloader.iplay.songs.base.BaseActivity;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerFragment;
import offline.music.free.music.downloader.iplay.songs.binding.SearchBinding;
import offline.music.free.music.downloader.iplay.songs.event.Placeholder;
import offline.music.free.music.downloader.iplay.songs.event.TextHolder;
import offline.music.free.music.downloader.iplay.songs.ui.search.SearchFactory;
import offline.music.free.music.downloader.iplay.songs.ui.search.mvp.SearchBarContract;
import offline.music.free.music.downloader.iplay.songs.ui.search.mvp.SearchBarListener;
import offline.music.free.music.downloader.iplay.songs.ui.search.mvp.SearchBarPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search fragment
 */

public class YouTubeSearchActivity extends BasePlayerFragment<SearchBinding> implements TextWatcher,
		View.OnClickListener, TextView.OnEditorActionListener, SearchBarListener {

	private String keyword;
	private SearchBarContract.View2 presenter;

	/**
	 * The type name becomes the start keyword, read back in readArguments under the same key.
	 */
	public static YouTubeSearchActivity newInstance(String typeName) {
		YouTubeSearchActivity fragment = new YouTubeSearchActivity();
		Bundle args = new Bundle();
		args.putString(
				"KEY_YOUTUBE_TYPENAME",
				typeName);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_youtube_search;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setThemeEnabled(true);
		// Created in onCreate so it exists before onViewCreated hands it to the child fragment.
		presenter = new SearchBarPresenter(SearchFactory.SearchSource.YOUTUBE, this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run first, because setupSearchFragment reads keyword.
		readArguments();
		setupSearchFragment();
	}

	@Override
	protected void onPlayerReady() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the addTextChangedListener call in bindPlayService, which runs each time the
		// view is created.
		binding.searchEditText.removeTextChangedListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onBackPressedSupport() {
		// An interstitial ad request is made on every back press, before the normal back handling.
		AdManager.getInstance().showSearchInterstitial(getAppContext());
		return super.onBackPressedSupport();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s == null) {
			return;
		}

		// The clear button is shown only while the box holds text.
		if (binding != null) {
			if (TextUtils.isEmpty(s.toString())) {
				binding.editCloseButton.setVisibility(View.GONE);
			} else {
				binding.editCloseButton.setVisibility(View.VISIBLE);
			}
		}

		if (TextUtils.isEmpty(s.toString())) {
			return;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// IME_NULL also covers the Enter key, so both it and the search action start a search.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_NULL) {
			performSearch();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Clearing the text fires afterTextChanged, which hides this button again.
		if (id == R.id.edit_close) {
			if (binding != null) {
				binding.searchEditText.setText("");
			}
		} else if (id == R.id.iv_back) {
			hideSoftInput();
			popBack();
		} else if (id == R.id.search_item_btn) {
			if (binding == null) {
				return;
			}
			performSearch();
		}
	}

	@Override
	public void onQueryChanged(String query, boolean isSearch) {

	}

	@Override
	public void onSearchEnabledChanged(boolean isEnabled) {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(Placeholder event) {
		// A Placeholder event asks the host to check its share dialog only when the host is a
		// BaseActivity; other hosts ignore it.
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).checkShareDialog();
		}
	}

	private void readArguments() {
		Bundle bundle = getArguments();
		if (bundle == null) {
			return;
		}
		keyword = bundle.getString("KEY_YOUTUBE_TYPENAME");
	}

	private void setupSearchFragment() {
		// Reuses a LiteSearchFragment returned by findFragment and creates one only when none is
		// found.
		LiteSearchFragment youTubeSearchFragment = findFragment(LiteSearchFragment.class);
		if (youTubeSearchFragment == null) {
			youTubeSearchFragment = new LiteSearchFragment();
		}
		youTubeSearchFragment.setPresenter(presenter);

		loadRootFragment(R.id.youtube_fragment, youTubeSearchFragment);

		// Wires the search bar listeners and puts the start keyword into the edit text, so the
		// TextHolder posted below reads the keyword from there. Example: keyword " pop " is set as
		// the query unchanged but posted trimmed as "pop".
		bindPlayService();

		presenter.setQuery(keyword);
		youTubeSearchFragment.setPresenter(presenter);

		binding.backButton.setOnClickListener(this);
		if (!TextUtils.isEmpty(keyword)) {
			EventBusManager.getInstance().postEvent(new TextHolder(binding.searchEditText.getText().toString().trim()));
		}
	}

	private void bindPlayService() {
		binding.editCloseButton.setOnClickListener(this);
		binding.searchItemButton.setOnClickListener(this);
		binding.searchEditText.setOnEditorActionListener(this);
		binding.searchEditText.addTextChangedListener(this);
		if (!TextUtils.isEmpty(keyword)) {
			binding.searchEditText.setText(keyword);
			binding.searchEditText.requestFocus();
			// The cursor goes to the end of the start keyword, e.g. index 4 for "jazz".
			binding.searchEditText.setSelection(keyword.length());
		}
	}

	private void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// isActive() with no view checks whether any view is using the input method; the keyboard
		// is then hidden through the given view's window token.
		if (imm != null && imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}

	public void performSearch() {
		hideKeyboard(binding.searchEditText);
		// The text is trimmed for both the query and the event, so "  lofi " is searched and
		// posted as "lofi".
		presenter.setQuery(binding.searchEditText.getText().toString().trim());
		presenter.setLoading(false);
		EventBusManager.getInstance().postEvent(new TextHolder(binding.searchEditText.getText().toString().trim()));
	}
}
