/*
 * Singleton front end for native ads in the shared AdCache. Callers preload by array id, then call
 * showAd with a layout and parent once the ad is loaded, which also notifies PlaybackController.
 * releaseAd drops the cache entry without destroying the ad, while destroyAd removes it and frees
 * the SDK object.
 */
package offline.music.free.music.downloader.iplay.songs.ads.manager;

import android.content.Context;
import android.view.ViewGroup;

import offline.music.free.music.downloader.iplay.songs.ads.AdUtils;
import offline.music.free.music.downloader.iplay.songs.ads.base.BaseAd;
import offline.music.free.music.downloader.iplay.songs.ads.format.AdmobNativeAd;
import offline.music.free.music.downloader.iplay.songs.play.PlaybackController;

/***
 * Native ad manager
 * 
 */
public class NativeAdManager {
	
	/**
	 * Singleton holder for NativeAdManager
	 */
	private static class SingletonHolder {
		private static NativeAdManager instance = new NativeAdManager();
	}
	
	public static NativeAdManager getInstance() {
		return SingletonHolder.instance;
	}
	
	/***
	 * Preload ads
	 */
	public boolean loadAd(Context ctx, int arrayId, int adsShown) {
		// Passes a null listener, so load, click and close events are not reported to any caller.
		return loadAdWithListener(ctx, arrayId, null, adsShown);
	}
	
	/***
	 * Preload ads
	 */
	public boolean loadAdWithListener(Context ctx, int arrayId,
			BaseAd.AdEventListener listener, int adsShown) {
		BaseAd ad = null;

		// adsShown 0 returns false without creating anything; any other value fetches or creates
		// an AdmobNativeAd for arrayId.
		switch (adsShown) {
			case 0:
				break;
			case 1:
				ad = AdCache.getInstance().getOrCreate(ctx,
						AdmobNativeAd.class, arrayId);
				break;
			case 2:
			default:
				ad = AdCache.getInstance().getOrCreate(ctx,
						AdmobNativeAd.class, arrayId);
				break;
		}
		
		if(ad != null && (ad.isAvailable()
				|| AdUtils.isExpired(ad.getLoadTime()))){
			ad.setListener(listener);
			ad.loadAd(ctx);
			return true;
		}
		
		return false;
	}
	
	/***
	 * Show a loaded native ad inside the given parent
	 */
	public boolean showAd(int adId, int layoutId, ViewGroup parent){
		BaseAd ad = AdCache.getInstance().getAd(adId);
		// Returns false, leaving the parent untouched, when nothing is cached under adId or the ad
		// has not finished loading.
		if(ad != null && ad.isLoaded()) {
			ad.showInto(layoutId, parent);
			PlaybackController.onAdShown();
			return true;
		}
		
		return false;
	}
	
	/***
	 * Release hold for BaseAd
	 */
	public boolean releaseAd(int adId){
		BaseAd ad = AdCache.getInstance().getAd(adId);
		// Only an ad that needs a reload or was already shown is released; one that is loaded but
		// not yet shown, or still loading, stays cached. The released object is not destroyed, and
		// a later load builds a new one.
		if(ad != null && ad.isAvailable()){
			AdCache.getInstance().removeAd(ad);
			return true;
		}
		
		return false;
	}
	
	/***
	 * Destroy BaseAd
	 */
	public boolean destroyAd(int adId){
		BaseAd ad = AdCache.getInstance()
				.removeAdById(adId);
		if(ad != null){
			ad.setListener(null);
			// Listener is cleared before destroy so no further events reach the caller after the
			// cache entry is gone.
			ad.destroy();
			return true;
		}else
			return false;
	}

	public BaseAd getAd(int arrayId){
		return AdCache.getInstance()
				.getAd(arrayId);
	}
}
