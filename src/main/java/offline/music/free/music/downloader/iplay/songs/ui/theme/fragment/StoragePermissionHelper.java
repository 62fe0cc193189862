/*
 * Routes ThemeFragment through the READ_EXTERNAL_STORAGE check: if it is held, the gallery opens;
 * otherwise it is requested with code 22. On the result, a grant opens the gallery, a denial the
 * system will no longer prompt for shows a rationale, and any other denial asks again through
 * ThemeFragment's dialog.
 */
package offline.music.free.music.downloader.iplay.songs.ui.theme.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper
{
	private static final
	String[] storagePermissions = { Manifest.permission.READ_EXTERNAL_STORAGE };

	static void requestStoragePermission(ThemeFragment fragment)
	{
		if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions))
			fragment.openGallery();
		else
			fragment.requestPermissions(storagePermissions, 22);
	}

	// 22 is the request code used for the storage permission request
	static void handlePermissionResult(ThemeFragment fragment, int requestCode, int[] grantResults)
	{
		if (requestCode == 22)
		{
			if (PermissionUtils.verifyPermissions(grantResults))
				fragment.openGallery();
			else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions))
				fragment.showPermissionRationale();
			else
				fragment.requestStoragePermission();
		}
	}
}
