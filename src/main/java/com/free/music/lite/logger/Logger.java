package com.free.music.lite.logger;

import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.PrettyFormatStrategy;

public final class Logger {

	/**
	 * Init logger with the given tag
	 * 
	 * @param tag
	 */
	public static void initLogger(String tag) {
		// Configures the logger under the given tag; the rest of the builder chain uses
		// letter-named calls whose effect is not shown here.
		PrettyFormatStrategy.newBuilder().tag(tag).showThreadInfo(false).methodCount(0).build();
		// The adapter returns false for every priority and tag.
		com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter() {
			@Override
			public boolean isLoggable(int priority, String tag) {
				return false;
			}
		});
	}

	/**
	 * Logs a tagged message
	 * @param tag
	 * @param message
	 */
	public static void logDebug(String tag, String message) {
		com.orhanobut.logger.Logger.d("Tag = " + tag + " " + message);
	}

	/**
	 * Logs a message used as a format string without arguments
	 * @param message   Message might contain %s, %d and/or other placeholders.
	 */
	public static void logFormatted(String message) {
		// An empty argument array makes this go through the formatting path, so a literal percent
		// sign in the message must be written as %%.
		com.orhanobut.logger.Logger.d(message,new Object[0]);
	}

	/**
	 * Logs a tagged message used as a format string without arguments
	 * @param tag
	 * @param message   Message might contain %s, %d and/or other placeholders.
	 */
	public static void logTaggedFormatted(String tag, String message) {
		com.orhanobut.logger.Logger.d("Tag = " + tag + " " + message, new Object[0]);
	}

	/**
	 * Logs a message
	 * @param message
	 */
	public static void logWarning(String message) {
		com.orhanobut.logger.Logger.w(message);
	}

	/**
	 * Logs a tagged message
	 * @param tag
	 * @param message
	 */
	public static void logTaggedWarning(String tag, String message) {
		com.orhanobut.logger.Logger.w("Tag = " + tag + " " + message);
	}


	/**
	 * Logs a tagged message
	 * @param tag
	 * @param message
	 */
	public static void logError(String tag, String message) {
		com.orhanobut.logger.Logger.e("Tag = " + tag + " " + message);
	}

	/**
	 * Logs current stack trace
	 */
	public static void logStackTrace() {
		// Creating a Throwable here captures the caller's stack without throwing anything.
		String throwable = Log.getStackTraceString(new Throwable());
		// This writes straight to android.util.Log at info level and does not pass through the
		// configured logger.
		Log.i("getStackTraceString ", throwable);
	}
}
