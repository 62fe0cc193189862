/*
 * Static shortcuts to the application singleton returned by LiteMusicApplication.getInstance() and
 * to that singleton's application context.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.content.Context;

import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;

/**
 * 通过getAppContext()获得全局的Context
 */
public class AppContext {
	public static Context getAppContext(){
		return getApplication().getApplicationContext();
	}
	
	public static LiteMusicApplication getApplication(){
		return LiteMusicApplication.getInstance();
	}
}
