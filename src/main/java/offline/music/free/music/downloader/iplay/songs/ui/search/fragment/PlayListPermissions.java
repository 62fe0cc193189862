/*
 * Gates two PlayListActivity actions behind the write-external-storage permission. Each request
 * method runs its action at once when the permission is already held, and otherwise asks for it
 * under its own request code. The activity must forward its permission result to
 * onPermissionResult, which maps code 16 back to openLikeAll and code 17 back to addToFavorite. On
 * a denial it calls requestStoragePermission when the system would still show a rationale, and
 * bindPlayService when it would not.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.fragment;

import android.Manifest;
import android.content.Context;

import permissions.dispatcher.PermissionUtils;

/**
 * Storage permission checks and request results for {@link PlayListActivity}.
 */
final class PlayListPermissions {

	/**
	 * Checked and requested on the import path, under request code 17.
	 */
	private static final String[] importPermissions = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
	};

	static void requestImport(PlayListActivity playListActivity) {
		if (PermissionUtils.hasSelfPermissions((Context) playListActivity.getActivity(), importPermissions)) {
			playListActivity.addToFavorite();
		} else {
			playListActivity.requestPermissions(importPermissions, 17);
		}
	}

	/**
	 * Checked and requested on the export path, under request code 16.
	 */
	private static final String[] exportPermissions = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
	};

	static void requestExport(PlayListActivity playListActivity) {
		if (PermissionUtils.hasSelfPermissions((Context) playListActivity.getActivity(), exportPermissions)) {
			playListActivity.openLikeAll();
		} else {
			playListActivity.requestPermissions(exportPermissions, 16);
		}
	}

	/**
	 * requestCode is expected to be 16 or 17 as issued by the request methods above; any other
	 * code matches no case and nothing happens.
	 */
	static void onPermissionResult(PlayListActivity playListActivity, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 16:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					playListActivity.openLikeAll();
				} else {
					// Each denial branch tests the rationale against the same array that was
					// requested under that code.
					if (PermissionUtils.shouldShowRequestPermissionRationale(playListActivity, exportPermissions)) {
						playListActivity.requestStoragePermission();
					} else {
						playListActivity.bindPlayService();
					}
				}
				break;
			case 17:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					playListActivity.addToFavorite();
				} else {
					if (PermissionUtils.shouldShowRequestPermissionRationale(playListActivity, importPermissions)) {
						playListActivity.requestStoragePermission();
					} else {
						playListActivity.bindPlayService();
					}
				}
				break;
		}
	}
}
