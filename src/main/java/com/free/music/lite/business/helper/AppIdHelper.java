/*
 * Reads the built-in id from resources and the stored one from PreferencesHelper under APP_ID,
 * passing stored ids through decodeAppId unchanged. It hashes an id with MD5 for the header.
 * getVersionCode looks up the version code of any installed package.
 */
package com.free.music.lite.business.helper;

import android.content.Context;

import com.free.music.lite.business.prefs.PreferencesHelper;

import java.math.BigInteger;
import java.security.MessageDigest;

import music.apps.downloader.songs.freemusic.iplay.R;

/**
 * The app id: the one built in (R.string.app_id), the stored one that LiteMainActivity checks
 * against it, and the "sign" request header made from it.
 */
public class AppIdHelper {

    public static final String KEY_APP_ID = "APP_ID";

    public static String getAppId(Context context) {
        return context.getString(R.string.app_id);
    }

    /** The stored id, in its hidden form; empty when none is stored. */
    public static String getStoredAppId(Context context) {
        // init is called on every read, so this lookup does not depend on an earlier setup call.
        PreferencesHelper.init(context);
        return PreferencesHelper.getPreferences().getString(KEY_APP_ID, "");
    }

    /**
     * The stored id is kept hidden and no decoder ships with this tree, so the hidden form is
     * returned unchanged: only a stored id equal to the built-in one passes the check.
     */
    public static String decodeAppId(String stored) {
        return stored;
    }

    /** MD5 of the app id, in hex. */
    public static String sign(String appId) {
        try {
            // Hashes the UTF-8 bytes into a 16-byte digest. A null appId throws here, and the
            // catch below turns that into an empty result.
            byte[] digest = MessageDigest.getInstance("MD5").digest(appId.getBytes("UTF-8"));
            // Signum 1 reads the digest as a positive number, and %032x pads with leading zeros. A
            // digest that starts with byte 0x0a therefore still gives 32 hex characters that begin
            // with "0a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure yields an empty string instead of an exception.
            return "";
        }
    }

    /** -1 when the package is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            // A missing package, or any other failure, maps to -1.
            return -1;
        }
    }
}
