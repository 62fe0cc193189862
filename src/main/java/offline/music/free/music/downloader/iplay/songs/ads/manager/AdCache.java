/*
 * Keeps one ad object for each string-array resource id so that the managers share it across
 * calls. getOrCreate builds an ad of the requested class on first use and refreshes its ad unit
 * ids from resources on each call. The remove methods take entries out of the map without
 * destroying the ad.
 */
package offline.music.free.music.downloader.iplay.songs.ads.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import offline.music.free.music.downloader.iplay.songs.ads.AdIdResolver;
import offline.music.free.music.downloader.iplay.songs.ads.base.AdCacheBase;
import offline.music.free.music.downloader.iplay.songs.ads.base.BaseAd;

/***
 * Cache of ads keyed by their string-array resource id
 * 
 */
public class AdCache extends AdCacheBase<BaseAd, Integer> {

	/**
	 * Singleton holder for AdCache
	 */
	private static class SingletonHolder {
		private static AdCache instance = new AdCache();
	}
	
	public static AdCache getInstance() {
		return SingletonHolder.instance;
	}
	
	private Map<Integer, BaseAd> adsById;
	
	public AdCache() {
		adsById = new HashMap<Integer, BaseAd>();
	}
	
	/**
	 * The cache key is only the array id, so an id already holding an ad of another class returns
	 * that existing ad. With a context, the array is read again on each call; because the ad holds
	 * the same array reference, replacing element 2 after setAdUnitIds still changes the id the ad
	 * loads. Instantiation failures only print, returning null for a new id.
	 */
	public BaseAd getOrCreate(Context ctx, Class<?> adCls,
			Integer arrayId) {
		
		BaseAd ad = getAd(arrayId);
		try {
			if (ad == null) {
				ad = (BaseAd) adCls.newInstance();
				ad.setTag("");
				adsById.put(arrayId, ad);
			}
			
			if (ctx != null && adCls != null) {
				String[] array = ctx.getResources().getStringArray(arrayId);
				ad.setAdUnitIds(array);
				array[2] = AdIdResolver.getInstance()
						.getAdId(array[0], array[2]);
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return ad;
	}

	public BaseAd getAd(Integer adId){
		if(adsById == null)
			adsById = new HashMap<Integer, BaseAd>();
		return adsById.get(adId);
	}
	
	/**
	 * Removes the first map entry whose value equals ad and returns ad, or null when no entry
	 * matched.
	 */
	public BaseAd removeAd(BaseAd ad){
		if(adsById == null)
			return null;
		else
			return adsById.values().remove(ad) ? ad : null;
	}

	public BaseAd removeAdById(Integer adId){
		if(adsById == null)
			return null;
		else
			return adsById.remove(adId);
	}
}
