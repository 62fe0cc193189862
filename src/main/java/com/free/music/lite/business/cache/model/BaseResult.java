/*
 * Serializable base for cached results; ObjectCache keeps an entry only when resultCode is "200".
 */
package com.free.music.lite.business.cache.model;

import java.io.Serializable;

public class BaseResult implements Serializable {
	protected String resultCode;

	/**
	 * 获取结果码
	 * @return 结果码
	 */
	public String getResultCode() {
		return resultCode;
	}
}
