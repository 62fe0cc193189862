/*
 * Fetches the sister-app list through the cached network API and pushes it into the family
 * fragment. load cancels any earlier request, then subscribes on the IO scheduler and delivers on
 * the main thread. release cancels the open request, and execute is just another way in to load.
 * The presenter keeps a strong reference to the fragment until its subscription is released.
 */
package offline.music.free.music.downloader.iplay.songs.family;

import com.free.music.lite.business.network.model.BaseResponse;
import com.free.music.lite.business.observer.SimpleSubscriber;

import java.util.List;

import offline.music.free.music.downloader.iplay.songs.family.model.FamilyItem;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.net.ApiFactory;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the sister apps from the app server ("apps/music") into the family list.
 */
public class FamilyPresenter implements FamilyView.Loader {

    private final LiteFamilyFragment view;
    private Subscription subscription;

    public FamilyPresenter(LiteFamilyFragment view) {
        this.view = view;
    }

    @Override
    public void load() {
        // Calling release first cancels an earlier request, so a reload never delivers two
        // results.
        release();
        subscription = ApiFactory.getCachedNetworkApi(AppContext.getAppContext())
                .getMusicApps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BaseResponse<List<FamilyItem>>>() {
                    @Override
                    public void onNext(BaseResponse<List<FamilyItem>> response) {
                        super.onNext(response);
                        // A response with null data leaves the list on screen as it was. The
                        // result arrives on the main thread, so showItems can touch views.
                        if (response.getData() != null) {
                            view.showItems(response.getData());
                        }
                    }
                });
    }

    @Override
    public void release() {
        // The field stays set after unsubscribe. Calling release again just unsubscribes again,
        // which RxJava ignores.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void execute() {
        load();
    }
}
