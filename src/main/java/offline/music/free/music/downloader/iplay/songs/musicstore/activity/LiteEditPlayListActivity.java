/*
 * Edits one playlist entity passed in through fragment arguments. Renaming checks for a blank name
 * and for a clash with an existing custom or favorite playlist before updating the entity. The
 * cover path comes from the cropped image's Uri. Each change first updates the entity and redraws
 * the screen, then writes the entity through the playlist DAO's Rx update with a DbChangedEvent as
 * the subscriber.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.quit.AddPlaylistDialog;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.BaseDialog;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.ui.simplecropview.CropUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiteEditPlayListActivity extends LiteBaseEditActivity {
    private PlayList playList;

    /**
     * The playlist is parcelled under "PLAY_LIST_DATA", which initData reads back.
     */
    public static LiteEditPlayListActivity newInstance(PlayList playList) {
        Bundle args = new Bundle();
        args.putParcelable("PLAY_LIST_DATA", playList);

        LiteEditPlayListActivity fragment = new LiteEditPlayListActivity();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The playlist's default picture serves as both placeholder and error image, so a missing or
     * unreadable path still shows a cover.
     */
    @Override
    protected void loadPicture() {
        if (this.playList != null) {
            GlideProvider.with(this).load(this.playList.getPicPath()).apply(new RequestOptions().placeholder(this.playList.getDefaultPic()).error(this.playList.getDefaultPic())).transition(new DrawableTransitionOptions().crossFade()).into(binding.coverPicImage);
        }
    }

    @Override
    protected void showName() {
        if (this.playList != null) {
            binding.nameText.setText(this.playList.getDisPlayName(getAppContext()));
        }
    }

    /**
     * With no playlist, the method pops back but the base class still calls setupToolbar and
     * setupViews, which is why showName and loadPicture check for null. The unparcelled entity is
     * attached to the default DAO session so it can be updated through the DAO afterwards.
     */
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            playList = arguments.getParcelable("PLAY_LIST_DATA");
        }
        if (playList == null) {
            popBack();
            return;
        }
        this.playList.__setDaoSession(MusicDataManager.getInstance().getDefaultSession());
    }

    @Override
    protected void showRenameDialog() {
        if (this.playList == null) {
            return;
        }
        AddPlaylistDialog addPlaylistDialog = new AddPlaylistDialog(getActivity());
        addPlaylistDialog.prefill(this.playList.getDisPlayName(getAppContext()));
        addPlaylistDialog.setResultListener(new BaseDialog.ResultListener() {
            @Override
            public void onResult(Object obj) {
                // The name is checked after trimming but is stored untrimmed. For example, " Rock
                // " passes the check and is saved with its spaces, and does not clash with "Rock".
                String playListName = String.valueOf(obj);
                if (TextUtils.isEmpty(playListName) || TextUtils.isEmpty(playListName.trim())) {
                    Toast.makeText(LiteEditPlayListActivity.this.getAppContext(), R.string.play_list_name_null_lite, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only custom and favorite playlists count for the clash. Keeping the current name
                // finds this playlist itself and is rejected as already existing. greenDAO's
                // unique() throws if more than one row matches.
                PlayList byName = MusicDataManager.getInstance().getDefaultSession().getPlayListDao().queryBuilder().whereOr(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.CUSTOM.ordinal()), PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal())).where(PlayListDao.Properties.PlayListName.eq(playListName)).unique();
                if (byName != null) {
                    Toast.makeText(LiteEditPlayListActivity.this.getAppContext(), LiteEditPlayListActivity.this.getString(R.string.play_list_already_existed_lite, playListName), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The field is changed and redrawn before the write, so the screen shows the new
                // name even while the update is pending.
                LiteEditPlayListActivity.this.playList.setPlayListName(playListName);
                LiteEditPlayListActivity.this.showName();
                Toast.makeText(LiteEditPlayListActivity.this.getAppContext(), playListName, Toast.LENGTH_SHORT).show();
                MusicDataManager.getInstance().getDefaultSession().getPlayListDao().rx().update(LiteEditPlayListActivity.this.playList).subscribe(new DbChangedEvent());
            }
        });
        addPlaylistDialog.setCancelable(true);
        addPlaylistDialog.show(getActivity());
    }

    /**
     * A bundle without a "DATA" Uri is ignored. Otherwise the Uri is turned into a file path and
     * the picture is reloaded at once. The update then runs on the io scheduler and reports on the
     * main thread.
     */
    @Override
    protected void handleCropResult(Bundle intent) {
        if (this.playList != null) {
            Uri data = intent.getParcelable("DATA");
            if (data == null) {
                return;
            }
            this.playList.setPicPath(CropUtils.getRealPathFromUri(getAppContext(), data));
            loadPicture();
            MusicDataManager.getInstance().getDefaultSession().getPlayListDao().rx().update(this.playList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DbChangedEvent());
        }
    }
}
