/*
 * Loads one online artist's albums through the cached network API, 20 per page, and sends them to
 * the view on the main thread. The page field starts at 1 and moves forward only after a non-empty
 * page arrives, so each later call to loadArtistAlbums asks for the next page. Errors go to
 * showError. addToPlayList hands an album to a favorite-playlist interactor that is created on
 * first use.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.data.IOnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtistAlbum;
import offline.music.free.music.downloader.iplay.songs.net.ApiFactory;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.FavoritePlayListInteractor;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.OnlinePlayListListener;

import com.free.music.lite.business.network.model.BaseResponse;
import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class OnlineArtistAlbumPresenterImpl implements OnlineArtistAlbumContract.OnlineArtistAlbumPresenter {

    private Context context;

    private OnlineArtistAlbumContract.OnlineArtistAlbumView view;

    private OnlineArtist model;

    private OnlinePlayListListener interactor;

    /**
     * One-based page number for the next request; it grows by one after each non-empty response.
     */
    private int page = 1;

    public OnlineArtistAlbumPresenterImpl(Context context, OnlineArtistAlbumContract.OnlineArtistAlbumView view, OnlineArtist model) {
        this.context = context;
        this.view = view;
        this.model = model;
    }

    /**
     * 加载选中的艺术家专辑
     */
    public void loadArtistAlbums() {
        // The artist id comes from the model passed to the constructor; the request asks for the
        // current page with a page size of 20.
        ApiFactory.getCachedNetworkApi(context).getSingerAlbums(model.getArtistId(), page, 20).map(new Func1<BaseResponse<ArrayList<OnlineArtistAlbum>>, List<OnlineArtistAlbum>>() {

            @Override
            public List<OnlineArtistAlbum> call(BaseResponse<ArrayList<OnlineArtistAlbum>> response) {
                return response.getData();
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<OnlineArtistAlbum>>() {

            @Override
            public void onNext(List<OnlineArtistAlbum> songs) {
                super.onNext(songs);
                // An empty or null page does not advance the counter, so the next call asks for
                // the same page again; the list is still passed to the view.
                if (songs != null && songs.size() > 0) page++;
                if (view != null) {
                    view.showArtistAlbums(songs);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (view != null) {
                    // The view hides its loading indicator only on completion; an error calls
                    // showError instead.
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.showError();
                }
            }

        });
    }

    /**
     * 添加到歌单
     *
     * @param model 专辑
     */
    public void addToPlayList(IOnlinePlayList model) {
        // Passes the album to the interactor's onPlayListReady, which creates the interactor on
        // first use.
        getInteractor().onPlayListReady(model);
    }

    @Override
    public void execute() {
        loadArtistAlbums();
    }

    /**
     * Creates the FavoritePlayListInteractor lazily and keeps it for all later calls.
     */
    private OnlinePlayListListener getInteractor() {
        if (interactor == null) {
            interactor = new FavoritePlayListInteractor();
        }
        return interactor;
    }

}
