/*
 * Application base that, on creation, starts logging with the tag a subclass supplies, then the
 * preferences helper, then the event bus manager. It also keeps one HttpProxyCacheServer per
 * application. The static getCacheServer builds it on first use and reuses it afterwards. The
 * server writes into the subclass's cache directory. configureDownloader is not run by onCreate; a
 * subclass must call it.
 */
package com.free.music.lite.business.application;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.danikula.videocache.HttpProxyCacheServer;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.free.music.lite.eventbus.EventBusConfig;
import com.free.music.lite.eventbus.EventBusManager;
import com.free.music.lite.business.prefs.PreferencesHelper;
import com.free.music.lite.logger.Logger;

import java.io.File;
import java.net.Proxy;

public abstract class BaseApplication extends MultiDexApplication {
	protected HttpProxyCacheServer cacheServer;

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.initLogger(getLogTag());
		// Must run before any PreferencesHelper.getPreferences call, since that call reads the
		// context stored here.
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
		FileDownloadLog.NEED_LOG = false;
		// Allows at most 3 parallel download threads, with 15-second connect and read timeouts,
		// and bypasses any system proxy.
		FileDownloader.setupOnApplicationOnCreate(this)
			.maxNetworkThreadCount(3)
			.connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
				.connectTimeout(15000)
				.readTimeout(15000)
				.proxy(Proxy.NO_PROXY))).commit();
	}

	private void initEventBus() {
		final EventBusConfig eventBusConfig = new EventBusConfig();
		eventBusConfig.setDebug(false);
		EventBusManager.getInstance().initialize(eventBusConfig);
	}

	public static HttpProxyCacheServer getCacheServer(Context ctx) {
		// The context's application must be a BaseApplication subclass, or this cast throws
		// ClassCastException.
		BaseApplication app = (BaseApplication)ctx.getApplicationContext();
		HttpProxyCacheServer cacheServer;
		if (app.cacheServer == null) {
			cacheServer = app.createCacheServer();
			app.cacheServer = cacheServer;
		} else {
			cacheServer = app.cacheServer;
		}
		return cacheServer;
	}

	protected HttpProxyCacheServer createCacheServer() {
		// The size cap is 2147483648 bytes, which is 2^31 or 2 GiB; it needs a long literal
		// because it is one more than the largest int.
		return new HttpProxyCacheServer.Builder(this)
				.cacheDirectory(getCacheDirectory())
				.maxCacheSize(2147483648L)
				.build();
	}
}
