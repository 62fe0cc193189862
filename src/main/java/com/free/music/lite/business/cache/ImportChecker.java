/*
 * Decides whether music files from other apps appear to be on the device. Two string-array
 * resources are paired by index, each package name with a directory name. For each pair whose
 * package is installed as a non-system app, it lists that directory under external storage for
 * .mp3 or .mp4 files. It stops at the first match. Each package check rescans the installed apps
 * through InstalledAppScanner.
 */
package com.free.music.lite.business.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.free.music.lite.business.cache.model.InstalledApp;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public class ImportChecker {
	/**
	 * 已经导出音乐?
	 */
	public static boolean hasImportedMusic(Context context) {
		String[] importPkgNameArray = context.getResources().getStringArray(music.apps.downloader.songs.freemusic.iplay.R.array.import_packagename);
		String[] impotDirNameArray = context.getResources().getStringArray(music.apps.downloader.songs.freemusic.iplay.R.array.import_dirname);
		PackageManager manager = context.getPackageManager();
		// The dirname array needs at least as many entries as the package array, or indexing it
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < importPkgNameArray.length; i++) {
			if (isPackageInstalled(manager, importPkgNameArray[i])) {
				if (hasMusicFiles(impotDirNameArray[i])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 检查包是否安装
	 */
	private static boolean isPackageInstalled(PackageManager manager, String pkg) {
		// Rescans every installed package on each call, so hasImportedMusic repeats the scan once
		// per configured package; system apps and apps without an icon never match.
		List<InstalledApp> installedApps = InstalledAppScanner.getInstalledApps(manager);
		boolean pkgFound = false;
		for (InstalledApp ia : installedApps) {
			if (pkg.equals(ia.getPackageName())) {
				pkgFound = true;
				break;
			}
		}
		if (pkgFound) {
			return true;
		}
		return false;
	}

	/**
	 * 检查是否存在音乐文件
	 */
	private static boolean hasMusicFiles(final String dirName) {
		if (!TextUtils.isEmpty(dirName)) {
			// No separator is added, so directory names must begin with "/", e.g.
			// "/storage/emulated/0" plus "/Music"; an unmounted card gives a null root, which
			// format writes as the text null.
			File dir = new File(buildPath(dirName, getExternalStoragePath()));
			if(dir.exists()) {
				String[] files = dir.list(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String name) {
						// The suffix match is case-sensitive, so "song.MP3" is not counted.
						return name.endsWith(".mp4") || name.endsWith(".mp3");
					}
				});
				// File.list returns null when the path is not a directory or cannot be read, which
				// counts as no music here.
				if (files != null && files.length > 0) {
					return true;
				}
			}
		}
		return false;
	}

	private static String buildPath(String dir, String root) {
		return String.format("%s%s", root, dir);
	}

	private static String getExternalStoragePath() {
		boolean sdCardExist = Environment.getExternalStorageState()
			.equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();// 获取跟目录

		}
		return null;
	}
}
