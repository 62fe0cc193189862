/*
 * Shows the theme picker: a header preview of the current background above a horizontal theme list
 * filled by a ThemeContract presenter. Picking an item stores it in AppConfig and posts
 * "THEME_CHANGED_EVENT", which onEvent answers by reloading the preview. Tapping the list header
 * starts the custom path: the storage permission, a gallery pick returned as 1003, and the
 * presenter's cropper. Results carrying code 2001 then return through onFragmentResult, where
 * request 1004 leads to openBlurPreview and request 1006 leads to addCustomTheme.
 */
package offline.music.free.music.downloader.iplay.songs.ui.theme.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.binding.PlayerCardBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ThemeHeaderHolderBinding;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.data.ThemeItem;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionDialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.transform.ColorOverlayTransform;
import offline.music.free.music.downloader.iplay.songs.ui.theme.ThemeUtils;
import offline.music.free.music.downloader.iplay.songs.ui.theme.presenter.ThemeContract;
import offline.music.free.music.downloader.iplay.songs.ui.theme.presenter.ThemePresenterImpl;
import offline.music.free.music.downloader.iplay.songs.ui.theme.adapter.ThemeSelectAdapter;
import com.free.music.lite.eventbus.EventBusManager;

public class ThemeFragment extends BaseFragment<PlayerCardBinding>
	implements
	View.OnClickListener,
	BaseQuickAdapter.OnItemClickListener,
	ThemeContract.ThemeView
{
	private ThemeContract.ThemePresenter presenter;
	private ThemeSelectAdapter themeAdapter;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter must exist before loadThemes runs, because showThemes drops data while
		// themeAdapter is null; hence the order presenter, views, start.
		setPresenter(new ThemePresenterImpl(getAppContext(), this));
		setupViews();
		startPresenter();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick that carries a uri is passed to the cropper.
		if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
			if (presenter != null && data.getData() != null)
				presenter.openCropper(this, data.getData());
		}
	}

	@Override
	public boolean onBackPressedSupport() {
		// Cancels any pending preview load into this view before leaving.
		GlideProvider.with(binding.previewImage).clear(binding.previewImage);
		return super.onBackPressedSupport();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,
										   int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		StoragePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle bundle)
	{
		super.onFragmentResult(requestCode, resultCode, bundle);
		// A null bundle is skipped only on the 1006 path.
		if (requestCode == 1004 && resultCode == 2001)
		{
			if (presenter != null)
				presenter.openBlurPreview(this, bundle);
		} else
		if (requestCode == 1006 && resultCode == 2001)
		{
			if (bundle == null)
				return;
			if (presenter != null)
				presenter.addCustomTheme(bundle);
		}
	}

	@Override
	protected View getRootView() {
		return binding.toolbar;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_theme;
	}

	@Override
	protected boolean shouldPadStatusBar() {
		return true;
	}

	public void setPresenter(ThemeContract.ThemePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showThemes(List<ThemeItem> themes)
	{
		// A null or empty list keeps the current items instead of clearing them.
		if (themeAdapter == null || themes == null || themes.size() <= 0)
			return;
		themeAdapter.replaceData(themes);
		loadHeaderBackground();
	}

	@Override
	public void showError(String errorMessage) {
		Toast.makeText(getAppContext(), errorMessage, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showTheme(ThemeItem theme)
	{
		if (theme == null)
			return;
		// Puts the new theme first and removes any entry named "CUSTOM_THEME_NAME": [A, custom, B]
		// becomes [theme, A, B], and [A, B] becomes [theme, A, B].
		List<ThemeItem> themeData = themeAdapter.getData();
		// On an empty list nothing is inserted, yet the event below is still posted.
		if (themeData.size() > 0)
		{
			ThemeItem customTheme = null;
			for (ThemeItem themeItem : themeData) {
				if (TextUtils.equals(themeItem.getName(), "CUSTOM_THEME_NAME")) {
					themeItem.setUrl(theme.getUrl());
					customTheme = themeItem;
					break;
				}
			}
			if (customTheme != null)
				themeData.remove(customTheme);
			themeData.add(0, theme);
			themeAdapter.notifyDataSetChanged();
		}
		// onEvent here reacts to this name by reloading the header preview.
		EventBusManager.getInstance().postEvent("THEME_CHANGED_EVENT");
	}

	private void setupViews()
	{
		binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popBack();
			}
		});
		loadHeaderBackground();
		// Starts empty; showThemes fills it later through replaceData.
		themeAdapter = new ThemeSelectAdapter(null);
		themeAdapter.setOnItemClickListener(this);
		binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		themeAdapter.bindToRecyclerView(binding.recycler);
		ThemeHeaderHolderBinding headerHolderBinding = ThemeHeaderHolderBinding.inflate(getLayoutInflater(), binding.recycler, false);
		headerHolderBinding.getRoot().setOnClickListener(this);
		// The header is the list's first cell and sends taps to onClick, which starts the
		// custom-image flow.
		themeAdapter.addHeaderView(headerHolderBinding.getRoot(), 0, LinearLayout.HORIZONTAL);
	}

	private void startPresenter()
	{
		if (presenter != null)
			presenter.loadThemes();
	}

	private void loadHeaderBackground()
	{
		// A Bitmap result loads with DiskCacheStrategy.NONE and anything else with AUTOMATIC; the
		// overlay and cross-fade apply either way.
		final Object imageRef = ThemeUtils.resolveBackground(AppConfig.getCurrentThemeUrl());
		final boolean isLocalFile = imageRef instanceof Bitmap;
		final DiskCacheStrategy diskCacheStrategy = isLocalFile ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC;
		GlideProvider.with(getAppContext())
			.load(imageRef)
			.diskCacheStrategy(diskCacheStrategy)
			.transform(new ColorOverlayTransform(2))
			.transition(new DrawableTransitionOptions().crossFade())
			.into(binding.previewImage);
	}

	@Override
	public void onClick(View view)
	{
		// Two gates run in turn: checkPermissionThen first, and its callback then enters
		// StoragePermissionHelper, which opens the gallery or requests code 22.
		if (view.getId() == R.id.theme_header)
			PermissionUtils
				.checkPermissionThen(getActivity(),
									 new Runnable() {
										 @Override
										 public void run() {
											 StoragePermissionHelper.requestStoragePermission(ThemeFragment.this);
										 }
									 },
									 Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		ThemeItem themeItem = themeAdapter.getItem(position);
		if(themeItem == null)
			return;
		// The list is redrawn, the choice is stored, and the event then lets onEvent refresh the
		// header.
		themeAdapter.notifyDataSetChanged();
		AppConfig.setTheme(themeItem);
		EventBusManager.getInstance().postEvent("THEME_CHANGED_EVENT");
	}

	@Override
	public void onEvent(String event) {
		// Any other event name falls through to BaseFragment.
		if (TextUtils.equals("THEME_CHANGED_EVENT", event))
			loadHeaderBackground();
		else
			super.onEvent(event);
	}

	public void openGallery() {
		AppSignatureUtils.pickImage(this);
	}

	public void requestStoragePermission() {
		// Retry path after an ordinary denial: the dialog's action restarts the request through
		// StoragePermissionHelper.
		PermissionDialogHelper.showPermissionDialogWithAction(getActivity(),
													   R.string.permission_dialog_storage_content_lite,
													   new Runnable() {
														   @Override
														   public void run() {
															   StoragePermissionHelper.requestStoragePermission(ThemeFragment.this);
														   }
													   });
	}

	public void showPermissionRationale() {
		// Used once the system will no longer prompt, so only the explanation appears, with no
		// retry action.
		PermissionDialogHelper.showPermissionDialog(getActivity(), R.string.permission_dialog_storage_content_lite);
	}
}
