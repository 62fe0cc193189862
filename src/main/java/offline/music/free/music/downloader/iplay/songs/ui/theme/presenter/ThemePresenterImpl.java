/*
 * Builds the ordered theme list for the theme screen and handles adding a custom image theme.
 * loadThemes fetches remote themes through the cached network API on an io thread and merges them
 * with the themes saved in AppConfig and with the preset gradients. It then delivers the list, or
 * an error, to the view on the main thread. addCustomTheme saves a picked image as the current
 * theme in the same threaded way, and the two open methods only launch screens with fixed request
 * codes.
 */
package offline.music.free.music.downloader.iplay.songs.ui.theme.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import rx.Observable;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.free.music.lite.business.network.model.BaseResponse;
import com.free.music.lite.business.observer.SimpleSubscriber;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.ThemeItem;
import offline.music.free.music.downloader.iplay.songs.net.ApiFactory;
import offline.music.free.music.downloader.iplay.songs.ui.simplecropview.CropImageActivity;
import offline.music.free.music.downloader.iplay.songs.ui.simplecropview.CropUtils;
import offline.music.free.music.downloader.iplay.songs.ui.theme.ThemeUtils;
import offline.music.free.music.downloader.iplay.songs.ui.theme.fragment.BlurImageFragment;

public final class ThemePresenterImpl implements ThemeContract.ThemePresenter {
    private ThemeContract.ThemeView view;
    private Context context;

    public ThemePresenterImpl(Context context, ThemeContract.ThemeView themeView) {
        this.context = context;
        this.view = themeView;
    }

    @Override
    public void loadThemes() {
        ApiFactory.getCachedNetworkApi(context)
                .getSubjectMusic(1)
                .map(new Func1<BaseResponse<ArrayList<ThemeItem>>, ArrayList<ThemeItem>>() {
                    @Override
                    public ArrayList<ThemeItem> call(BaseResponse<ArrayList<ThemeItem>> arrayListBaseResponse) {
                        // A null data list would fail at themeItems.size() below, and RxJava then
                        // routes the exception to the subscriber's onError instead of onNext.
                        return arrayListBaseResponse.getData();
                    }
                })
                .map(new Func1<ArrayList<ThemeItem>, ArrayList<ThemeItem>>() {
                    @Override
                    public ArrayList<ThemeItem> call(ArrayList<ThemeItem> themeItems) {
                        // Final order: saved themes by most recent use, then downloaded remote
                        // themes (only when downloads are enabled), presets not already saved, and
                        // remote themes not yet downloaded. The default theme is inserted first or
                        // second.
                        ArrayList<ThemeItem> arrayList = new ArrayList<>();
                        ArrayList<ThemeItem> _arrayList = AppConfig.getThemeList();
                        ThemeItem themeItem = new ThemeItem("#1e355a", "DEFAULT_THEME_NAME");
                        if (_arrayList != null) {
                            // The default is removed here and inserted at a fixed place at the
                            // end, so it does not appear twice; the removal relies on ThemeItem's
                            // equality.
                            _arrayList.remove(themeItem);
                            // Most recently used themes first
                            Collections.sort(_arrayList, new Comparator<ThemeItem>() {
                                @Override
                                public int compare(ThemeItem o1, ThemeItem o2) {
                                    // The timestamps are compared directly so that far-apart
                                    // values keep their order.
                                    long t1 = o1.getLastUsedTime();
                                    long t2 = o2.getLastUsedTime();
                                    return t2 > t1 ? 1 : (t2 == t1 ? 0 : -1);
                                }
                            });
                            arrayList.addAll(_arrayList);
                        }
                        boolean canDownload = AppConfig.isDownloadEnabled();
                        ArrayList<ThemeItem> _arrCache = new ArrayList<>();
                        ArrayList<ThemeItem> _arrCache2 = new ArrayList<>();
                        for (int i = 0; i < themeItems.size(); i++) {
                            ThemeItem themeItem1 = themeItems.get(i);
                            // Remote themes already in the saved list are skipped so each theme is
                            // listed once; the rest are split by whether they are downloaded.
                            if (_arrayList == null || !_arrayList.contains(themeItem1))
                                if (themeItem1.isDownloaded())
                                    _arrCache.add(themeItem1);
                                else
                                    _arrCache2.add(themeItem1);
                        }
                        // When downloads are off, downloaded remote themes are left out entirely,
                        // while not-yet-downloaded ones are still listed.
                        if (canDownload && _arrCache.size() > 0) {
                            // Both remote groups are sorted by ThemeItem's own natural ordering.
                            Collections.sort(_arrCache);
                            arrayList.addAll(_arrCache);
                        }

                        for (String presetGradient : ThemeUtils.presetGradients) {
                            ThemeItem item = new ThemeItem(presetGradient, presetGradient);
                            // Each preset is either already in the list through the saved themes
                            // or added here, so the list is never empty at the insert below and
                            // index 1 is a valid position.
                            if (_arrayList == null || !_arrayList.contains(item))
                                arrayList.add(item);
                        }

                        if (_arrCache2.size() > 0) {
                            Collections.sort(_arrCache2);
                            arrayList.addAll(_arrCache2);
                        }
                        // The default theme goes to the top only while it is the current theme.
                        // Otherwise it sits right after the first entry, which is the most
                        // recently used saved theme when any are saved.
                        if (TextUtils.equals(AppConfig.getCurrentThemeUrl(), "#1e355a"))
                            arrayList.add(0, themeItem);
                        else
                            arrayList.add(1, themeItem);
                        return arrayList;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<ThemeItem>>() {
                    @Override
                    public void onNext(List<ThemeItem> themeItems) {
                        super.onNext(themeItems);
                        // An empty or null list is reported as an error instead of being shown.
                        if (themeItems != null && themeItems.size() > 0)
                            view.showThemes(themeItems);
                        else
                            view.showError("No Themes");
                    }
                });
    }

    @Override
    public void addCustomTheme(Bundle bundle) {
        // subscribeOn applies to the source wherever it sits in the chain, so the path lookup and
        // theme save run on an io thread and only the callbacks run on the main thread.
        Observable.just(bundle)
                .map(new Func1<Bundle, ThemeItem>() {
                    @Override
                    public ThemeItem call(Bundle bundle) {

                        // The bundle must hold the picked image Uri under "DATA". Its resolved
                        // file path becomes the theme's first value, and that theme, under a fixed
                        // name, is saved as the current one.
                        Uri uri = bundle.getParcelable("DATA");
                        String str = CropUtils.getRealPathFromUri(context, uri);
                        ThemeItem themeItem = new ThemeItem(str, "CUSTOM_THEME_NAME");
                        AppConfig.setTheme(new ThemeItem(str, "CUSTOM_THEME_NAME"));
                        return themeItem;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new SimpleSubscriber<ThemeItem>() {
                    @Override
                    public void onNext(ThemeItem themeItem) {
                        super.onNext(themeItem);
                        view.showTheme(themeItem);
                    }

                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                        // Any failure in the lookup or the save ends here, and the view gets a
                        // generic message.
                        view.showError("Add Error");
                    }
                });
    }

    @Override
    public void openCropper(BaseFragment baseFragment, Uri uri) {
        // A null Uri is ignored; otherwise the crop screen is started for a result under request
        // code 1004.
        if (uri != null) {
            baseFragment.startForResult(CropImageActivity.newInstance(uri, "THEME_CROP"), 1004);
        }
    }

    @Override
    public void openBlurPreview(BaseFragment baseFragment, Bundle bundle) {
        if (bundle != null) {
            // Passes the "DATA" Uri on to the blur preview under request code 1006; a null bundle
            // does nothing.
            baseFragment.startForResult(BlurImageFragment.newInstance((Uri) bundle.getParcelable("DATA")), 1006);
        }
    }

    @Override
    public void execute() {
    }
}
