/*
 * Wraps an AdMob unified native ad so the managers can load it, place it into a caller's layout
 * and release it. loadAd builds an AdLoader that reports back through the shared listener and
 * updates needsReload and loadTime. showInto then inflates the wrapper view, fills it through
 * populateView and swaps it into the parent. destroy clears that state again, so the same cached
 * object can be loaded again later. isLoaded only reports true after a load callback has set
 * nativeAd and no failure has followed.
 */
package offline.music.free.music.downloader.iplay.songs.ads.format;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.music.lite.logger.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.ads.AdsSettings;
import offline.music.free.music.downloader.iplay.songs.ads.base.BaseAd;

/***
 * Admob native ad wrapper
 * 
 */
public class AdmobNativeAd extends BaseAd {

	private UnifiedNativeAd nativeAd;
	private AdLoader adLoader;

	@Override
	public void loadAd(Context context) {
		super.loadAd(context);
		
		// Returns before building a request when ads are switched off or no ad unit ids were set,
		// so needsReload keeps its value and isAvailable stays unchanged.
		if(!AdsSettings.isAdsEnabled())
			return;
		
		if(adUnitIds == null){
			return;
		}
		
		try {
			// Index 2 of the id array is the unit used here; AdCache.getOrCreate replaces that
			// entry through AdIdResolver before this runs.
			adLoader = new AdLoader.Builder(context, adUnitIds[2])
					.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
						@Override
						public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
							nativeAd = ad;
							loadTime = System.currentTimeMillis();
							// The listener is told only when the loader has no requests left, so a
							// caller sees a single onLoaded once loading ends.
							if (!adLoader.isLoading()) {
								needsReload = false;
								if (listener != null)
									listener.onLoaded();
							}
							
							Logger.logDebug("auto_ads", tag + " native_ad_ids: onAdLoaded");
						}
					})
					.withAdListener(new AdListener() {
						@Override
						public void onAdFailedToLoad(int errorCode) {
							// Marking a reload as needed makes isLoaded false and isAvailable
							// true, so the next manager call issues a fresh request.
							needsReload = true;
							if (listener != null)
								listener.onFailed();
							
							Logger.logDebug("auto_ads", tag + " native_ad_ids: onAdFailed");
						}
						
						@Override
						public void onAdClicked() {
							super.onAdClicked();
							if (listener != null)
								listener.onClicked();
							
							Logger.logDebug("auto_ads", tag + " native_ad_ids: onAdClicked");
						}
						
						@Override
						public void onAdImpression() {
							super.onAdImpression();
							if (listener != null)
								listener.onImpression();
							
							Logger.logDebug("auto_ads", tag + " banner_ad_ids: onAdImpression");
						}
						
						@Override
						public void onAdClosed() {
							super.onAdClosed();
							if (listener != null)
								listener.onClosed();
							
							Logger.logDebug("auto_ads", tag + " native_ad_ids: onAdClosed");
						}
					})
					.withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

			adLoader.loadAd(new AdRequest.Builder().build());
			// Cleared straight after the request is sent so that, while it is pending, isAvailable
			// is false (unless already shown) and managers do not start a second request.
			needsReload = false;

			Logger.logDebug("auto_ads", tag + " native_ad_ids: preLoadAd");

		} catch (IllegalArgumentException e) {
			// An IllegalArgumentException from the builder is only printed, which leaves
			// needsReload at its earlier value.
			e.printStackTrace();
		}
	}

	@Override
	public boolean isLoaded() {
		// Both checks are needed: nativeAd keeps an older ad after a failed reload, but
		// needsReload is then true.
		return nativeAd!=null && !needsReload;
	}

	@Override
	public void showInto(int layoutId, ViewGroup parent) {
		super.showInto(layoutId, parent);
		try {
			if (nativeAd != null) {
				LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) inflater.inflate(R.layout.ads_admob_native_view, parent, false);
				View view = inflater.inflate(layoutId, nativeAdView, false);
				nativeAdView.addView(view);
				populateView(nativeAd, nativeAdView);

				parent.removeAllViews();
				parent.addView(nativeAdView);
			}
			// Set on both branches; once shown, isAvailable turns true and the next manager call
			// reloads.
			shown = true;
			Logger.logDebug("auto_ads", tag + " native_ad_ids: show");

			// The container and button are looked up in the parent after the swap, so they come
			// from the inflated layout; a layout without them simply gets no extra click handling.
			ViewGroup adContainer = (ViewGroup) parent.findViewById(R.id.native_lib_ads_container);
			final Button button = (Button) parent.findViewById(R.id.native_ads_action_text);
			if(adContainer != null){
				// Clicking anywhere in the container triggers the call-to-action button
				adContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(button != null){
							button.performClick();

							Logger.logDebug("auto_ads", tag + " container click");
						}
					}
				});
			}
		} catch (Exception e){}
	}

	@Override
	public void destroy() {
		super.destroy();
		// Besides releasing the SDK object, this resets shown and needsReload so isAvailable is
		// true and the cached wrapper can be reloaded.
		if (nativeAd != null) {
			nativeAd.destroy();
			nativeAd.setUnconfirmedClickListener(null);
			nativeAd = null;
		}
		shown = false;
		needsReload = true;
		
		Logger.logDebug("auto_ads", tag + " native_ad_ids: destroy");
	}
	
	/**
	 * Binds the asset views by fixed ids and fills each one only when the layout contains it, so
	 * layouts may leave out any of these views.
	 */
	private void populateView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.native_ads_title_text));
		adView.setImageView(adView.findViewById(R.id.native_ads_cover_img));
		adView.setBodyView(adView.findViewById(R.id.native_ads_content_text));
		adView.setCallToActionView(adView.findViewById(R.id.native_ads_action_text));
		adView.setIconView(adView.findViewById(R.id.native_ads_icon));

		TextView headlineView = (TextView) adView.getHeadlineView();
		if (headlineView != null)
			headlineView.setText(nativeAd.getHeadline());

		TextView bodyView = (TextView) adView.getBodyView();
		if (bodyView != null)
			bodyView.setText(nativeAd.getBody());

		Button callToActionView = (Button) adView.getCallToActionView();
		if (callToActionView != null)
			callToActionView.setText(nativeAd.getCallToAction());

		ImageView iconView = (ImageView) adView.getIconView();
		if (iconView != null && nativeAd.getIcon() != null)
			iconView.setImageDrawable(nativeAd.getIcon().getDrawable());

		// Only the first image is used; a list of size zero leaves the image view untouched.
		List<NativeAd.Image> images = nativeAd.getImages();
		if (images.size() > 0) {
			ImageView imageView = (ImageView) adView.getImageView();
			if (imageView != null)
				imageView.setImageDrawable(images.get(0).getDrawable());
		}

		// For the one mediation adapter named here, an AdChoicesView is added into a dedicated
		// frame, which must exist in the layout for this to happen.
		if (nativeAd.getMediationAdapterClassName() != null && nativeAd.getMediationAdapterClassName().toString()
				.equals("com.google.ads.mediation.facebook.FacebookAdapter")) {
			FrameLayout facebookFlagView = (FrameLayout) adView.findViewById(R.id.native_ads_flag_img_fb);
			if (facebookFlagView != null) {
				AdChoicesView adChoicesView = new AdChoicesView(adView.getContext());
				facebookFlagView.addView(adChoicesView);
			}
		}
		// Registers the ad with the view last, after every asset view has been assigned above.
		adView.setNativeAd(nativeAd);
	}

}
