/*
 * Central navigation helpers. In-app screens are fragments: when the caller's activity is
 * LiteMainActivity they are pushed onto its fragment stack; otherwise openBannerFragment starts
 * LiteBannerActivity with the fragment class and its Bundle as intent extras. openMainFragment and
 * openFragmentInMain reuse a visible instance by handing it the new Bundle instead of stacking a
 * duplicate. The browse screen is fed either by an intent extra or by state stored beforehand in
 * the MusicQueue singleton. The remaining methods build external intents for the store, other
 * apps, web pages and settings, and mostly swallow launch failures.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import com.free.music.lite.logger.Logger;

import offline.music.free.music.downloader.iplay.songs.ads.manager.NativeAdManager;
import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.base.BaseActivity;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Artist;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.data.IPlayList;
import offline.music.free.music.downloader.iplay.songs.data.MusicEntity;
import offline.music.free.music.downloader.iplay.songs.like.activity.LiteLikeActivity;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LiteLocalDetailActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LitePlayListDetailActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListSelectFragment;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.play.activity.LiteBannerActivity;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.activity.LiteBrowseActivity;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment.LiteOnlineMusicContentActivity;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment.LiteOnlineSecondListActivity;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment.LiteYoutubePlayListFragment;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.holder.MusicQueue;
import offline.music.free.music.downloader.iplay.songs.ui.search.fragment.LiteSearchActivity;
import offline.music.free.music.downloader.iplay.songs.ui.search.fragment.PlayListActivity;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListInteractor;

public class PlayListNavigator {
    /**
     * NEW_TASK is always set so that a non-activity context can start the screen; the link travels
     * in KEY_YOUTUBE_PLAYLIST.
     */
    public static void openBrowse(Context mContext, String link) {
        Intent intent = new Intent(mContext, LiteBrowseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_YOUTUBE_PLAYLIST", link);
        mContext.startActivity(intent);
    }

    /**
     * No NEW_TASK here: the activity starts the screen itself, so the result returns to it under
     * requestCode.
     */
    public static void openBrowseForResult(Activity mContext, String link, int requestCode) {
        Intent intent = new Intent(mContext, LiteBrowseActivity.class);
        intent.putExtra("KEY_YOUTUBE_PLAYLIST", link);
        mContext.startActivityForResult(intent, requestCode);
    }

    public static void openBrowseWithCallback(Context context, int startPlayPos, PlayListInteractor playListInteractor){
        // The intent carries no data, so the start position and the interactor reach the browse
        // screen only through the shared MusicQueue singleton, which must be set before the
        // launch.
        MusicQueue.getInstance().reset(startPlayPos, playListInteractor);
        Intent intent = new Intent(context, LiteBrowseActivity.class);
        Activity activity = WindowUtils.getActivity(context);
        // A context with no backing activity, such as the application context, needs NEW_TASK to
        // start an activity.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openBrowseWithList(Context context, int startPlayPos, List<MusicEntity> list) {
        // Same pattern as openBrowseWithCallback, but the queue is filled with a ready list
        // instead of an interactor.
        MusicQueue.getInstance().setQueue(startPlayPos, list);
        Intent intent = new Intent(context, LiteBrowseActivity.class);
        Activity activity = WindowUtils.getActivity(context);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openOnlineSecondList(Context context, OnlineSecondType output) {
        // A null context is ignored, but output must be non-null because its title is read right
        // away.
        if (null == context) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TITLE_CONTENT_ACTIVITY", output.getTitle());
        bundle.putParcelable("KEY_LIST_CONTENT_ACTIVITY", output);
        final Activity activity = WindowUtils.getActivity(context);
        // Inside the main screen the fragment joins its stack; from any other activity or context
        // it is hosted in LiteBannerActivity.
        if (activity instanceof LiteMainActivity) {
            ((LiteMainActivity) activity).start(LiteOnlineSecondListActivity.newInstance(bundle));
        } else {
            openBannerFragment(context, LiteOnlineSecondListActivity.class, bundle);
        }
    }

    public static void openOnlineMusicContent(Context context, OnlineMusicBean.OnlineTypeData output) {
        if (null == context) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TITLE_CONTENT_ACTIVITY", output.getTitle());
        bundle.putParcelable("KEY_LIST_CONTENT_ACTIVITY", output);
        // This path always passes 0 for KEY_SHEILD_COUNT_ACTIVITY.
        bundle.putInt("KEY_SHEILD_COUNT_ACTIVITY", 0);
        final Activity activity = WindowUtils.getActivity(context);
        if (activity instanceof LiteMainActivity) {
            ((LiteMainActivity) activity).start(LiteOnlineMusicContentActivity.newInstance(bundle));
        } else {
            openBannerFragment(context, LiteOnlineMusicContentActivity.class, bundle);
        }
    }

    public static void openYoutubePlaylistWithAds(Context context, OnlineSecondType secondMusic, Integer position) {
        // Opens with uiType 0, then asks for one ad from each of the four playlist ad-unit arrays
        // on the application context.
        openYoutubePlaylist(context, secondMusic, position, 0);
        loadNativeAds(context.getApplicationContext());
    }

    public static void openYoutubePlaylist(Context context, OnlineSecondType secondMusic, Integer position, int uiType) {
        if (null == context) {
            return;
        }
        Bundle bundle = buildYoutubePlaylistBundle(secondMusic, position, uiType);
        Activity activity = WindowUtils.getActivity(context);
        if (activity instanceof LiteMainActivity) {
            ((LiteMainActivity) activity).start(LiteYoutubePlayListFragment.newInstance(bundle));
        } else {
            openBannerFragment(context, LiteYoutubePlayListFragment.class, bundle);
        }
    }

    /**
     * position must be non-null because putInt unboxes it. The runtime subclass's simple name is
     * stored next to the parcelable, so the concrete OnlineSecondType subtype is known as a
     * string.
     */
    public static Bundle buildYoutubePlaylistBundle(OnlineSecondType secondMusic, Integer position, int uiType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_LIST_CONTENT_ACTIVITY", secondMusic);
        bundle.putInt("KEY_LIST_POSITION_ACTIVITY", position);
        bundle.putInt("KEY_UI_TYPE", uiType);
        bundle.putString("Second_MUSIC_Type", secondMusic.getClass().getSimpleName());
        return bundle;
    }

    public static void loadNativeAds(Context context) {
        // Each call asks for a single ad (count 1) from one ad-id array resource, giving four
        // requests in all.
        NativeAdManager.getInstance().loadAd(context, R.array.playlist_item_native_ad_ids, 1);

        NativeAdManager.getInstance().loadAd(context, R.array.playlist_second_native_ad_ids, 1);

        NativeAdManager.getInstance().loadAd(context, R.array.playlist_three_native_ad_ids, 1);

        NativeAdManager.getInstance().loadAd(context, R.array.playlist_four_native_ad_ids, 1);
    }

    public static void openSearch(Context context, String typeName) {
        if (null == context) {
            return;
        }
        Bundle bundle = new Bundle();
        // A null or empty typeName leaves the key out of the Bundle entirely instead of storing an
        // empty value.
        if (!TextUtils.isEmpty(typeName)) {
            bundle.putString("KEY_YOUTUBE_TYPENAME", typeName);
        }
        final Activity activity = WindowUtils.getActivity(context);
        if (activity instanceof LiteMainActivity) {
            ((LiteMainActivity) activity).start(LiteSearchActivity.newInstance(bundle));
        } else {
            openBannerFragment(context, LiteSearchActivity.class, bundle);
        }
    }

    public static void openPlayStore(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With the Play Store app present, the market URI is aimed directly at its store
            // activity. Without it, the web URL opens only if some app resolves it. Any exception
            // is swallowed, so failure leaves nothing on screen.
            if (isAppInstalled(context, "com.android.vending")) {
                intent.setData(Uri.parse("market://details?id=" + packageName));
                intent.setClassName("com.android.vending",
                        "com.android.vending.AssetBrowserActivity");
                context.startActivity(intent);
            } else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                        + packageName));
                if (intent.resolveActivity(context.getPackageManager()) != null)
                    context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    public static void launchApp(Context context, String packageName) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            // A package without a launcher entry, or a start that fails, is silently ignored
            // through the caught ActivityNotFoundException and NullPointerException.
            context.startActivity(packageManager.getLaunchIntentForPackage(packageName));
        } catch (ActivityNotFoundException | NullPointerException ignored) {
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            // "Installed" here means the package has a launch intent, so an installed package with
            // no launcher activity counts as absent; any exception also gives false.
            return packageManager.getLaunchIntentForPackage(packageName) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openFacebookPage(Context context, String FACEBOOK_PAGE_ID) {
        // The page id is used only for the Facebook app URI; both the missing-app path and the
        // failed-start path open the same fixed web page through openUri.
        if (isAppInstalled(context, "com.facebook.katana")) {
            try {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + FACEBOOK_PAGE_ID));
                facebookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(facebookIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                openUri(context, Uri.parse("https://www.facebook.com/example-page"));
            }
        } else {
            openUri(context, Uri.parse("https://www.facebook.com/example-page"));
        }
    }

    public static void openUri(Context context, Uri uri) {
        try {
            Intent iUri = new Intent(Intent.ACTION_VIEW, uri);
            iUri.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK lets any context start it, and any failure, including no handler for the
            // URI, is swallowed.
            context.startActivity(iUri);
        } catch (Exception e) {
        }
    }


    public static void openYoutubeVideo(Activity activity, String videoId){
        // Check if the Youtube App is installed or not.
        if (isAppInstalled(activity, "com.google.android.youtube")) {
            // Both branches use request code 1009, so the caller handles one result code whether
            // the YouTube app or the in-app browse screen played the video.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
            activity.startActivityForResult(intent, 1009);
        } else {
            openBrowseForResult(activity, "http://www.youtube.com/watch?v=" + videoId, 1009);
        }
    }

    public static void openPlayList(Activity activity, IPlayList folder) {
        // A local PlayList opens its detail screen with no network check; every other IPlayList
        // type needs a connection and shows a toast and returns when offline.
        if (folder instanceof PlayList) {
            openPlayListDetail(activity, ((PlayList) folder));
        } else {
            if (activity instanceof BaseActivity) {
                if (!NetworkUtils.isConnected(LiteMusicApplication.getInstance())) {
                    Toast.makeText(activity, activity.getResources().getText(R.string.no_network_lite), Toast.LENGTH_LONG).show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("PLAY_LIST_DATA", folder);
                ((BaseActivity) activity).start(PlayListActivity.newInstance(bundle));
            } else {
                // Fragment navigation needs BaseActivity.start, so for any other activity nothing
                // opens and only a debug line is logged.
                Logger.logDebug("TAG", "activity must instanceof BaseActivity");
            }
        }
    }

    public static void openAppSettings() {
        // The package URI is fixed rather than taken from the context; NEW_TASK is required
        // because the start goes through the application object.
        Uri Packageuri = Uri.parse("package:music.apps.downloader.songs.freemusic.iplay");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Packageuri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LiteMusicApplication.getInstance().startActivity(intent);
    }

    public static void openPlayListDetail(Activity activity, PlayList folder) {
        if (activity instanceof BaseActivity) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("PLAY_LIST_DATA", folder);
            ((BaseActivity) activity).start(LitePlayListDetailActivity.newInstance(bundle));
        } else {
            Logger.logDebug("TAG", "activity must instanceof BaseActivity");
        }
    }

    public static void openArtistDetail(Activity activity, Artist artist) {
        if (activity instanceof BaseActivity) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("PLAY_LIST_DATA", artist);
            ((BaseActivity) activity).start(LiteLocalDetailActivity.newInstance(bundle));
        } else {
            Logger.logDebug("TAG", "activity must instanceof BaseActivity");
        }
    }

    /**
     * LiteLikeActivity is treated as a fragment here: it is instantiated directly for the main
     * stack, or hosted by class with no Bundle.
     */
    public static void openLikes(Activity activity) {
        if (null == activity) {
            return;
        }
        if (activity instanceof LiteMainActivity) {
            ((LiteMainActivity) activity).start(new LiteLikeActivity());
        } else {
            openBannerFragment(activity, LiteLikeActivity.class, null);
        }
    }

    public static void openPlaylistSelect(Activity activity, Music localItem) {
        ArrayList<Music> arrayList = new ArrayList<>();
        // Wraps the single track in a one-element list so both overloads share the Bundle layout
        // under MUSIC_KEY.
        arrayList.add(localItem);
        openPlaylistSelect(activity, arrayList);
    }

    public static void openPlaylistSelect(Activity activity, ArrayList<Music> localItem) {
        Bundle infos = new Bundle();
        infos.putParcelableArrayList("MUSIC_KEY", localItem);
        openBannerFragment(activity, LitePlayListSelectFragment.class, infos);
    }

    /**
     * 在LiteBannerActivity中打开指定的Fragment
     */
    public static void openBannerFragment(Context context,
                                          Class<? extends BaseFragment> clazz, Bundle bundle) {
        Intent intent = new Intent(context, LiteBannerActivity.class);
        // The fragment class itself travels as an extra, and FRAGMENT_BUNDLE is added only when a
        // bundle is given, so the host sees no key rather than a null.
        intent.putExtra("FRAGMENT_OPEN", clazz);
        if (null != bundle) {
            intent.putExtra("FRAGMENT_BUNDLE", bundle);
        }

        // Starting from the resolved activity keeps the new screen in that activity's task; only a
        // context without an activity gets NEW_TASK.
        Activity activity = WindowUtils.getActivity(context);
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 打开一个LiteMainActivity中的一个BaseFragment.
     */
    public static void openMainFragment(Context context,
                                        Class<? extends BaseFragment> clazz, Bundle bundle) {
        BaseFragment baseFragment = null;
        // The target is the application's bottom activity, not the passed context's activity; when
        // it is missing, not LiteMainActivity, finishing or destroyed, the fragment opens in
        // LiteBannerActivity instead.
        Activity activity = LiteMusicApplication.getInstance().getBottomActivity();
        if (activity == null || !(activity instanceof LiteMainActivity) || activity.isFinishing() || activity.isDestroyed()) {
            openBannerFragment(context, clazz, bundle);
            return;
        }

        LiteMainActivity mainActivity = (LiteMainActivity) activity;
        baseFragment = mainActivity.findFragment(clazz);
        // A fresh instance is pushed when none exists or the found one isn't added or is hidden; a
        // visible instance is reused, and with a null bundle it is left untouched.
        if (baseFragment == null || !baseFragment.isAdded() || baseFragment.isHidden()) {
            baseFragment = createFragment(clazz, bundle);
            if (baseFragment != null) {
                mainActivity.start(baseFragment);
            }
        } else {
            if (null != bundle) {
                baseFragment.onNewBundle(bundle);
            }
        }
    }

    private static BaseFragment createFragment(Class<? extends BaseFragment> clazz, Bundle bundle) {
        BaseFragment baseFragment = null;
        try {
            // The class needs a public no-argument constructor; on any failure this logs and
            // returns null, and callers then start nothing.
            baseFragment = clazz.newInstance();
            if (null != bundle) {
                baseFragment.setArguments(bundle);
            }
        } catch (Exception e) {
            Logger.logDebug("TAG", e.toString());
            baseFragment = null;
        }
        return baseFragment;
    }

    public static void openUrl(Context context, String url) {
        // URLs matching either check open as a plain VIEW intent; any other URL opens through openUri.
        if (url.startsWith("https://app.appsflyer.com") || url.toLowerCase().contains("appsflyer")) {
            Uri uri = Uri.parse(url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return;
        }
        // openUri adds NEW_TASK and swallows failures.
        PlayListNavigator.openUri(context, Uri.parse(url));
    }

    public static void openMainActivity(Context context) {
        Intent intent = new Intent(context, LiteMainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the existing task, so LiteMainActivity becomes
        // its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendOrStart(Intent intent, Context context) {
        // 先通过PendingIntent发送，被取消时直接启动
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            // send() starts the activity through the PendingIntent; only a CanceledException leads
            // to the direct start.
            mPendingIntent.send();
        } catch (PendingIntent.CanceledException ex) {
            context.startActivity(intent);
        }
    }

    public static void openMainWithPlayAction(Context context) {
        if (context == null) {
            return;
        }
        Intent playIntent = new Intent(context, LiteMainActivity.class);
        int startedCount = LiteMusicApplication.getInstance().getStartedCount();
        playIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // CLEAR_TASK takes effect only together with NEW_TASK. For example, startedCount 0 gives
        // SINGLE_TOP, NEW_TASK and CLEAR_TASK, which resets the task; any higher count leaves
        // SINGLE_TOP, so an existing top instance gets the play action.
        if (startedCount == 0) {
            playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        playIntent.setAction("online.oflline.music.player.local.player.ACTION_OPEN_PLAY_ACTION");
        playIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PlayListNavigator.sendOrStart(playIntent, context);
    }

    /**
     * 打开一个页面在状态下展示，如果当前不是在main页面，
     * 则会使用LiteBannerActivity打开
     */
    public static void openFragmentInMain(Context context, Class<? extends BaseFragment> cls, Bundle bundle) {
        // The context's own activity is preferred; when it is not the main screen, the
        // application's bottom activity is tried.
        Activity activity = WindowUtils.getActivity(context);
        if (!(activity instanceof LiteMainActivity)) {
            activity = LiteMusicApplication.getInstance().getBottomActivity();
        }

        if (activity instanceof LiteMainActivity) {
            LiteMainActivity mainActivity = (LiteMainActivity) activity;
            // An expanded bottom sheet, a finishing activity or a destroyed one sends the fragment
            // to LiteBannerActivity instead of the main stack.
            if (mainActivity.isBottomSheetExpanded() || mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                openBannerFragment(context, cls, bundle);
                return;
            }
            BaseFragment baseFragment = mainActivity.findFragment(cls);
            if (baseFragment == null || !baseFragment.isAdded() || baseFragment.isHidden()) {
                baseFragment = createFragment(cls, bundle);
                if (baseFragment != null) {
                    mainActivity.start(baseFragment);
                }
            } else {
                if (null != bundle) {
                    baseFragment.onNewBundle(bundle);
                }
            }
        } else if (activity instanceof LiteBannerActivity) {
            // Inside LiteBannerActivity the same reuse rule applies: push a new instance unless a
            // visible one exists, which then gets the new Bundle.
            LiteBannerActivity bannerActivity = (LiteBannerActivity) activity;
            BaseFragment baseFragment = bannerActivity.findFragment(cls);
            if (baseFragment == null || !baseFragment.isAdded() || baseFragment.isHidden()) {
                baseFragment = createFragment(cls, bundle);
                if (baseFragment != null) {
                    bannerActivity.start(baseFragment);
                }
            } else {
                if (null != bundle) {
                    baseFragment.onNewBundle(bundle);
                }
            }
        } else {
            // Any other activity, or none, hosts the fragment in a new LiteBannerActivity.
            openBannerFragment(context, cls, bundle);
        }
    }
}
