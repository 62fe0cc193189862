/*
 * Builds a list of user-installed packages from PackageManager, keeping each package's name, icon
 * and version code. Packages flagged FLAG_SYSTEM are skipped, and so are those whose icon loads as
 * null. Any exception is printed and the entries gathered so far are returned. Callers therefore
 * always get a list, possibly partial.
 */
package com.free.music.lite.business.cache;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.free.music.lite.business.cache.model.InstalledApp;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppScanner {
	static String placeholder = "a";

	/**
	 * 获取已安装App
	 *
	 * @param packageManager 管理器
	 * @return 安装的app列表
	 */
	public static List<InstalledApp> getInstalledApps(PackageManager packageManager) {
		List<InstalledApp> installedApps = new ArrayList<InstalledApp>();
		try {
			// A flags value of 0 requests no extra package details beyond the basic fields read
			// below.
			List<PackageInfo> packages = packageManager.getInstalledPackages(0);
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);
				// 跳过系统预装的程序
				if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
					InstalledApp installedApp = new InstalledApp();
					//应用的包名
					installedApp.setPackageName(packageInfo.packageName);
					//应用图标
					Drawable icon = packageInfo.applicationInfo.loadIcon(packageManager);

					if (icon != null) {
						installedApp.setIcon(icon);
						//应用的版本号
						installedApp.setVersionCode(packageInfo.versionCode);

						installedApps.add(installedApp);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return installedApps;
	}
}
