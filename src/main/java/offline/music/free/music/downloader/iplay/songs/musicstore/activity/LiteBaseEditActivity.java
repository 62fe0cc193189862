/*
 * Base for an edit screen that lets the user rename an item and replace its cover picture.
 * Subclasses load the item in initData, draw its name and picture, show the rename dialog, and
 * apply the cropped image. Picking a picture is a two-step chain. The picker result (request 1003)
 * carrying a Uri starts the crop screen for request 1004. A crop result of 1004 with code 2001 and
 * a non-null bundle is then handed to handleCropResult.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.binding.EditCoverBinding;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.ui.simplecropview.CropImageActivity;

public abstract class LiteBaseEditActivity extends BaseFragment<EditCoverBinding> implements View.OnClickListener {

    protected abstract void initData();
    protected abstract void loadPicture();
    protected abstract void showName();
    protected abstract void showRenameDialog();
    protected abstract void handleCropResult(Bundle intent);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setThemeEnabled(true);
    }

    /**
     * initData runs before setupViews because showName and loadPicture read what initData loaded.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState){
        super.onViewCreated(rootView, savedInstanceState);
        initData();
        setupToolbar();
        setupViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_playlist;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
        super.onFragmentResult(requestCode, resultCode, bundle);
        if (requestCode == 1004 && resultCode == 2001 && bundle != null) {
            handleCropResult(bundle);
        }
    }

    /**
     * Only a successful result for request 1003 that carries a Uri moves on to cropping. The crop
     * screen is started for result code 1004, which onFragmentResult then matches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            startForResult(CropImageActivity.newInstance(data.getData(), null), 1004);
        }
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_name:
                showRenameDialog();
                break;
            case R.id.edit_pic:
                AppSignatureUtils.pickImage(this);
                break;
        }
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(R.string.play_list_edit_info_lite);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiteBaseEditActivity.this.popBack();
            }
        });
    }
    /**
     * The name and picture rows are wired to onClick, where edit_name opens the rename dialog and
     * edit_pic opens the image picker.
     */
    private void setupViews() {
        showName();
        loadPicture();
        binding.nameLayout.setOnClickListener(this);
        binding.picLayout.setOnClickListener(this);
    }
}
