/*
 * Singleton front end for interstitial ads in the shared AdCache. Callers preload with loadAd or
 * loadAdWithListener, then call showAd once the ad reports isLoaded, and PlaybackController is
 * told when the ad is shown and closed. With the default listener, closing the ad removes it from
 * the cache and destroys it, so the next load builds a new object.
 */
package offline.music.free.music.downloader.iplay.songs.ads.manager;

import android.content.Context;

import offline.music.free.music.downloader.iplay.songs.ads.AdUtils;
import offline.music.free.music.downloader.iplay.songs.ads.base.BaseAd;
import offline.music.free.music.downloader.iplay.songs.ads.format.InterstitialAds;
import offline.music.free.music.downloader.iplay.songs.play.PlaybackController;

/***
 * Interstitial ad manager
 * 
 */
public class InterstitialAdManager {

	/**
	 * Singleton holder for InterstitialAdManager
	 */
	private static class SingletonHolder {
		private static InterstitialAdManager instance = new InterstitialAdManager();
	}
	
	public static InterstitialAdManager getInstance() {
		return SingletonHolder.instance;
	}
	
	/***
	 * Preload ads; the ad is destroyed once it is closed
	 */
	public void loadAd(Context ctx, final int adId, int adsShown) {
		// Destroying on close empties the cache slot, so the next loadAd for this id creates a
		// fresh interstitial.
		loadAdWithListener(ctx, adId, new BaseAd.AdEventListener(){
			@Override
			public void onClosed() {
				super.onClosed();
				destroyAd(adId);
				PlaybackController.onAdClosed();
			}
		}, adsShown);
	}
	
	/***
	 * Preload ads
	 */
	public boolean loadAdWithListener(Context ctx, int adId, BaseAd.AdEventListener listener, int adsShown) {
		BaseAd ad = null;
		// adsShown 0 returns false without creating anything; every other value fetches or creates
		// an interstitial for adId.
		switch (adsShown) {
			case 0:
				break;
			case 1:
				ad = AdCache.getInstance().getOrCreate(
						ctx, InterstitialAds.class, adId);
				break;
			case 2:
			default:
				ad = AdCache.getInstance().getOrCreate(
						ctx, InterstitialAds.class, adId);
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
	 * Show complete full screen ad
	 */
	public void showAd(int adId){
		BaseAd ad = AdCache.getInstance()
				.getAd(adId);
		// Nothing happens unless the cached ad reports isLoaded; only then is PlaybackController
		// told an ad is shown.
		if(ad != null && ad.isLoaded()){
			ad.show();
			PlaybackController.onAdShown();
		}
	}
	
	public boolean destroyAd(int adId){
		BaseAd ad = AdCache.getInstance()
				.removeAdById(adId);
		if(ad != null){
			// The listener is detached first so that callbacks from the ad being destroyed no
			// longer reach the caller.
			ad.setListener(null);
			ad.destroy();
			return true;
		}else
			return false;
	}
}
