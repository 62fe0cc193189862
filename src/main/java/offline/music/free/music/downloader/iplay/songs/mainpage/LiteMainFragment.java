/*
 * Hosts the main screen as a four-page ViewPager (home, search, library, me) under a toolbar that
 * shows either a title or a search box. onViewCreated wires the toolbar listeners, builds the
 * pager, and then applies the tab index carried by the Intent that newInstance stored in the
 * arguments. Search-box edits, the keyboard search action and the search button are all forwarded
 * to the search page's fragment, so setupPager must have run before any of them fire. Showing or
 * hiding this fragment updates the current page's visibility hint, toggles the host activity's
 * banner and posts a ToggleSetting event.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;

import com.free.music.lite.eventbus.EventBusManager;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.binding.SearchBinding2;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.event.Filler;
import offline.music.free.music.downloader.iplay.songs.event.Pair;
import offline.music.free.music.downloader.iplay.songs.event.ToggleSetting;
import offline.music.free.music.downloader.iplay.songs.mainpage.callback.OnToggleListener;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListFragment;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment.LiteOnlineMusicFragment;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.presenter.OnlineTypePresenter;
import offline.music.free.music.downloader.iplay.songs.ui.search.fragment.LiteSearchActivity;

import org.greenrobot.eventbus.Subscribe;

public class LiteMainFragment extends BaseFragment<SearchBinding2>
    implements ViewPager.OnPageChangeListener, TextWatcher, View.OnClickListener,
    TextView.OnEditorActionListener, OnToggleListener {

  /**
   * Set in onCreate from the host activity. Later used as a second page-change listener and to
   * toggle the banner.
   */
  private LiteMainActivity mainActivity;
  /**
   * The search page's fragment. afterTextChanged, onEditorAction and onClick call it without a
   * null check, so it must be assigned in setupPager first.
   */
  private LiteSearchActivity searchActivity;
  private MainPagerAdapter pagerAdapter;

  private LitePlayListFragment playListFragment;

  /**
   * The Intent is parcelled under FRAGMENT_INTENT. onNewBundle reads it back from the arguments to
   * choose the starting tab.
   */
  public static LiteMainFragment newInstance(Intent intent) {
    LiteMainFragment mainFragment = new LiteMainFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("FRAGMENT_INTENT", intent);
    mainFragment.setArguments(bundle);
    return mainFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the host is some other activity, this cast throws ClassCastException. The null check
    // below only covers a fragment with no activity.
    mainActivity = (LiteMainActivity) getActivity();
    if (mainActivity == null) {
      // only added to LiteMainActivity
      throw new RuntimeException("MainFragment only added to MainActivity");
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_lite_main;
  }

  @Override
  protected boolean shouldPadStatusBar() {
    return true;
  }

  @Override
  protected View getRootView() {
    return binding.toolbarLayout;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupListeners();
    // setupPager must come before onNewBundle, because handleIntent reads pagerAdapter.getCount()
    // and would fail on a null adapter.
    setupPager();
    onNewBundle(getArguments());
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      // The Filler event is posted only when the fragment becomes visible and
      // AppConfig.shouldShowScore() allows it.
      if (AppConfig.shouldShowScore()) {
        EventBusManager.getInstance().postEvent(new Filler());
      }
    }

    // The current page's hint follows this fragment's visibility. The banner is shown exactly
    // while this fragment is hidden.
    pagerAdapter.getItem(binding.viewPager.getCurrentItem()).setUserVisibleHint(!hidden);
    mainActivity.setBannerVisible(hidden);
    EventBusManager.getInstance().postEvent(new ToggleSetting(hidden));
  }

  @Override
  public void onPause() {
    super.onPause();

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // This removes every page-change listener, including the one registered for mainActivity in
    // setupPager.
    binding.viewPager.clearOnPageChangeListeners();
  }

  @Override
  public boolean onBackPressedSupport() {
    // Returns true only when the base class handled the back press; otherwise returns false.
    boolean handled = super.onBackPressedSupport();
    if (handled) {
      return handled;
    }

    return false;
  }

  @Override
  public void onNewBundle(Bundle arguments) {
    super.onNewBundle(arguments);
    if (arguments != null) {
      Intent intent = arguments.getParcelable("FRAGMENT_INTENT");
      handleIntent(intent);
    }
  }

  @Override
  @Subscribe
  public void onEvent(String label){

  }

  @Subscribe
  public void onEvent(Pair pair) {
    // The page chosen depends on the adapter's size. With two pages it moves to the first, with
    // three to the second, and any other count leaves the page unchanged.
    if (TextUtils.equals(pair.label, "CUSTOM_MUSIC_CHANGED")) {
      if (pagerAdapter != null) {
        if (pagerAdapter.getCount() == 2) {
          binding.viewPager.setCurrentItem(0);
        } else if(pagerAdapter.getCount() == 3) {
          binding.viewPager.setCurrentItem(1);
        }
      }
    }
  }

  @Override
  public void onPageSelected(int position) {
    if (!AppConfig.isDownloadEnabled()) {
      return;
    }
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {

  }


  @Override
  public void onPageScrollStateChanged(int i) {

  }

  @Override
  public void onToggled(boolean show) {
    if (!AppConfig.isDownloadEnabled()) {
      return;
    }
  }

  private void handleIntent(Intent intent) {
    if (intent == null) {
      return;
    }
    // A missing extra gives -1. Any value outside 0..count-1 is ignored, so with four pages an
    // index of 4 keeps the current tab.
    int tab = intent.getIntExtra("main_tab_key", -1);
    if (tab >= 0 && tab < pagerAdapter.getCount()) {
      binding.viewPager.setCurrentItem(tab);
    }
  }

  private void setupPager() {
    ArrayList<MainTab> mainTabs = new ArrayList<>();
    // Each page fragment is looked up among the child fragments first and created only when the
    // lookup returns null, so an existing instance is reused.
    LiteOnlineMusicFragment onlineMusicFragment = findChildFragment(LiteOnlineMusicFragment.class);
    if (onlineMusicFragment == null) {
      onlineMusicFragment = LiteOnlineMusicFragment.newInstance();
    }

    searchActivity = findChildFragment(LiteSearchActivity.class);
    if (searchActivity == null) {
      searchActivity = new LiteSearchActivity();
    }

    onlineMusicFragment.setBottomBarController(this);
    onlineMusicFragment.setRefreshListener(new OnlineTypePresenter(getAppContext(), onlineMusicFragment));

    playListFragment = findChildFragment(LitePlayListFragment.class);
    if (playListFragment == null) {
      playListFragment = new LitePlayListFragment();
    }

    MeFragment meFragment = findChildFragment(MeFragment.class);
    if (meFragment == null) {
      meFragment = new MeFragment();
    }
    // The order of these adds fixes the page indexes: 0 home, 1 search, 2 library, 3 me. selectTab
    // relies on index 1 being search.
    mainTabs.add(new MainTab(getString(R.string.main_tab_home), R.drawable.ic_tab_home, onlineMusicFragment));
    mainTabs.add(new MainTab(getString(R.string.main_tab_search), R.drawable.ic_tab_search, searchActivity));
    mainTabs.add(new MainTab(getString(R.string.main_tab_library), R.drawable.ic_tab_library, playListFragment));
    mainTabs.add(new MainTab(getString(R.string.main_tab_me), R.drawable.ic_tab_me, meFragment));

    pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), mainTabs);
    // A limit of 4 covers all three off-screen pages, so none of the page fragments is torn down
    // while the user swipes.
    binding.viewPager.setOffscreenPageLimit(4);
    binding.viewPager.setAdapter(pagerAdapter);
    binding.viewPager.addOnPageChangeListener(this);
    // The host activity also receives page events. onDestroy clears it together with this
    // fragment.
    binding.viewPager.addOnPageChangeListener(mainActivity);
    selectTab(0);
  }

  /**
   * Does nothing until the binding and pager exist. It jumps without animation, and only when the
   * index differs. Index 1 swaps the title for the search toolbar. The title text is always taken
   * from the adapter's title for the index.
   */
  public void selectTab(int index) {
    if (binding != null && binding.viewPager != null) {
      if (binding.viewPager.getCurrentItem() != index) {
        binding.viewPager.setCurrentItem(index, false);
      }

      if (index == 1) {
        binding.titleText.setVisibility(View.GONE);
        binding.searchToolbarLayout.setVisibility(View.VISIBLE);
      } else {
        binding.titleText.setVisibility(View.VISIBLE);
        binding.searchToolbarLayout.setVisibility(View.GONE);
      }
      binding.titleText.setText(pagerAdapter.getPageTitle(index));
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.edit_close:
        // Clearing the text also triggers afterTextChanged, which hides the close icon and passes
        // the empty text to the search page.
        binding.searchEditText.setText("");
        break;
      case R.id.search_item_btn:
        searchActivity.performSearch(false);
        break;
    }
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // IME_NULL covers the hardware Enter key, so both it and the keyboard's search button start a
    // search; returning true consumes the action.
    if (actionId == EditorInfo.IME_ACTION_SEARCH
        || actionId == EditorInfo.IME_NULL) {
      searchActivity.performSearch(false);
      return true;
    }
    return false;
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
    // The close icon is visible only while the box holds text.
    if (TextUtils.isEmpty(s.toString())) {
      binding.editCloseImage.setVisibility(View.GONE);
    }else {
      binding.editCloseImage.setVisibility(View.VISIBLE);
    }
    searchActivity.afterTextChanged(s);
  }

  public String getSearchText() {
    return binding.searchEditText.getText().toString();
  }

  /**
   * Null or empty input clears the box. Otherwise the cursor is placed after the last character,
   * for example at offset 5 for "hello".
   */
  public void setSearchText(String s) {
    if (TextUtils.isEmpty(s)) {
      binding.searchEditText.setText("");
    } else {
      binding.searchEditText.setText(s);
      binding.searchEditText.setSelection(s.length());
    }
  }


  /**
   * Returns 0 when no view has been created yet, the same value as the first tab.
   */
  public int getCurrentTab() {
    if (binding == null) {
      return 0;
    }
    return binding.viewPager == null ? 0 : binding.viewPager.getCurrentItem();
  }


  private void setupListeners() {
    binding.searchItemButton.setOnClickListener(this);
    binding.searchEditText.setOnEditorActionListener(this);
    binding.searchEditText.addTextChangedListener(this);
    binding.editCloseImage.setOnClickListener(this);
  }
}
