/*
 * Hosts the main screen: a root fragment with four tabs, a bottom navigation bar, a player banner
 * inside a bottom sheet, and a floating like button. onCreate restores saved state, starts preload
 * tasks, requests storage permission, builds the fragments and wires the sheet callback and tab
 * clicks, then registers as an Observer with the network-status and data-change notifiers;
 * onDestroy removes those registrations and releases caches, ads and the pending task. Intents
 * arriving at launch or through onNewIntent go either to the shortcut handler or to a delayed
 * event-bus post, and both share one pendingTask, so a newer intent cancels an older one. The like
 * button's visibility is recomputed by updateFloatLikeVisibility after resume, sheet collapse, tab
 * clicks, settings events, shortcuts and observer updates.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import android.Manifest;
import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.free.music.lite.business.tracking.Analytics;
import com.free.music.lite.business.common.BusinessBase;
import com.free.music.lite.business.helper.AppIdHelper;
import com.free.music.lite.eventbus.EventBusManager;

import rx.Subscription;

import java.util.Observable;
import java.util.Observer;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.ads.manager.NativeAdManager;
import offline.music.free.music.downloader.iplay.songs.application.FirstLaunchTracker;
import offline.music.free.music.downloader.iplay.songs.base.BaseActivity;
import offline.music.free.music.downloader.iplay.songs.binding.MainBinding;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.event.Filler;
import offline.music.free.music.downloader.iplay.songs.event.IntentHolder;
import offline.music.free.music.downloader.iplay.songs.event.ToggleSetting;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.BottomBarController;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.helper.SubscriptionHelper;
import offline.music.free.music.downloader.iplay.songs.helper.TaskUtils;
import offline.music.free.music.downloader.iplay.songs.helper.observer.DataChangeNotifier;
import offline.music.free.music.downloader.iplay.songs.play.FloatWindowManager;
import offline.music.free.music.downloader.iplay.songs.play.activity.PlayerBannerFragment;
import offline.music.free.music.downloader.iplay.songs.player.DisplayMode;
import offline.music.free.music.downloader.iplay.songs.quit.QuitRecommendDialog;
import offline.music.free.music.downloader.iplay.songs.service.PreloadService;
import offline.music.free.music.downloader.iplay.songs.ui.locker.receiver.NetworkStatusObservable;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.VideoCache;
import offline.music.free.music.downloader.iplay.songs.ui.search.fragment.LiteSearchActivity;
import offline.music.free.music.downloader.iplay.songs.widget.FloatLikeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main Activity
 */
public class LiteMainActivity extends BaseActivity<MainBinding> implements ViewPager.OnPageChangeListener, View.OnClickListener, Observer {

    private final String logTag = "LiteMainActivity";
    /**
     * Static, so it is shared by all instances in the process; while true, onCreate passes any
     * non-null savedInstanceState to SavedStateHelper before super.onCreate runs.
     */
    private static boolean sRestoreStateEnabled = true;
    private QuitRecommendDialog quitDialog;
    private BottomSheetBehavior bottomSheetBehavior;
    private BottomBarController bottomBarController;
    private PlayerBannerFragment playerBannerFragment;
    private LiteMainFragment mainFragment;
    /**
     * The delayed task from handleShortcut or playFromIntent; both unsubscribe the previous one
     * before scheduling, so at most one delayed intent action is pending, and onDestroy cancels
     * it.
     */
    private Subscription pendingTask;

    /**
     * Set while a ToggleSetting event is enabled; while true, updateFloatLikeVisibility hides the
     * like button whatever its other conditions are.
     */
    private boolean floatLikeSuppressed;
    /**
     * Set by the force-update dialog's show listener and cleared by its dismiss listener, so
     * showShareDialog does not open a second copy.
     */
    private boolean forceUpdateDialogShowing = false;
    /**
     * Reused by onSlide to map the sheet's slide offset, 0 when collapsed and 1 when expanded,
     * onto the bar translation and the like button alpha.
     */
    private IntEvaluator intEvaluator = new IntEvaluator();
    private FloatEvaluator floatEvaluator = new FloatEvaluator();

    /**
     * 是否弹过弹窗
     */
    protected boolean rateDialogShown = false;

    /**
     * 是否已检查过强制更新弹窗
     */
    protected boolean forceUpdateChecked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (sRestoreStateEnabled && savedInstanceState != null) {
            SavedStateHelper.restoreState(this, savedInstanceState);
        }
        themeEnabled = true;
        super.onCreate(savedInstanceState);
        // Zero animation resources turn off the transition animation when this activity appears.
        overridePendingTransition(0, 0);

        if (AppConfig.isAboveMinVersion()) {
            showShareDialog();
        }

        verifyAppId();

        PreloadService.start(getApplicationContext(), "INIT_MAIN");
        PreloadService.start(getApplicationContext(), "SAVE_FILE_CACHE");

        // The boolean returned by checkPermissionThen decides the progress indicator's visibility;
        // the Runnable it receives requests write storage permission through PermissionCallbacks.
        PermissionUtils.setProgressVisible(this, PermissionUtils.checkPermissionThen(this, new Runnable() {
            @Override
            public void run() {
                PermissionCallbacks.requestStoragePermission(LiteMainActivity.this);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // The file cache starts here only if write permission is already held; otherwise
        // onRequestPermissionsResult starts the same task once read permission is granted.
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(getApplicationContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PreloadService.start(getApplicationContext(), "INIT_FILE_CACHE");
        }

        // -1 marks an unset launch time, so only the first launch stores its timestamp and later
        // launches keep it.
        if (PreferenceStore.getLaunchTime() == -1) {
            PreferenceStore.setLaunchTime(System.currentTimeMillis());
        }

        resetState();
        // The intent's actions run through 500 ms delayed tasks, so they fire after the rest of
        // onCreate has built the fragments and sheet.
        handleIntent(getIntent());
        NetworkStatusObservable.getInstance(this).addObserver(this);

        // The behavior and controller must exist before setupFragments, whose posted block sets
        // the peek height and calls bottomBarController.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.banner));
        bottomBarController = new BottomBarController(binding.navigationBar, bottomSheetBehavior);
        setupFragments();

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (playerBannerFragment != null) {
                    playerBannerFragment.onSheetStateChanged(newState);
                }

                // Only the collapsed state re-shows the like button; onSlide disables it during
                // any drag, and this is where it comes back if its conditions hold.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    updateFloatLikeVisibility(true);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (mainFragment != null && !mainFragment.isHidden()) {
                    // Only while the main fragment is visible; the bar moves down in proportion to
                    // the slide, e.g. a 168 px bar at offset 0.5 is moved 84 px, and at offset 1
                    // by its full height.
                    int bannerTranslateY = intEvaluator.evaluate(slideOffset, 0, binding.navigationBar.getHeight());
                    binding.navigationBar.setTranslationY(bannerTranslateY);
                }

                if (playerBannerFragment != null) {
                    playerBannerFragment.updateBannerTransition(slideOffset);
                }

                if (binding.likeFloatView.getVisibility() == View.VISIBLE) {
                    // Alpha falls linearly from 1 to 0, e.g. offset 0.25 gives 0.75; at full
                    // expansion it reaches 0, which onClick treats as not clickable.
                    float floatLikeAlpha = floatEvaluator.evaluate(slideOffset, 1, 0);
                    binding.likeFloatView.setAlpha(floatLikeAlpha);
                    binding.likeFloatView.setEnabled(false);
                }
            }
        });

        binding.navigationHome.setOnClickListener(this);
        binding.navigationSearch.setOnClickListener(this);
        binding.navigationLibrary.setOnClickListener(this);
        binding.navigationMe.setOnClickListener(this);
        binding.navigationHome.setSelected(true);
        if (playerBannerFragment != null) {
            playerBannerFragment.setBottomSheet(bottomSheetBehavior);
        }

        binding.likeFloatView.setCloseLayout(binding.likeFloatClose);

        floatLikeSuppressed = false;

        //监听数据库变更
        DataChangeNotifier.getInstance().addObserver(this);
    }

    /**
     * 初始化页面
     */
    private void setupFragments() {
        // Reuses a fragment the framework restored and creates one only when none exists, so
        // recreation does not add a second banner.
        playerBannerFragment = findFragment(PlayerBannerFragment.class);
        if (playerBannerFragment == null) {
            playerBannerFragment = new PlayerBannerFragment();
        }

        if (!playerBannerFragment.isAdded()) {
            // commitAllowingStateLoss commits even after state has been saved, accepting that this
            // transaction may be lost on a later restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.banner, playerBannerFragment)
                    .commitAllowingStateLoss();
        }

        PreferenceStore.recordStart();
        mainFragment = findFragment(LiteMainFragment.class);
        if (mainFragment == null) {
            mainFragment = LiteMainFragment.newInstance(getIntent());
        } else {
            // A restored main fragment that is not on top means another fragment covers it; the
            // posted block runs after layout and sets a 56 dp peek height, a 66 dp bottom margin
            // on the container, and shows the bar.
            if (!(getTopFragment() instanceof LiteMainFragment)) {
                binding.getRoot().post(() -> {
                    bottomSheetBehavior.setPeekHeight(ScreenUtils.dpToPx(56));
                    CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) binding.fragmentContainer.getLayoutParams();
                    lp.setMargins(0, 0, 0, ScreenUtils.dpToPx(66));
                    binding.fragmentContainer.setLayoutParams(lp);
                    bottomBarController.show(false);
                });
            }
        }

        // Only an unattached fragment is loaded as root, so a restored one is not loaded twice.
        if (!mainFragment.isAdded()) {
            loadRootFragment(R.id.fragment, mainFragment);
        }
    }

    private void updateFloatLikeVisibility(boolean visible) {
        // Shown only if all six hold: the view reports itself visible, the caller allows it, the
        // main fragment is on tab 0, downloads are enabled, the sheet is collapsed and settings do
        // not suppress it. mainFragment must already be non-null here.
        if (binding.likeFloatView.isFloatVisible()
                && visible
                && mainFragment.getCurrentTab() == 0
                && AppConfig.isDownloadEnabled()
                && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED
                && !floatLikeSuppressed) {
            // The click listener is attached on each show; onClick handles it under
            // like_float_btn.
            binding.likeFloatView.setOnBtnClickListener(this);
            binding.likeFloatView.setVisibility(View.VISIBLE);
            binding.likeFloatView.setEnabled(true);
        } else {
            binding.likeFloatView.setEnabled(false);
            // INVISIBLE rather than GONE keeps the view's layout space while it is hidden.
            binding.likeFloatView.setVisibility(View.INVISIBLE);
        }
    }

    public FloatLikeView getFloatLikeView() {
        return binding.likeFloatView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // showScoreDialog itself allows at most one rate dialog per activity instance, so repeated
        // starts do not stack dialogs.
        if (AppConfig.shouldShowScore()) {
            showScoreDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateFloatLikeVisibility(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing is false for a configuration change or when another activity covers this
        // one, so only a real exit switches the player to the float display mode.
        if (LiteMainActivity.this.isFinishing()) {
            FloatWindowManager.getInstance().setDisplayMode(DisplayMode.FLOAT);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown releases Glide's memory cache and the video cache, unregisters both observers,
        // destroys the four native ad sets, cancels the pending task and saves the like button's
        // position.
        Glide.get(getApplicationContext()).clearMemory();
        VideoCache.getInstance().clear();
        NetworkStatusObservable.getInstance(this).deleteObserver(this);
        NativeAdManager.getInstance().destroyAd(R.array.playlist_item_native_ad_ids);
        NativeAdManager.getInstance().destroyAd(R.array.playlist_second_native_ad_ids);
        NativeAdManager.getInstance().destroyAd(R.array.playlist_three_native_ad_ids);
        NativeAdManager.getInstance().destroyAd(R.array.playlist_four_native_ad_ids);
        SubscriptionHelper.unsubscribe(pendingTask);
        binding.likeFloatView.savePosition();
        FirstLaunchTracker.reportFloatEnabled();
        DataChangeNotifier.getInstance().deleteObserver(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SavedStateHelper.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The existing main fragment gets the new intent under the key FRAGMENT_INTENT before the
        // activity routes the same intent itself.
        LiteMainFragment lastFragment = findFragment(LiteMainFragment.class);
        if (lastFragment != null) {
            Bundle args = new Bundle();
            args.putParcelable("FRAGMENT_INTENT", intent);
            lastFragment.onNewBundle(args);
        }
        resetState();
        handleIntent(intent);
    }

    @Override
    public void onBackPressedSupport() {
        // Back handling runs in order: an expanded sheet collapses, a deeper fragment stack pops,
        // the quit dialog logic runs, then default handling.
        if (isBottomSheetExpanded()) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }

        // One entry is treated as the root, so only stacks deeper than that are popped.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            if (AppConfig.shouldShowQuitRecommend()) {
                // The first root-level back press creates the quit dialog once per activity and
                // records when it was shown. Its dismiss listener runs onBackPressedSupport again. On
                // that second pass the dialog exists but is no longer showing, so the activity
                // goes on to the default back handling.
                if (quitDialog == null && DialogHelper.isActivityAlive(this)) {
                    quitDialog = new QuitRecommendDialog(this);
                    quitDialog.show();
                    quitDialog.setDismissListener(this::onBackPressedSupport);
                    PreferenceStore.putLong("QUIT_RECOMMEND_TIME", System.currentTimeMillis());
                }

                if (quitDialog.isShowing()) {
                    return;
                }
            } else {
                if (quitDialog != null && quitDialog.isShowing()) {
                    quitDialog.dismiss();
                }
            }
            super.onBackPressedSupport();
        }
    }

    private void handleIntent(Intent intent) {
        // A non-empty shortcut name takes precedence; otherwise any of five markers (notification
        // flag, data URI, either action string, locker flag) leads to playFromIntent, and other
        // intents are ignored.
        if (intent == null) return;

        String shortcut = intent.getStringExtra("FORM_SHORTCUT");
        if (!TextUtils.isEmpty(shortcut)) {
            handleShortcut(shortcut, intent);
        } else if (intent.getBooleanExtra("come_from_notification", false)
                || intent.getData() != null
                || TextUtils.equals(intent.getAction(), "online.oflline.music.player.local.player.PLAY_MUSIC_ACTION")
                || TextUtils.equals(intent.getAction(), "online.oflline.music.player.local.player.ACTION_OPEN_PLAY_ACTION")
                || intent.getBooleanExtra("KEY_FROM_LOCKER", false)) {
            playFromIntent(intent);
        }
    }

    public boolean isBottomSheetExpanded() {
        return bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Read permission is checked whatever the request code was; when held, local music is
        // synced and the file cache is initialised.
        PermissionCallbacks.onRequestPermissionsResult(this, requestCode, grantResults);

        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            MusicUtils.syncLocalMusic(getApplicationContext());
            PreloadService.start(getApplicationContext(), "INIT_FILE_CACHE");
        }
    }

    public void cancelStoragePermission() {
        PermissionUtils.setProgressVisible(this, false);
    }

    public void showStoragePermissionDialog() {
        // The cancel action hides the progress indicator; the confirm action runs the same
        // permission check and request as onCreate.
        DialogHelper.showConfirmDialog(this, view -> PermissionUtils.setProgressVisible(LiteMainActivity.this, false), o -> PermissionUtils.setProgressVisible(LiteMainActivity.this, PermissionUtils.checkPermissionThen(LiteMainActivity.this, new Runnable() {
            @Override
            public void run() {
                PermissionCallbacks.requestStoragePermission(LiteMainActivity.this);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)), R.string.permission_dialog_storage_content_lite);
    }

    public void showPermissionSettingsDialog() {
        // Both actions hide the progress indicator; confirming also opens the app's system
        // settings page.
        DialogHelper.showConfirmDialog(this, view -> PermissionUtils.setProgressVisible(LiteMainActivity.this, false), o -> {
            PermissionUtils.setProgressVisible(LiteMainActivity.this, false);
            PlayListNavigator.openAppSettings();
        }, R.string.permission_dialog_storage_content_lite);
    }

    @Subscribe
    public void onEvent(ToggleSetting setting) {
        // Enabled settings suppress the like button and use a 66 dp bottom margin; disabled
        // settings lift suppression and use 122 dp, 56 dp more.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) binding.fragmentContainer.getLayoutParams();
        if (setting.isEnabled()) {
            floatLikeSuppressed = true;
            lp.setMargins(0, 0, 0, ScreenUtils.dpToPx(66));
            updateFloatLikeVisibility(false);
        } else {
            floatLikeSuppressed = false;
            lp.setMargins(0, 0, 0, ScreenUtils.dpToPx(122));
            updateFloatLikeVisibility(true);
        }
        binding.fragmentContainer.setLayoutParams(lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        // equals on the string constant means non-string events pass through untouched.
        if ("FIREBASE_UPDATA_EVENT".equals(object)) {
            DialogHelper.getInstance().showUpdateDialog(LiteMainActivity.this);
        }else if ("FIREBASE_RATE_EVENT".equals(object)){
            //如果不展示过
            boolean already_score = PreferenceStore.getBoolean("already_score", false);
            boolean rate_switch = PreferenceStore.getBoolean("score_switch", false);
            boolean rate_not_show = PreferenceStore.getBoolean("score_not_show", false);
            // The rate dialog needs all three: not yet scored, the score switch on, and
            // score_not_show set to true.
            if (!already_score && rate_switch && rate_not_show){
                showScoreDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSignatureFailureEvent(BusinessBase event) {
        // Sticky, so an event posted before this activity registered is still delivered; any
        // BusinessBase event posts finish to the root view's queue.
        binding.getRoot().post(LiteMainActivity.this::finish);
    }

    /**
     * 收到事件后显示评分弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Filler event) {
        showScoreDialog();
    }

    /**
     * 显示评分弹窗
     */
    public void showScoreDialog(){
        // Needs a visible main fragment; the flag is set before showing, so later events in this
        // instance return early.
        if (mainFragment == null || mainFragment.isHidden()) return;
        if (rateDialogShown) {
            return;
        }

        rateDialogShown = true;
        DialogHelper.showRateDialog(this);
    }

    /**
     * 显示强制更新弹窗
     */
    private void showShareDialog(){

        // forceUpdateChecked is set only after the activity is confirmed alive, so a call on a
        // dead activity leaves the check to be done again.
        if (forceUpdateChecked){
            return;
        }

        if (!DialogHelper.isActivityAlive(this)) return;
        forceUpdateChecked = true;

        if (forceUpdateDialogShowing) {
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(LiteMainActivity.this).create();
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.force_updata_dialog_layout, null);
        dialog.setView(view);
        TextView textView = view.findViewById(R.id.content);
        // The message text depends on whether downloads are enabled.
        int textResId = AppConfig.isDownloadEnabled() ? R.string.force_update_like_text_lite : R.string.force_updata_text_lite;
        textView.setText(textResId);
        view.findViewById(R.id.install).setOnClickListener(v -> {
            // The store page opened is for the package stored under PACKAGE_NAME, falling back to
            // this app's own package name.
            String pn = PreferenceStore.getString("PACKAGE_NAME", getApplication().getPackageName());
            PlayListNavigator.openPlayStore(LiteMainActivity.this, pn);
            dialog.dismiss();
        });
        dialog.setOnDismissListener(dialogInterface -> {
            forceUpdateDialogShowing = false;
            // When the version gate is active, dismissing the dialog in any way closes the
            // activity.
            if (AppConfig.isVersionGateActive()) {
                LiteMainActivity.this.finish();
            }
        });
        dialog.setOnShowListener(dialogInterface -> forceUpdateDialogShowing = true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.onBackPressed();
        // Showing a dialog on a destroyed or finishing activity fails with a window token error,
        // so the dialog is dropped instead.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is 78 percent of the display width, e.g. 1080 px gives 842 px; the window exists
        // only after show, so this follows it.
        lp.width = (int) (display.getWidth() * 0.78);
        dialog.getWindow().setAttributes(lp);
    }

    private void verifyAppId() {
        // Posted so it runs after onCreate; the activity finishes only when the stored ID and its
        // decoded form are both non-empty and the decoded form differs, ignoring case, from the
        // app_id resource.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                String localId = AppIdHelper.getStoredAppId(AppContext.getAppContext());
                String appId = getResources().getString(R.string.app_id);
                String un = AppIdHelper.decodeAppId(localId);
                if (!TextUtils.isEmpty(localId) && !TextUtils.isEmpty(un) && !appId.equalsIgnoreCase(un)) {
                    LiteMainActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Both the network-status and data-change notifiers call this; it only recomputes the like
        // button's visibility.
        updateFloatLikeVisibility(true);
    }

    private void handleShortcut(final String shortcut, final Intent intent) {
        // After 500 ms the shortcut is compared with class names: the search activity selects tab
        // 1 and hides the like button, the banner fragment plays the intent, any other name does
        // nothing.
        SubscriptionHelper.unsubscribe(pendingTask);
        pendingTask = TaskUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                if (LiteSearchActivity.class.getName().equals(shortcut)) {
                    if (mainFragment != null) {
                        mainFragment.selectTab(1);
                        updateFloatLikeVisibility(false);
                    }
                } else if (PlayerBannerFragment.class.getName().equals(shortcut)) {
                    playFromIntent(intent);
                }
            }
        }, 500);
    }

    private void playFromIntent(Intent intent) {
        SubscriptionHelper.unsubscribe(pendingTask);
        // The intent is wrapped in an IntentHolder and posted on the event bus after 500 ms; a
        // later call cancels it first.
        pendingTask = TaskUtils.runDelayed(() -> {
            IntentHolder event = new IntentHolder();
            event.setIntent(intent);
            EventBusManager.getInstance().postEvent(event);
        }, 500);
    }

    public void setBannerVisible(boolean visible) {
        if (visible) {
            bottomBarController.show(true);
        } else {
            bottomBarController.hide(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selects the navigation bar child whose index equals the page, so the children's order
        // must match the page order.
        for (int i = 0; i < binding.navigationBar.getChildCount(); i++) {
            binding.navigationBar.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        // -1 means the click was not a tab; the like button opens likes only when its alpha is
        // non-zero, so a fully faded button ignores taps.
        int page = -1;
        switch (v.getId()) {
            case R.id.like_float_btn:
                if (binding.likeFloatView.getAlpha() != 0) {
                    Analytics.track(getApplicationContext(), "首页Like中心");
                    PlayListNavigator.openLikes(this);
                }
                break;
            case R.id.navigation_home:
                page = 0;
                break;
            case R.id.navigation_search:
                page = 1;
                break;
            case R.id.navigation_library:
                page = 2;
                break;
            case R.id.navigation_me:
                page = 3;
                break;
        }

        if (page != -1) {
            mainFragment.selectTab(page);
            // The like button may show only on the home tab, page 0.
            updateFloatLikeVisibility(page == 0);
        }
    }

    /**
     * Has an empty body, so the calls before handleIntent in onCreate and onNewIntent change
     * nothing.
     */
    private void resetState() {
    }
}
