/*
 * Pages through the online artist list, 20 per request, and sends each page to the view on the
 * main thread. The page counter and hasMore flag are updated inside the map step, which runs on
 * the IO thread. A missing or empty page sets hasMore to false and emits null to the view. The
 * refresh flag only decides which kind of error the view shows; it does not reset the page
 * counter.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.net.ApiFactory;

import com.free.music.lite.business.network.model.BaseResponse;
import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SongListPresenterImpl implements SongListContract.SongListPresenter {

    private Context context;

    private SongListContract.SongListView view;

    /**
     * One-based page for the next request.
     */
    private int page = 1;

    /**
     * Becomes false after the first missing or empty page and never goes back to true; callers
     * read it through isHasMore.
     */
    private boolean hasMore = true;

    public SongListPresenterImpl(Context context, SongListContract.SongListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 加载所有艺术家列表
     */
    public void loadSongs(final boolean refresh) {
        ApiFactory.getCachedNetworkApi(context).getSingerList(page, 20).map(new Func1<BaseResponse<ArrayList<OnlineArtist>>, List<OnlineArtist>>() {

            @Override
            public List<OnlineArtist> call(BaseResponse<ArrayList<OnlineArtist>> response) {
                // For example, if pages 1 and 2 return 20 artists each and page 3 returns none,
                // page stops at 3 and hasMore becomes false.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    page++;
                    return response.getData();
                }
                hasMore = false;
                // A null list is emitted here, so showSongs must accept null as meaning that no
                // further artists came back.
                return null;
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<OnlineArtist>>() {

            @Override
            public void onNext(List<OnlineArtist> songs) {
                super.onNext(songs);
                if (view != null) view.showSongs(songs);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    // Passes the caller's refresh flag through so the view can handle a failed
                    // refresh differently from a failed next page.
                    view.showError(refresh);
                }
            }

        });
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public void execute() {
        // execute asks for the current page and marks the load as a refresh, but it does not
        // return to page 1.
        loadSongs(true);
    }

}
