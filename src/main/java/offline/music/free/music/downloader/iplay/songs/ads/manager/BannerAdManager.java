/*
 * Singleton front end for banner ads stored in the shared AdCache by array id. showAd only fetches
 * or creates the banner and starts a load; destroyAd removes it from the cache and destroys it.
 */
package offline.music.free.music.downloader.iplay.songs.ads.manager;

import android.content.Context;

import offline.music.free.music.downloader.iplay.songs.ads.AdUtils;
import offline.music.free.music.downloader.iplay.songs.ads.base.BaseAd;
import offline.music.free.music.downloader.iplay.songs.ads.format.BannerAd;

/***
 * Banner ad manager
 * 
 */
public class BannerAdManager {

	/**
	 * Singleton holder for BannerAdManager
	 */
	private static class SingletonHolder {
		private static BannerAdManager instance = new BannerAdManager();
	}
	
	public static BannerAdManager getInstance() {
		return SingletonHolder.instance;
	}
	
	public boolean showAd(Context ctx, int adId, BaseAd.AdEventListener listener, int adsShown) {
		BaseAd ad = null;
		// adsShown 0 leaves ad null, so the call returns false without touching the cache; 1, 2 or
		// any other value creates or fetches the banner.
		switch (adsShown) {
			case 0:
				break;
			case 1:
				ad = AdCache.getInstance()
						.getOrCreate(ctx, BannerAd.class, adId);
				break;
			case 2:
			default:
				ad = AdCache.getInstance()
						.getOrCreate(ctx, BannerAd.class, adId);
				break;
		}
		
		// A new banner has loadTime 0 and needsReload true, so it loads; a freshly requested one
		// loads again only when AdUtils.isExpired reports its load time as expired.
		if(ad != null && (ad.isAvailable()
				|| AdUtils.isExpired(ad.getLoadTime()))){
			ad.setListener(listener);
			ad.loadAd(ctx);
			return true;
		}
		
		return false;
	}
	
	public boolean destroyAd(int adId){
		BaseAd ad = AdCache.getInstance()
				.removeAdById(adId);
		if(ad != null){
			ad.setListener(null);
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
