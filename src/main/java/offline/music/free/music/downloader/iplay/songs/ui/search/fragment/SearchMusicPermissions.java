/*
 * Asks for write-external-storage for SearchMusicFragment under request code 20 and calls
 * bindPlayService once it is held. The fragment must pass its permission results to
 * onPermissionResult for code 20 to be acted on.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.fragment;

import android.Manifest;
import android.content.Context;

import permissions.dispatcher.PermissionUtils;

/**
 * Storage permission checks and request results for {@link SearchMusicFragment}.
 */
final class SearchMusicPermissions {

	private static final String[] storagePermissions = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
	};

	static void requestStoragePermission(SearchMusicFragment searchMusicFragment) {
		if (PermissionUtils.hasSelfPermissions((Context) searchMusicFragment.getActivity(), storagePermissions)) {
			searchMusicFragment.bindPlayService();
		} else {
			searchMusicFragment.requestPermissions(storagePermissions, 20);
		}
	}

	static void onPermissionResult(SearchMusicFragment searchMusicFragment, int requestCode, int[] grantResults) {
		// Results for any other request code are ignored.
		if (requestCode == 20) {
			if (PermissionUtils.verifyPermissions(grantResults)) {
				searchMusicFragment.bindPlayService();
			} else if (!PermissionUtils.shouldShowRequestPermissionRationale(searchMusicFragment, storagePermissions)) {
				searchMusicFragment.showPermissionSettingsPrompt();
			} else {
				searchMusicFragment.showStoragePermissionPrompt();
			}
		}
	}
}
