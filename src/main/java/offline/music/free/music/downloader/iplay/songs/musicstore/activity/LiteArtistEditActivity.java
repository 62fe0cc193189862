/*
 * Edit screen for one artist. It shows the artist's avatar and name, renames the artist, and
 * replaces the avatar from a cropped image. The artist arrives as a parcelable argument, and
 * initData attaches it to the default DAO session. Without an artist the screen pops back.
 * Renaming to a name another artist already has merges the two; other renames just update the row.
 * The database writes run on the io thread.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.BaseDialog;
import offline.music.free.music.downloader.iplay.songs.binding.EditCoverBinding;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Artist;
import offline.music.free.music.downloader.iplay.songs.dao.entity.ArtistDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.DaoSession;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.MusicDao;
import offline.music.free.music.downloader.iplay.songs.quit.AddPlaylistDialog;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.simplecropview.CropUtils;

public class LiteArtistEditActivity extends LiteBaseEditActivity {

    /**
     * Null before initData and when no argument was given. Every overridden method here checks for
     * null before using it.
     */
    private Artist artist;

    public LiteArtistEditActivity() {
    }

    /**
     * Stored under the key PLAY_LIST_DATA, which initData reads back.
     */
    public static LiteArtistEditActivity newInstance(Artist artist) {
        LiteArtistEditActivity activity = new LiteArtistEditActivity();
        Bundle args = new Bundle();
        args.putParcelable("PLAY_LIST_DATA", artist);
        activity.setArguments(args);
        return activity;
    }

    @Override
    protected void loadPicture() {
        if (artist != null) {
            String path = artist.getAvatarPath();
            // An empty avatar path falls back to the default cover resource, which is also used as
            // the placeholder and error image.
            GlideProvider.with(this)
                    .load(TextUtils.isEmpty(path) ? (Object) R.mipmap.ic_default_cover_lite : (Object) path)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_default_cover_lite)
                            .error(R.mipmap.ic_default_cover_lite)
                    ).into(((EditCoverBinding) binding).coverPicImage);
        }
    }

    @Override
    protected void showName() {
        if (artist != null) {
            ((EditCoverBinding) binding).nameText.setText(artist.getArtist());
        }
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            artist = (Artist) arguments.getParcelable("PLAY_LIST_DATA");
        }
        if (artist == null) {
            popBack();
        } else {
            // An unparcelled entity has no session attached, and getMusicList needs one to load
            // the artist's songs lazily.
            artist.__setDaoSession(MusicDataManager.getInstance().getDefaultSession());
        }
    }

    @Override
    protected void showRenameDialog() {
        if (artist == null) {
            return;
        }
        AddPlaylistDialog dialog = new AddPlaylistDialog(getActivity());
        dialog.prefill(artist.getArtist());
        dialog.setResultListener(new BaseDialog.ResultListener() {
            @Override
            public void onResult(Object value) {
                String name = String.valueOf(value);
                // Empty or whitespace-only input only shows a toast, and nothing is changed.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
                    Toast.makeText(getAppContext(), R.string.play_list_name_null_lite, Toast.LENGTH_SHORT).show();
                } else {
                    final DaoSession session = MusicDataManager.getInstance().getDefaultSession();
                    final ArtistDao artistDao = session.getArtistDao();
                    final MusicDao musicDao = session.getMusicDao();

                    // Looks for an artist already using the new name. This lookup runs on the
                    // calling thread, before the code chooses between a merge and a plain rename.
                    final Artist existing = artistDao.queryBuilder().where(ArtistDao.Properties.Artist.eq(name)).unique();
                    // Keeping the artist's own current name matches the artist itself. That case
                    // takes the plain update path instead of merging the artist with itself.
                    if (existing != null && !name.equals(artist.getArtist())) {
                        // merge: move this artist's songs to the existing artist, then drop this one
                        Observable.just(artist)
                                .map(new Func1<Artist, Void>() {
                                    @Override
                                    public Void call(Artist artist) {
                                        // The songs are reassigned in one transaction before this
                                        // artist row is deleted, so they point at the surviving
                                        // artist.
                                        List<Music> musicList = artist.getMusicList();
                                        for (Music music : musicList) {
                                            music.setArtistId(existing.getArtistId());
                                        }
                                        musicDao.updateInTx(musicList);
                                        artistDao.delete(LiteArtistEditActivity.this.artist);
                                        return null;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DbChangedEvent<Void>() {
                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                        // Once the merge completes, the screen switches to the
                                        // existing artist, so later renames and avatar changes act
                                        // on the surviving row.
                                        LiteArtistEditActivity.this.artist = existing;
                                    }
                                });
                    } else {
                        artist.setArtist(name);
                        // The plain rename updates the row by key on the io thread.
                        artistDao.rx().update(artist)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DbChangedEvent<Artist>());
                    }
                    // This runs at once, before either async write finishes, so the shown name
                    // changes immediately. In the merge case it changes only the in-memory copy of
                    // the artist being removed.
                    artist.setArtist(name);
                    showName();
                }
            }
        }).setCancelable(true).show(getActivity());
    }

    @Override
    protected void handleCropResult(Bundle bundle) {
        if (artist != null) {
            // A crop result without a DATA uri is ignored.
            Uri uri = bundle.getParcelable("DATA");
            if (uri == null) {
                return;
            }
            // The uri is turned into a file path and stored as the avatar. The picture reloads at
            // once, before the database update finishes on the io thread.
            String filePath = CropUtils.getRealPathFromUri(getAppContext(), uri);
            artist.setAvatarPath(filePath);
            loadPicture();
            MusicDataManager.getInstance()
                    .getDefaultSession()
                    .getArtistDao()
                    .rx()
                    .update(artist)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DbChangedEvent<Artist>());
        }
    }
}
