/*
 * Shows one artist's songs on a detail screen, filling in LiteBaseDetailActivity's hooks.
 * setupHeader reads the Artist from the arguments and builds its song loader, or pops back if none
 * is given. setupBottomBar then draws a blurred backdrop and a plain cover from the artist's
 * cover, falling back to a color, and sets the titles. loadData fills the adapter from the loader.
 * Both later hooks check the fields setupHeader sets, so they do nothing after it bailed out. Each
 * song's menu offers play-next, add to playlist, share and delete; delete drops the row at once
 * and removes the database record and the file in the background.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.activity;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import android.os.Bundle;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.eventbus.EventBusManager;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.PlayListBinding2;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Artist;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.event.MusicHolder;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.ShareUtils;
import offline.music.free.music.downloader.iplay.songs.helper.transform.BlurTransformation;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.MusicBaseAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.MusicStorePlayingAdapter;
import offline.music.free.music.downloader.iplay.songs.musicstore.fragment.LitePlayListSelectFragment;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.search.interactor.PlayListInteractor;

public class LiteLocalDetailActivity extends LiteBaseDetailActivity {

    /**
     * Read from the "PLAY_LIST_DATA" argument; null means setupHeader popped back, and
     * setupBottomBar returns early on it.
     */
    private Artist artist;
    /**
     * Built from artist in setupHeader; stays null when no artist was found, which makes loadData
     * a no-op.
     */
    private PlayListInteractor<Music> musicLoader;

    /**
     * The bundle becomes the arguments and should carry a parcelable Artist under
     * "PLAY_LIST_DATA", which setupHeader reads back.
     */
    public static LiteLocalDetailActivity newInstance(Bundle bundle) {
        final LiteLocalDetailActivity fragment = new LiteLocalDetailActivity();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupHeader() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            artist = bundle.getParcelable("PLAY_LIST_DATA");
        }
        // Covers both a missing bundle and a bundle without the key: the screen pops itself and
        // musicLoader is never built.
        if (artist == null) {
            popBack();
            return;
        }
        musicLoader = artist.getMusicLoader(getAppContext());
    }

    @Override
    protected void setupBottomBar() {
        if (artist == null) {
            return;
        }
        // The cover is passed to Glide as a generic model; only a null value selects the
        // color-only branch.
        final Object cover = artist.getDisPlayCover();
        if (cover == null) {
            // without a cover the placeholder color is loaded as a plain model
            GlideProvider.with(this)
                    .load((Object) Integer.valueOf(R.color.black_10p_color))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions().transform(new BlurTransformation(getAppContext(), 50, 4))
                            .placeholder(R.color.black_10p_color)
                            .error(R.color.black_10p_color)
                    ).into(((PlayListBinding2) binding).backdrop);
            GlideProvider.with(this)
                    .load((Object) Integer.valueOf(R.color.black_10p_color))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions().placeholder(R.color.black_10p_color)
                            .error(R.color.black_10p_color)
                    ).into(((PlayListBinding2) binding).playListTitleInclude.coverImage);
        } else {
            // The same cover feeds two requests: the backdrop gets a BlurTransformation built with
            // 50 and 4, while the title cover image is loaded unblurred; both show black_10p_color
            // while loading and on error.
            GlideProvider.with(this)
                    .load(cover)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions().transform(new BlurTransformation(getAppContext(), 50, 4))
                            .placeholder(R.color.black_10p_color)
                            .error(R.color.black_10p_color)
                    ).into(((PlayListBinding2) binding).backdrop);
            GlideProvider.with(this)
                    .load(cover)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions().placeholder(R.color.black_10p_color)
                            .error(R.color.black_10p_color)
                    ).into(((PlayListBinding2) binding).playListTitleInclude.coverImage);
        }

        // The display name fills both the header title and the toolbar.
        String artistName = artist.getDisPlayName();
        ((PlayListBinding2) binding).playListTitleInclude.titleText.setText(artistName);
        setToolbarTitle(artistName);
    }

    @Override
    protected void loadData() {
        if (musicLoader == null) {
            return;
        }
        // No schedulers are applied here, so onNext runs on whatever thread the loadSongs stream
        // emits on.
        musicLoader.loadSongs().subscribe(new SimpleSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> musics) {
                super.onNext(musics);
                // A null list counts as 0, so the count text still renders instead of failing on
                // size().
                int count = musics == null ? 0 : musics.size();
                setControlsEnabled(count <= 0);
                ((PlayListBinding2) binding).playListTitleInclude.songsCountText.setText(
                        getString(R.string.play_list_count_lite, count));

                // The adapter gets the list exactly as emitted, null included, and then redraws in
                // full.
                adapter.setItems(musics);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void showMusicMenu(final Music music) {
        // Four items in display order: play next, add to playlist, share, delete; each run()
        // closes over the tapped music.
        final List<BottomMenuItem> items = new ArrayList<>();
        items.add(new BottomMenuItem(
                R.string.next_song_lite,
                R.mipmap.ic_dialog_next_play_lite) {
            @Override
            public void run() {
                // With no playService the play-next item does nothing.
                if (playService != null) {
                    playService.addAfterCurrent(music);
                }
            }
        });

        items.add(new BottomMenuItem(
                R.string.add_play_list_lite,
                R.mipmap.ic_dialog_add_to_playlist_lite) {
            @Override
            public void run() {
                // Opens the playlist picker for just this one song.
                start(LitePlayListSelectFragment.newInstance(music));
            }
        });
        items.add(new BottomMenuItem(
                R.string.share,
                R.mipmap.ic_dialog_share_lite) {
            @Override
            public void run() {
                // The shared text comes from share_content_lite with a fixed download address
                // filled in.
                ShareUtils.shareText(getActivity(), getString(R.string
                        .share_content_lite, "https://app-share.example/download"));
            }
        });

        items.add(new BottomMenuItem(
                R.string.delete,
                R.mipmap.ic_dialog_delete_lite) {
            @Override
            public void run() {
                // The row disappears right away, before the background deletion has run, and stays
                // gone whatever that deletion returns.
                adapter.removeMusic(music);
                // Database removal comes before the file removal; both run on the Schedulers.io()
                // scheduler, and the result arrives on AndroidSchedulers.mainThread().
                Observable.just(music)
                        .map(new Func1<Music, Music>() {
                            @Override
                            public Music call(Music music) {
                                MusicUtils.deleteMusic(music);
                                return music;
                            }
                        })
                        .map(new Func1<Music, Boolean>() {
                            @Override
                            public Boolean call(Music music) {
                                // This Boolean is what onNext receives; onNext does not check it,
                                // so the playlist removal and the event happen either way.
                                return MusicUtils.deleteMusicFile(getAppContext(), music);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DbChangedEvent<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                // playService gets the same null check here that the "next" item
                                // makes.
                                if (playService != null) {
                                    playService.removeFromPlayList(music);
                                }
                                // Posts a MusicHolder for the deleted song on the shared event bus
                                // so listeners elsewhere learn of the removal.
                                EventBusManager.getInstance().postEvent(new MusicHolder(music));
                            }
                        });
            }
        });
        // The sheet title embeds the song's show title.
        showMenuDialog(getString(R.string.bottom_sheet_song_title_lite, music.getShowTitle()), items);
    }

    @Override
    protected MusicBaseAdapter createAdapter() {
        return new MusicStorePlayingAdapter();
    }

    @Override
    protected String getPlayListKey() {
        // Relies on artist being non-null, which holds unless setupHeader popped back.
        return artist.getPlayingListId();
    }

    @Override
    protected long getPlayListId() {
        // -1 marks this list as not a stored playlist; LiteMusicListManagerActivity reads the same
        // value as its local list.
        return -1L;
    }
}
