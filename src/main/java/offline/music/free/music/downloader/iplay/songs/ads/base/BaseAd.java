/*
 * Abstract base for one ad slot: a manager sets the listener, ad unit ids and tag, then calls
 * loadAd, and subclasses keep needsReload, shown and loadTime current as requests finish. The
 * empty defaults let each format override only the calls it supports.
 */
package offline.music.free.music.downloader.iplay.songs.ads.base;

import android.content.Context;
import android.view.ViewGroup;

/***
 * Base ad object
 * 
 */
public abstract class BaseAd {
	
	protected boolean needsReload = true;
	protected boolean shown = false;
	protected AdEventListener listener;
	protected String[] adUnitIds;
    protected String tag;
    public long loadTime;

    public long getLoadTime() {
        return loadTime;
    }

    public void setListener(AdEventListener listener) {
		this.listener = listener;
	}

	public void setAdUnitIds(String[] list) {
		this.adUnitIds = list;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public void loadAd(Context context){}
	
	/**
	 * True when a new request is due, either because nothing usable is loaded or because the ad
	 * was already displayed; the managers call loadAd only when this holds or the load time has
	 * expired.
	 */
	public boolean isAvailable(){
		return needsReload || shown;
	}
	
	public abstract boolean isLoaded();
	
	public void showInto(int layoutId, ViewGroup parent){
	}
	
	public void bindView(ViewGroup parent){
	}
	
	public void show() {}
	public void destroy() {}
	
	/***
	 * Ad event listener
	 * 
	 */
	public static class AdEventListener {
		
		public void onLoaded() {}
		public void onClosed() {}
		public void onFailed() {}
		public void onClicked() {}
		public void onImpression() {}

	}
}
