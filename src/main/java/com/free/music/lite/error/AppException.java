/*
 * Unchecked base exception; its private error code and message have no accessors.
 */
package com.free.music.lite.error;

public class AppException extends RuntimeException {
	private String errorCode = "UNKNOW_ERROR";
	private String errorMsg;
}
