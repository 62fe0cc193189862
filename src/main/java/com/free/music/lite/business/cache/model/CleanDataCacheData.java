/*
 * Cacheable result holding a result code and two user flags. They are set only through the
 * constructor and are read-only afterwards. The constructor always overwrites hasUser's initial
 * true.
 */
package com.free.music.lite.business.cache.model;

import java.io.Serializable;

public class CleanDataCacheData extends BaseResult implements Serializable {
	private boolean hasUser = true;
	private boolean isPassRealUser;

	public CleanDataCacheData(String resultCode, boolean hasUser, boolean isPassRealUser) {
		this.resultCode = resultCode;
		this.hasUser = hasUser;
		this.isPassRealUser = isPassRealUser;
	}

	public boolean isPassRealUser() {
		return isPassRealUser;
	}

	public boolean hasUser() {
		return hasUser;
	}

	@Override
	public String toString() {
		// resultCode is left out of this text.
		return "CleanDataCacheData{" +
			"hasUser=" + hasUser +
			", isPassRealUser=" + isPassRealUser +
			'}';
	}
}
