/*
 * Mutable holder for one scanned package's name, version code and icon. Only the name has a
 * getter, and matching uses it.
 */
package com.free.music.lite.business.cache.model;

import android.graphics.drawable.Drawable;

public class InstalledApp {
	private String packageName;
	private int versionCode;
	private Drawable icon;

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setIcon(Drawable drawable) {
		this.icon = drawable;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
