package com.free.music.lite.business.application;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.b.a.f_2;
import com.file.downloader.a.c_2;
import com.file.downloader.h.d_2;
import com.file.downloader.r;
import com.free.music.lite.eventbus.EventBusConfig;
import com.free.music.lite.eventbus.EventBusManager;
import com.free.music.lite.business.prefs.PreferencesHelper;
import com.free.music.lite.logger.Logger;

import java.io.File;
import java.net.Proxy;

public abstract class BaseApplication extends MultiDexApplication {
	protected f_2 cacheServer;

	@Override
	public void onCreate() {
		super.onCreate();
		// Logger and preferences are set up before the event bus, so initialize can log and later
		// code can read preferences.
		Logger.initLogger(getLogTag());
		PreferencesHelper.init(this);
		initEventBus();
	}

	public abstract String getLogTag();

	public abstract File getCacheDirectory();

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * configure download tool
	 */
	protected void configureDownloader() {
		// Set before the downloader is built so the builder sees the new value.
		d_2.a = false;
		// Three is passed first; the numbers 15000 below are two timeouts, 15 seconds each if they
		// are in milliseconds, and connections avoid any proxy.
		r.a(this)
			.a(3)
			.a(new c_2.b_2(new c_2.a_2()
				.b(15000)
				.a(15000)
				.a(Proxy.NO_PROXY))).a();
	}

	private void initEventBus() {
		final EventBusConfig eventBusConfig = new EventBusConfig();
		eventBusConfig.setDebug(false);
		EventBusManager.getInstance().initialize(eventBusConfig);
	}

	/**
	 * Lazily creates one cache server per application. This is not synchronized, so callers on
	 * different threads could each build one.
	 */
	public static f_2 getCacheServer(Context ctx) {
		// Throws ClassCastException if the application class does not extend BaseApplication.
		BaseApplication app = (BaseApplication)ctx.getApplicationContext();
		f_2 cacheServer;
		if (app.cacheServer == null) {
			cacheServer = app.createCacheServer();
			app.cacheServer = cacheServer;
		} else {
			cacheServer = app.cacheServer;
		}
		return cacheServer;
	}

	protected f_2 createCacheServer() {
		return new f_2.a_2(this)
				.a(getCacheDirectory())
				.a(2147483648L)
				.a();
	}
}
