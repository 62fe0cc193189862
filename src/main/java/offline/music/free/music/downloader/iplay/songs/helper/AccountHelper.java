/*
 * Wraps Google account sign-in and Google Play services checks for fragment and activity callers.
 * Sign-in and authorization start system screens for a result with request codes 1000 and 1001, so
 * the host fragment's onActivityResult must match those codes. The Play services error dialog uses
 * 1002, and resolvePlayServicesError shows it only when the status is user-resolvable and the
 * activity is still usable.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

public class AccountHelper {

    /**
     * Does nothing for a null or detached fragment, because a detached fragment cannot start an
     * activity for a result.
     */
    public static void startSignInIntent(Fragment context, GoogleAccountCredential credential) {
        if(context != null) {
            if(!context.isDetached()) {
                context.startActivityForResult(credential.newChooseAccountIntent(), 1000);
            }
        }
    }

    public static void startAuthorizationIntent(Fragment context, UserRecoverableAuthIOException exception) {
        // There is no guard here, so context must be a non-null, attached fragment; the exception
        // supplies the consent screen.
        context.startActivityForResult(exception.getIntent(), 1001);
    }

    public static boolean isPlayServicesAvailable(Fragment context) {
        int connectionStatusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context.getContext());

        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    public static void resolvePlayServicesError(Activity sContext) {
        if(sContext == null || sContext.isFinishing())
        {
            return;
        }

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int connectionStatusCode = googleAPI.isGooglePlayServicesAvailable(sContext.getApplicationContext());
        if (googleAPI.isUserResolvableError(connectionStatusCode)) {
            showErrorDialog(sContext, connectionStatusCode);
        }
    }

    private static void showErrorDialog(Activity sContext, int code) {

        if(!DialogHelper.isActivityAlive((Context) sContext))
        {
            return;
        }

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        googleAPI.getErrorDialog(sContext, code, 1002).show();
    }
}
