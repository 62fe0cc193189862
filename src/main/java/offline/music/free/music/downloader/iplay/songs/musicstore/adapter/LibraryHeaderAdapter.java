/*
 * Fills library header tiles. Each row first gets its title width, then either a default header
 * (item type -4, or a RECENT_ADD playlist) or a playlist-specific title and cover. Cover queries
 * run in RxJava on Schedulers.io, and the results are observed on the main thread. There,
 * MusicUtils.getFirstCoverPath turns the song list into one path, which loadCover hands to Glide
 * with a centre crop, 4dp rounded corners and a 56dp size. Every failure or empty path falls back
 * to the same placeholder drawable.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.free.music.lite.business.observer.SimpleSubscriber;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.MusicDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTableDao;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

public class LibraryHeaderAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Application context, used in the async callbacks to resolve cover paths.
     */
    private Context context = AppContext.getAppContext();

    public LibraryHeaderAdapter(int layoutResId, List<MultiItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        View txtTitle = helper.getView(R.id.library_header_item_txt);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txtTitle.getLayoutParams();
        // With downloads enabled the width is a fixed 96dp; otherwise it is a third of the screen
        // minus 16dp, e.g. a 1080px screen where dpToPx(16) is 48 gives (1080 - 48) / 3 = 344px.
        params.width = AppConfig.isDownloadEnabled() ? ScreenUtils.dpToPx(96) : (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(16)) / 3;
        txtTitle.setLayoutParams(params);

        // Item type -4 is checked before the PlayList test, so it takes the local-music header
        // even if the item is also a PlayList.
        if (item.getItemType() == -4) {
            bindDefaultHeader(helper, true);
        } else if (item instanceof PlayList) {
            bindPlayList(helper, (PlayList) item);
        }
    }

    /**
     * Only DOWNLOAD, RECENT_PLAY and RECENT_ADD are handled; any other type leaves the row's text
     * and image as they were.
     */
    private void bindPlayList(BaseViewHolder helper, PlayList playList) {
        if (playList.getPlayListType() == PlayList.PlayListType.DOWNLOAD) {
            // The download tile shows a bundled drawable instead of a queried cover.
            helper.setText(R.id.library_header_item_txt, R.string.common_download_lite);
            loadImageRes(R.mipmap.img_liked, helper.getView(R.id.library_header_item_img));
        } else if (playList.getPlayListType() == PlayList.PlayListType.RECENT_PLAY) {
            helper.setText(R.id.library_header_item_txt, R.string.play_list_recent_play_lite);
            loadPlayListCover(playList, helper.getView(R.id.library_header_item_img));
        } else if (playList.getPlayListType() == PlayList.PlayListType.RECENT_ADD) {
            // RECENT_ADD reuses the default header with the recent-add title, so its cover comes
            // from the same local-or-downloaded query as the local-music tile.
            bindDefaultHeader(helper, false);
        }
    }

    private void loadPlayListCover(PlayList playList, ImageView imageView) {
        Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                List<Music> musicList = new ArrayList<>();

                List<PlayMusicTable> playMusicTableTempList;
                PlayMusicTableDao dao = MusicDataManager.getInstance().getDefaultSession().getPlayMusicTableDao();
                // Keeps only the rows of this playlist, sorted descending by PlayMusicOrder and
                // then by PlayMusicCreateTime, so getFirstCoverPath receives the songs in that
                // order.
                playMusicTableTempList = dao.queryBuilder().where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId())).orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder, PlayMusicTableDao.Properties.PlayMusicCreateTime).list();

                for (PlayMusicTable item : playMusicTableTempList) {
                    // Each join row resolves to its Music, and the list keeps the query order.
                    musicList.add(item.getMusic());
                }
                // Emits the whole list once, then completes.
                subscriber.onNext(musicList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> musics) {
                super.onNext(musics);
                // This callback runs on the main thread because of observeOn, so the Glide call
                // into imageView is made there.
                String imgUrl = MusicUtils.getFirstCoverPath(context, musics);
                loadCover(imgUrl, imageView);
            }
        });
    }

    /**
     * localMusic only selects the title; both variants load their cover from the same query.
     */
    private void bindDefaultHeader(BaseViewHolder helper, boolean localMusic) {
        if (localMusic) {
            helper.setText(R.id.library_header_item_txt, R.string.play_list_local_music_lite);
        } else {
            helper.setText(R.id.library_header_item_txt, R.string.play_list_recent_add_lite);
        }

        Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                // Matches songs whose type is LOCAL_MP3 or that are flagged downloaded. The type
                // column holds the enum ordinal, so reordering MusicType would change which rows
                // match.
                List<Music> musicList = MusicDataManager.getInstance().getDefaultSession().getMusicDao()
                        .queryBuilder().whereOr(
                                MusicDao.Properties.MusicType.eq(Music.MusicType.LOCAL_MP3.ordinal()),
                                MusicDao.Properties.Downloaded.eq(true)).list();

                subscriber.onNext(musicList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> musics) {
                super.onNext(musics);
                String imgUrl = MusicUtils.getFirstCoverPath(context, musics);
                // The image view is looked up from the holder when the result arrives, not when
                // the query starts.
                loadCover(imgUrl, helper.getView(R.id.library_header_item_img));
            }
        });
    }

    /**
     * Both ternary branches are cast to Object, so one load call accepts either the placeholder
     * resource id or the path string.
     */
    private void loadCover(String imgUrl, ImageView view) {
        GlideProvider.with(view)
                .load(TextUtils.isEmpty(imgUrl) ? (Object) R.mipmap.img_placehoder_library : (Object) imgUrl).apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ScreenUtils.dpToPx(4))))
                        .placeholder(R.mipmap.img_placehoder_library)
                        .error(R.mipmap.img_placehoder_library)
                        .override(ScreenUtils.dpToPx(56), ScreenUtils.dpToPx(56))).into(view);
    }

    /**
     * Same crop, rounding, size and fallbacks as loadCover, applied to a bundled resource instead
     * of a path.
     */
    private void loadImageRes(int res, ImageView view) {
        GlideProvider.with(view)
                .load(res)
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ScreenUtils.dpToPx(4))))
                   .placeholder(R.mipmap.img_placehoder_library)
                   .error(R.mipmap.img_placehoder_library)
                   .override(ScreenUtils.dpToPx(56), ScreenUtils.dpToPx(56))).into(view);
    }
}
