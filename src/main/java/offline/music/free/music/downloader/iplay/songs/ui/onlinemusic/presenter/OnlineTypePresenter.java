/*
 * Picks a category code from the current locale, asks the cached network API for the online music
 * categories in that code, and reorders the reply before handing it to the view. The call path
 * runs execute to loadLanguageTypes, then to loadTypes, and then into rearrangeTypes inside the Rx
 * map. The request runs on the io scheduler and the result reaches the view on the main thread.
 * rearrangeTypes moves the last Genres entry into a built "made for you" category and keeps only a
 * fixed set of categories in a fixed order.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.presenter;

import android.content.Context;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.data.Country;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.net.ApiFactory;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.CustomizedSecondType;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.rx.RefreshEventSubscriber;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.VideoListHost.VideoItemListener;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.base.VideoListHost.VideoRefreshListener;
import offline.music.free.music.downloader.iplay.songs.ui.settings.LanguageManager;

public class OnlineTypePresenter implements VideoRefreshListener {

    /**
     * Used only to read the error string in the subscriber callbacks.
     */
    private Context context;
    /**
     * Receives either the category list or an error message, and may be null.
     */
    private VideoItemListener view;

    public OnlineTypePresenter(final Context context, final VideoItemListener view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void execute() {
        loadLanguageTypes();
    }

    /**
     * 动态加载语言菜单
     */
    public void loadLanguageTypes() {
        final Country country = LanguageManager.getCurrentLanguage();
        String lang = country.getShortLanguage();
        String name = country.getShortName();

        // Any language outside the supported set falls to the generic "onlinemusic" code, which
        // then takes the final else branch and is requested as "ONLINEMUSIC".
        if (!LanguageManager.getInstance().containsLanguageName(lang)) {//当前语言不属于支持的语言集合
            lang = "onlinemusic";//此为其它语言
        }
        if (lang.equalsIgnoreCase("en")) {//如果是英语，不细分国家，全国通用
            loadTypes(lang);
        } else {//其它语言，细分国家，如台湾，香港等
            if (lang.equalsIgnoreCase("zh")) {//中文，包括简体和繁体
                // Chinese with no region or region CN requests "ZH". Any other region, for example
                // HK, is sent to the shared "TW" list.
                if (name.equals("") || name.equalsIgnoreCase("CN")) {//简体或默认
                    loadTypes(lang);
                } else {//其它，如台湾、香港等
                    loadTypes("TW".toUpperCase());
                }
            } else {//其它语言，如西班牙等
                loadTypes(lang);
            }
        }
    }

    /**
     * 加载语言分类
     */
    public void loadTypes(final String lang) {
        // The code is uppercased before the request, so "en" is sent as "EN".
        Observable<List<OnlineMusicBean.OnlineTypeData>> observable = ApiFactory.getCachedNetworkApi(context)
                .getMusicList(52, lang.toUpperCase())
                .map(new Func1<OnlineMusicBean, List<OnlineMusicBean.OnlineTypeData>>() {
                    @Override
                    public List<OnlineMusicBean.OnlineTypeData> call(OnlineMusicBean entity) {
                        return toTypeDataList(entity);
                    }

                    List<OnlineMusicBean.OnlineTypeData> toTypeDataList(OnlineMusicBean entity) {
                        if (entity == null) {
                            // A null reply maps to null, which onNext below turns into the
                            // load-error message instead of a data callback.
                            return null;
                        }
                        return rearrangeTypes(entity.getDatas());
                    }
                });

        // The network call and unsubscription run on io, and observeOn moves both view callbacks
        // onto the main thread.
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshEventSubscriber<List<OnlineMusicBean.OnlineTypeData>>() {
            @Override
            public void onNext(List<OnlineMusicBean.OnlineTypeData> onlineTypeData) {
                super.onNext(onlineTypeData);
                if(view!=null){
                    // A null list means no reply body or no category data. An empty list still
                    // goes to onDataLoaded.
                    if(onlineTypeData==null){
                        view.onLoadError(context.getResources().getString(music.apps.downloader.songs.freemusic.iplay.R.string.load_error_try_later_lite));
                    }else{
                        view.onDataLoaded(onlineTypeData);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Network and parsing failures show the same message as a null reply.
                view.onLoadError(context.getResources().getString(music.apps.downloader.songs.freemusic.iplay.R.string.load_error_try_later_lite));
            }
        });
    }

    /**
     * 重排服务器返回的分类列表
     */
    private List<OnlineMusicBean.OnlineTypeData> rearrangeTypes(List<OnlineMusicBean.OnlineTypeData> list) {
        // A null or empty list is returned as it is, without being saved or reordered.
        if (list != null && list.size() > 0) {
            // The server order is saved here, before the list is cleared and refilled in place
            // below.
            PreferenceStore.saveOnlineTypes(list);
            try {
                Map<String, OnlineMusicBean.OnlineTypeData> map = new HashMap<>();
                for (OnlineMusicBean.OnlineTypeData data : list) {
                    // Categories with no second-level items are dropped. If two share a primary
                    // title, the later one wins. An exception here happens before the clear, so
                    // the catch returns the list in server order.
                    if (data != null && data.getContents().size() > 0) {
                        map.put(data.getPrimaryTitle(), data);
                    }
                }
                //把Genres的最后一项移到为你定制分类中
                OnlineMusicBean.OnlineTypeData primaryType = map.get("Genres");
                if (primaryType != null) {
                    // Safe to take size-1 because only non-empty categories reach the map. For
                    // example, Genres [Pop, Rock, Jazz] becomes [Pop, Rock], and "made for you"
                    // becomes [customized entry, Jazz].
                    OnlineSecondType secondType = primaryType.getContents().get(primaryType.getContents().size() - 1);
                    primaryType.getContents().remove(secondType);
                    OnlineMusicBean.OnlineTypeData customized = new OnlineMusicBean.OnlineTypeData();
                    customized.setPrimaryTitle("CLIENT_RECOMMENDATION");
                    customized.setTitle(AppContext.getAppContext().getString(R.string.made_for_you));
                    ArrayList<OnlineSecondType> customContents = new ArrayList<>();
                    CustomizedSecondType customizedSecondType = new CustomizedSecondType();
                    customContents.add(customizedSecondType);
                    customContents.add(secondType);
                    customized.setContents(customContents);
                    customized.setLineNum(1);
                    map.put("CLIENT_RECOMMENDATION", customized);
                }
                list.clear();
                // Output follows this order, and any other primary title is dropped. For example,
                // a reply of Charts, Genres, Other, Artists comes back as CLIENT_RECOMMENDATION,
                // Artists, Charts, Genres.
                String[] categories = new String[]{"CLIENT_RECOMMENDATION", "Recommendation", "Mixed Choices", "Artists", "Charts", "Genres"};
                for (String key : categories) {
                    OnlineMusicBean.OnlineTypeData data = map.get(key);
                    if (data != null) {
                        list.add(data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
