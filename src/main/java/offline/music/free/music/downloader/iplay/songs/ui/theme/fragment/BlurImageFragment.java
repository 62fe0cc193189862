/*
 * Lets the user tune a blurred, darkened wallpaper from an image uri passed in the arguments under
 * "DATA", then saves it. onViewCreated wires the listeners and loads two downscaled copies, a
 * plain one into cropImageView and a blurred one into cropImageViewNormal. Both seek bars store
 * their progress in fields that the live preview and saveBitmap both read. Saving reloads the
 * image, repeats the blur and darkening off the main thread, writes a gallery file, and returns
 * its uri as fragment result 2001 before popping back.
 */
package offline.music.free.music.downloader.iplay.songs.ui.theme.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.FileNotFoundException;
import java.io.OutputStream;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.CropWallpaperBinding;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.helper.BitmapUtils;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;
import offline.music.free.music.downloader.iplay.songs.helper.transform.BlurTransformation;
import offline.music.free.music.downloader.iplay.songs.helper.image.FastBlur;
import offline.music.free.music.downloader.iplay.songs.ui.simplecropview.CropUtils;
import offline.music.free.music.downloader.iplay.songs.ui.simplecropview.util.IoUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BlurImageFragment extends BaseFragment<CropWallpaperBinding> implements View.OnClickListener, SeekBar.OnSeekBarChangeListener
{
	/**
	 * Halves transparency progress so the preview overlay reaches at most half opacity; saveBitmap
	 * uses a literal 2 for the same halving.
	 */
	private final int halfDivisor = 2;
	private final int maxAlpha = 255;
	// Images are loaded at this fraction of the screen size
	private static int sampleScale = 10;
	private Uri imageUri;
	private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.WEBP;
	/**
	 * Latest seek bar values, shared by the preview and the saved bitmap so the two stay in step.
	 */
	private int ambiguityProgress = 0;
	private int transparencyProgress = 0;

	public BlurImageFragment() {
		super();
	}

	public static BlurImageFragment newInstance(Uri uri)
	{
		BlurImageFragment fragment = new BlurImageFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("DATA", uri);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		themeEnabled = true;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// Listeners are attached before loadImage so its setProgress calls fire onProgressChanged
		// and apply the starting alpha values.
		setupButtons();
		setupSeekBars();
		loadImage();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId()) {
			case R.id.set_wallpaper:
				saveWallpaper();
				break;
			case R.id.iv_back:
				popBack();
				break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		switch (seekBar.getId()) {
			case R.id.ambiguity_seekbar:
				ambiguityProgress = progress;
				applyAmbiguity();
				break;
			case R.id.transparency_seekbar:
				transparencyProgress = progress;
				applyTransparency();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_blur_image;
	}

	@Override
	protected boolean shouldPadStatusBar() {
		return true;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}

	private void setupButtons() {
		binding.ivBack.setOnClickListener(this);
	}

	private void setupSeekBars()
	{
		binding.setWallpaperText.setOnClickListener(this);
		binding.ambiguitySeekBar.setOnSeekBarChangeListener(this);
		binding.transparencySeekBar.setOnSeekBarChangeListener(this);
	}

	private void loadImage()
	{
		Bundle arguments = getArguments();
		if (arguments == null)
			return;
		imageUri = arguments.getParcelable("DATA");
		if (imageUri == null)
			return;
		showProgress();
		// Both loads are scaled to a tenth of the screen in each axis, so a 1080x1920 screen gives
		// 108x192. They run asynchronously, so hideProgress below runs once they are queued, not
		// once they finish.
		GlideProvider.with(getAppContext())
			.load(imageUri)
			.apply(new RequestOptions().override(ScreenUtils.getScreenWidth() / sampleScale, ScreenUtils.getScreenHeight() / sampleScale))
			.into(binding.cropImageView);
		// This copy is blurred with radius 25, the same maximum that saveBitmap scales ambiguity
		// against.
		GlideProvider.with(getAppContext())
			.asBitmap()
			.load(imageUri)
			.apply(new RequestOptions()
				.transform(new BlurTransformation(getAppContext(), 25))
				.override(ScreenUtils.getScreenWidth() / sampleScale, ScreenUtils.getScreenHeight() / sampleScale))
			.into(binding.cropImageViewNormal);
		// With 123 on both bars, the image alpha is 255-123=132 and the overlay alpha is 61.5/255,
		// about 0.24.
		binding.ambiguitySeekBar.setProgress(123);
		binding.transparencySeekBar.setProgress(123);
		hideProgress();
	}

	public void showProgress() {
		binding.progressBarLayout.setVisibility(View.VISIBLE);
	}

	public void hideProgress() {
		binding.progressBarLayout.setVisibility(View.INVISIBLE);
	}

	public void applyAmbiguity()
	{
		// Higher ambiguity fades the unblurred copy; progress 0 keeps it fully opaque at 255.
		binding.cropImageView.setImageAlpha(maxAlpha - ambiguityProgress);
	}

	public void applyTransparency()
	{
		// Alpha is progress/2/255, so progress 255 gives 0.5 and progress 100 gives about 0.196.
		binding.darkMock.setAlpha(((float) transparencyProgress / halfDivisor) / 255f);
	}

	private void saveWallpaper()
	{
		showProgress();
		// Reloads the image at the preview's downscaled size; submit() runs the load without a
		// view target, and the listener receives the bitmap.
		GlideProvider.with(getAppContext())
			.asBitmap()
			.load(imageUri)
			.override(ScreenUtils.getScreenWidth() / sampleScale, ScreenUtils.getScreenHeight() / sampleScale)
			.listener(new RequestListener<Bitmap>()
		{
			@Override
			public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
				saveBitmap(resource);
				// Returning false lets Glide finish the request normally after the bitmap has been
				// handed on.
				return false;
			}

			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
				return false;
			}
		}).submit();
	}

	private void saveBitmap(Bitmap bitmap)
	{
		if (bitmap == null || bitmap.isRecycled())
			return;
		// subscribeOn runs the blur, the overlay and the write on the io scheduler; observeOn
		// delivers the uri or the error to the main thread for navigation.
		Observable.just(bitmap)
			.map(new Func1<Bitmap, Bitmap>() {
			@Override
			public Bitmap call(Bitmap smallBitmap) {
				// Radius is 25*progress/255, truncated: progress 123 gives 12.06, so 12. Progress
				// 0 skips the blur.
				if (ambiguityProgress > 0)
					smallBitmap = FastBlur.blur(smallBitmap,
										 (int) ((float) 25 * ambiguityProgress / 255f),
							true);
				return smallBitmap;
			}
		})
			.map(new Func1<Bitmap, Bitmap>() {
				@Override
				public Bitmap call(Bitmap smallBitmap) {
					// Integer halving matches the preview's /2, so progress 123 gives an overlay
					// value of 61.
					if (transparencyProgress > 0)
						smallBitmap = BitmapUtils.applyDarkOverlay(smallBitmap, transparencyProgress / 2);
					return smallBitmap;
				}
			})
			// Writes the processed bitmap to the output uri and emits that uri
			.flatMap(new Func1<Bitmap, Observable<Uri>>() {
				@Override
				public Observable<Uri> call(Bitmap bitmap) {
					// The gallery entry is created before writing; closeQuietly runs in finally
					// even when opening the stream threw.
					Uri outputUri = createOutputUri();
					OutputStream outputStream = null;
					try {
						outputStream = getAppContext().getContentResolver().openOutputStream(outputUri);
						bitmap.compress(compressFormat, 100, outputStream);
						IoUtils.notifySaved(getAppContext(), outputUri);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						IoUtils.closeQuietly(outputStream);
					}
					return Observable.just(outputUri);
				}
			})
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Action1<Uri>() {
				@Override
				public void call(Uri uri) {
					onSaveSucceeded(uri);
				}

				public void onSaveSucceeded(Uri uri)
				{
					Bundle bundle = new Bundle();
					bundle.putParcelable("DATA", uri);
					// ThemeFragment treats result code 2001 as success and reads the uri back
					// under "DATA".
					setFragmentResult(2001, bundle);
					popBack();
				}
			}, new Action1<Throwable>() {
						  @Override
						  public void call(Throwable throwable) {
							  onSaveFailed(throwable);
						  }

						  public void onSaveFailed(Throwable e) {
							  // Any error in the chain only hides the progress overlay and leaves
							  // this screen open.
							  hideProgress();
						  }
					  }
			);
	}

	public Uri createOutputUri() {
		return CropUtils.saveBitmapToGallery(getAppContext(), compressFormat);
	}
}
