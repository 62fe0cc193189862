/*
 * Maps ad ids to AdUnit entries from the latest non-empty list and resolves an id to its AdMob id.
 * It falls back to the caller's default whenever no usable entry exists. One lazily created
 * instance is shared through getInstance.
 */
package offline.music.free.music.downloader.iplay.songs.ads;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import offline.music.free.music.downloader.iplay.songs.net.model.AdUnit;

public class AdIdResolver {
    private static AdIdResolver instance;
    /**
     * Keyed by AdUnit.getAdId(); replaced as a whole by each non-empty updateAds call.
     */
    private HashMap<String, AdUnit> adsById;

    private AdIdResolver() {
        adsById = new HashMap<>();
    }

    public static AdIdResolver getInstance() {
        if (instance == null) {
            synchronized (AdIdResolver.class) {
                if (instance == null) {
                    instance = new AdIdResolver();
                }
            }
        }
        return instance;
    }

    /**
     * An entry is used only if it has a non-empty AdMob id and its own id still equals the key;
     * otherwise the fallback is returned.
     */
    public String getAdId(String id, String fallbackId) {
        if (adsById.containsKey(id)) {
            AdUnit ad = adsById.get(id);
            if (ad != null && !TextUtils.isEmpty(ad.getAdmobId()) && TextUtils.equals(id, ad.getAdId())) {
                return ad.getAdmobId();
            }
        }

        // A missing key, a null entry or an empty AdMob id all end here; fallbackId is returned as
        // given, null included.
        return fallbackId;
    }

    public void updateAds(List<AdUnit> ads) {
        // A null or empty list keeps the previous entries instead of wiping them.
        if (ads == null || ads.size() <= 0) {
            return;
        }

        // Clearing first means ids missing from the new list resolve to the fallback afterwards.
        adsById.clear();

        for (AdUnit ad : ads) {
            // Entries without an id are skipped; on duplicate ids the last one wins.
            if (ad != null && !TextUtils.isEmpty(ad.getAdId())) {
                adsById.put(ad.getAdId(), ad);
            }
        }

    }
}
