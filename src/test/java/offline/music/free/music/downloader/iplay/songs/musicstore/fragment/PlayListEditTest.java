/*
 * Tests editing library playlists. It checks that renames keep names unique, that deleting a
 * playlist keeps its songs, that a gallery picture is cropped square into the cover, and that
 * songs deleted from the recently-added list ask for confirmation before their files go. setUp
 * stores two songs, adds custom playlists "Mix" and "Chill" that each link both songs, and opens
 * the library tab. customList is shared with LibraryPlayListTest, and menu picks a playlist's menu
 * entry while allowing for the optional play entry.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import com.chad.library.adapter.base.BaseQuickAdapter;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayList;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayListDao;
import offline.music.free.music.downloader.iplay.songs.dao.entity.PlayMusicTable;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanMediaStore;
import offline.music.free.music.downloader.iplay.songs.helper.LocalScanSupport;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LiteMusicListManagerActivity;
import offline.music.free.music.downloader.iplay.songs.musicstore.activity.LitePlayListDetailActivity;
import offline.music.free.music.downloader.iplay.songs.ui.simplecropview.CropImageActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayListEditTest {

    @After
    public void tearDown() {
        LocalScanSupport.finish();
    }

    private LiteMainActivity activity;
    private RecyclerView library;

    /** Stores a custom playlist holding all stored songs. */
    static PlayList customList(String name) {
        // The playlist is inserted first so that getPlayListId returns the id it was assigned,
        // which the link rows then use.
        PlayList list = new PlayList(null, name, 1L, "", PlayList.PlayListType.CUSTOM, 0L, 0L);
        MusicDataManager.getInstance().getDefaultSession().getPlayListDao().insert(list);
        // This links every song currently in the Music table. Called before the songs are loaded,
        // it stores an empty playlist.
        for (Music music : MusicDataManager.getInstance().getDefaultSession().getMusicDao().loadAll()) {
            MusicDataManager.getInstance().getDefaultSession().getPlayMusicTableDao().insert(
                    new PlayMusicTable(null, list.getPlayListId(), 0L, 1L, music.getMusicId(), 0L, 0L));
        }
        return list;
    }

    @Before
    public void setUp() throws Exception {
        LocalScanSupport.start();
        LocalScanMediaStore.addSong("a.mp3", "Alpha", "Ann", 7, 200000);
        LocalScanMediaStore.addSong("b.mp3", "Beta", "Ann", 7, 180000);
        MusicUtils.loadLocalMusic(RuntimeEnvironment.getApplication(), false);
        customList("Mix");
        customList("Chill");
        activity = LocalScanSupport.main(null);
        library = PlayListCreateTest.openLibrary(activity);
    }

    private void menu(String list, int entry) {
        LocalScanSupport.row(library, PlayListCreateTest.rowOfName(library, list)).findViewById(R.id.iv_play_list_menu).performClick();
        LocalScanSupport.idle();
        // [play unless YouTube is blocked], add to playlist, add music, edit order, delete, edit info
        LocalScanSupport.menu(activity.getSupportFragmentManager(), entry + (MusicUtils.isYoutubeBlocked() ? 0 : 1));
    }

    /**
     * unique() gives null when no playlist has the name, which the waits and assertNull below rely
     * on.
     */
    private PlayList named(String name) {
        return MusicDataManager.getInstance().getDefaultSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListName.eq(name)).unique();
    }

    @Test
    public void renameKeepsNamesUniqueAndDeleteKeepsTheSongs() throws Exception {
        menu("Mix", 4); // edit info
        activity.findViewById(R.id.edit_name).performClick();
        // Renaming "Mix" to the existing "Chill" must be refused, so "Mix" keeps its name. The
        // rename to "Road" that follows must succeed.
        LocalScanSupport.typeName("Chill");
        assertEquals("Mix", named("Mix").getPlayListName());
        activity.findViewById(R.id.edit_name).performClick();
        LocalScanSupport.typeName("Road");
        LocalScanSupport.waitFor(() -> named("Road") != null);
        assertNull(named("Mix"));

        activity.onBackPressed();
        // rowOfName throws AssertionError when the row is absent. Catching it turns the lookup
        // into a true/false check that can be polled until the library shows "Road".
        LocalScanSupport.waitFor(() -> { try { PlayListCreateTest.rowOfName(library, "Road"); return true; } catch (AssertionError e) { return false; } });
        menu("Road", 3); // delete
        LocalScanSupport.confirm();
        LocalScanSupport.waitFor(() -> named("Road") == null);
        // Deleting "Road" must leave "Chill" with both of its links and keep both songs in the
        // database.
        assertEquals(2, named("Chill").getMusics().size());
        assertEquals(2, MusicDataManager.getInstance().getDefaultSession().getMusicDao().loadAll().size());
    }

    @Test
    public void pictureFromTheGalleryIsCroppedSquareIntoTheCover() throws Exception {
        // External storage is marked mounted so the picture can be written to, and later read
        // from, its path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/beach.png");
        picture.getParentFile().mkdirs();
        // The image is 1200 by 900, so a square crop is expected to come out at 900 on each side,
        // the shorter edge, within 2 pixels.
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", picture);
        menu("Mix", 4); // edit info
        activity.findViewById(R.id.edit_pic).performClick();
        // edit_pic starts an activity for a result. The shadow captures that intent and answers it
        // with the file's URI, standing in for a gallery pick.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        LocalScanSupport.idle();

        CropImageActivity crop = (CropImageActivity) activity.getTopFragment();
        // The crop must wait until the image has loaded into the crop view; confirming earlier
        // would have nothing to crop.
        LocalScanSupport.waitFor(() -> ((ImageView) crop.getView().findViewById(R.id.cropImageView)).getDrawable() != null);
        // The set_wallpaper button saves the crop as the playlist cover. The wait ends once
        // picPath is set and the file has content.
        crop.getView().findViewById(R.id.set_wallpaper).performClick();
        LocalScanSupport.waitFor(() -> named("Mix").getPicPath() != null && new File(named("Mix").getPicPath()).length() > 0);
        BufferedImage cover = ImageIO.read(new File(named("Mix").getPicPath()));
        assertEquals(900, cover.getWidth(), 2);
        assertEquals(900, cover.getHeight(), 2);
    }

    @Test
    public void deletingSongsFromRecentlyAddedAsksBeforeTheFilesGo() throws Exception {
        RecyclerView tiles = library.findViewById(R.id.play_list_header_recycler);
        List tile = ((BaseQuickAdapter) tiles.getAdapter()).getData();
        int recent = 0;
        while (!(tile.get(recent) instanceof PlayList) || ((PlayList) tile.get(recent)).getPlayListType() != PlayList.PlayListType.RECENT_ADD) recent++;
        LocalScanSupport.row(tiles, recent).performClick();
        LocalScanSupport.idle();
        LitePlayListDetailActivity detail = LocalScanSupport.find(activity.getSupportFragmentManager(), LitePlayListDetailActivity.class);
        final RecyclerView songs = detail.getView().findViewById(R.id.recyclerView);
        LocalScanSupport.waitFor(() -> songs.getAdapter().getItemCount() >= 2);
        detail.getView().findViewById(R.id.iv_manager).performClick();
        LocalScanSupport.idle();
        LiteMusicListManagerActivity manager = LocalScanSupport.find(activity.getSupportFragmentManager(), LiteMusicListManagerActivity.class);
        final RecyclerView all = manager.getView().findViewById(R.id.add_music_list);
        LocalScanSupport.waitFor(() -> all.getAdapter().getItemCount() == 2);
        manager.getView().findViewById(R.id.select_all).performClick();
        manager.getView().findViewById(R.id.delete_selected).performClick();
        // After select all and delete_selected, the files must still exist and a confirmation
        // dialog must be showing. Only LocalScanSupport.confirm should let the files be deleted.
        LocalScanSupport.idle();

        assertTrue("no confirmation", ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // These are the paths under external storage where this test expects the seeded files to
        // be.
        final File alpha = new File(Environment.getExternalStorageDirectory(), "Music/a.mp3");
        assertTrue("files deleted before confirming", alpha.exists() && new File(Environment.getExternalStorageDirectory(), "Music/b.mp3").exists());
        LocalScanSupport.confirm();
        LocalScanSupport.waitFor(() -> !alpha.exists());
    }
}
