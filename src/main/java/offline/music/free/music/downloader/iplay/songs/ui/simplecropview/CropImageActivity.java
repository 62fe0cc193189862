/*
 * A fragment that loads an image into a CropImageView, lets the user rotate it, then crops and
 * saves it and hands the saved Uri back. newInstance stores the source Uri and an optional action
 * in the arguments. onViewCreated reads them, picks the crop ratio from the action and starts the
 * load. The save button runs crop, save and MediaStore insertion on an io thread, then returns the
 * Uri under "DATA" with result code 2001. "THEME_CROP" switches both the ratio, to the screen's
 * shape, and the save target, to the single custom theme image.
 */
package offline.music.free.music.downloader.iplay.songs.ui.simplecropview;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Single;
import rx.Subscription;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.binding.WallpaperCropBinding;

/** Fragment crop image */
public class CropImageActivity extends BaseFragment<WallpaperCropBinding> implements View.OnClickListener {

    private Uri sourceUri;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Starts empty, but readArguments may replace it with null when no "ACTION" was stored, so
     * comparisons use TextUtils.equals or a null check.
     */
    private String action = "";

    public static CropImageActivity newInstance(Uri sourceUri, String action) {
        CropImageActivity fragment = new CropImageActivity();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", sourceUri);
        // An empty or null action is not stored, which leaves the fragment in its default square
        // gallery mode.
        if (!TextUtils.isEmpty(action)) bundle.putString("ACTION", action);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        this.themeEnabled = false;
        setupToolbar();
        // Must run before setupListeners and loadImage, which read action and sourceUri.
        readArguments();
        setupListeners();
        loadImage();
    }

    private void readArguments() {
        final Bundle extras = getArguments();
        if (extras == null) {
            return;
        }

        this.sourceUri = extras.getParcelable("DATA");
        if (sourceUri == null) {
            // A missing source Uri closes the fragment.
            popBack();
            return;
        }
        action = extras.getString("ACTION");
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(R.string.play_list_edit_info_lite);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });
    }

    private void setupListeners() {
        binding.setWallpaper.setOnClickListener(this);
        binding.turnLeft.setOnClickListener(this);
        binding.turnRight.setOnClickListener(this);

        if (TextUtils.equals("THEME_CROP", action)) {
            Point point = new Point();
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                // getRealSize gives the full display in pixels including system bars, for example
                // 1080 by 2340, so the crop frame takes the screen's shape.
                windowManager.getDefaultDisplay().getRealSize(point);
                binding.cropImageView.setCustomRatio(point.x, point.y, 0);
            }
        } else {
            // Crops other than theme crops use a 1:1 square frame.
            binding.cropImageView.setCustomRatio(1, 1, 0);
        }
    }

    private void loadImage() {
        // Loading only begins on subscribe. It runs on the io scheduler and completion is observed
        // on the main thread, where both callbacks do nothing.
        binding.cropImageView.load(sourceUri)
                .setFixAspectRatio(true)
                .setFrameRect(null)
                .execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public Uri getOutputUri() {
        // Called on the io thread inside cropAndSave's flatMap, so the MediaStore insert happens
        // off the main thread. Its content Uri is the one passed to the save step.
        if (action != null && action.equals("THEME_CROP")) {
            return CropUtils.saveCustomTheme(getAppContext(), compressFormat);
        }
        return CropUtils.saveBitmapToGallery(getAppContext(), compressFormat);
    }

    private Subscription cropAndSave() {
        // The progress layer stays up on success because the fragment pops back; only the error
        // path hides it.
        showProgress();
        return binding.cropImageView.crop(sourceUri).execute()
                .flatMap(new Func1<Bitmap, Single<Uri>>() {
                    @Override
                    public Single<Uri> call(Bitmap bitmap) {
                        CropSaveBuilder builder = binding.cropImageView.save(bitmap)
                                .setCompressFormat(compressFormat);
                        return builder.save(getOutputUri());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Uri>() {
                    @Override
                    public void call(Uri uri) {
                        Bundle data = new Bundle();
                        data.putParcelable("DATA", uri);
                        // The opening fragment receives result code 2001 with the saved Uri under
                        // "DATA".
                        setFragmentResult(2001, data);
                        popBack();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideProgress();
                    }
                });
    }

    public void showProgress() {
        binding.progressBarLayout.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        binding.progressBarLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.turn_left:
                binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D, 200);
                break;
            case R.id.turn_right:
                binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D, 200);
                break;
            case R.id.set_wallpaper:
                cropAndSave();
                break;
        }
    }
}
