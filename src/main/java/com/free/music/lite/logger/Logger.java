package com.free.music.lite.logger;

import android.util.Log;

import com.e.a.a_2;
import com.e.a.f_2;
import com.e.a.h_2;

public final class Logger {

	/**
	 * Init logger with the given tag
	 * 
	 * @param tag
	 */
	public static void initLogger(String tag) {
		// Configures the logger under the given tag; the rest of the builder chain uses
		// letter-named calls whose effect is not shown here.
		h_2.a().a(tag).a(false).a(0).a();
		// The adapter returns false for every priority and tag.
		f_2.a(new a_2() {
			@Override
			public boolean a(int priority, String tag) {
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
		f_2.a("Tag = " + tag + " " + message);
	}

	/**
	 * Logs a message used as a format string without arguments
	 * @param message   Message might contain %s, %d and/or other placeholders.
	 */
	public static void logFormatted(String message) {
		// An empty argument array makes this go through the formatting path, so a literal percent
		// sign in the message must be written as %%.
		f_2.a(message,new Object[0]);
	}

	/**
	 * Logs a tagged message used as a format string without arguments
	 * @param tag
	 * @param message   Message might contain %s, %d and/or other placeholders.
	 */
	public static void logTaggedFormatted(String tag, String message) {
		f_2.a("Tag = " + tag + " " + message, new Object[0]);
	}

	/**
	 * Logs a message
	 * @param message
	 */
	public static void logWarning(String message) {
		f_2.b(message);
	}

	/**
	 * Logs a tagged message
	 * @param tag
	 * @param message
	 */
	public static void logTaggedWarning(String tag, String message) {
		f_2.b("Tag = " + tag + " " + message);
	}


	/**
	 * Logs a tagged message
	 * @param tag
	 * @param message
	 */
	public static void logError(String tag, String message) {
		f_2.c("Tag = " + tag + " " + message);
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
