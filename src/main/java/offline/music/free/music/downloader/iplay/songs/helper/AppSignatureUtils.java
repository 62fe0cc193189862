/*
 * Static queries about the device and the app, each answered afresh per call from a system
 * service, the package manager or /proc. They cover version data, lock, screen and call state, the
 * process name and layout direction. The signing-certificate checks combine in isValid, which
 * needs both a readable fingerprint and a certificate match with the configured package. pickImage
 * launches the system image picker.
 */
package offline.music.free.music.downloader.iplay.songs.helper;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import music.apps.downloader.songs.freemusic.iplay.R;

import com.google.common.io.BaseEncoding;

import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.ui.settings.LanguageManager;

public class AppSignatureUtils {

    /**
     * Returns a fixed string rather than reading the installed package's versionName.
     */
    public static String getVersionName(){
        return "1.0.2";
    }

    /**
     * 如果上下文已经失效，则会返回-1
     *
     * @return versionCode
     */
    public static int getVersionCode(Context context) {
        if (null == context) {
            return -1;
        }
        // ComponentName takes its package from the context, so this looks up the context's own
        // package; any exception during the lookup falls through to -1.
        final ComponentName cn = new ComponentName(context,
                context.getClass());
        String packageName = cn.getPackageName();
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            int version = packageInfo.versionCode;
            return version;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 检测是否处于锁屏状态
     */
    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing KeyguardManager counts as locked, so an unknown state is reported as the
        // restricted one.
        return keyguardManager == null || keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * 返回true，屏幕是熄灭的
     */
    public static boolean isScreenOff(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as screen on, so this returns false.
        return null != powerManager && !powerManager.isScreenOn();
    }

    /**
     * Reads /proc/<pid>/cmdline; trim also strips the trailing NUL padding, since it removes every
     * char up to U+0020. Any failure, including an empty file where readLine gives null and trim
     * throws, falls back to the ActivityManager scan.
     */
    public static String getProcessName(Context context) {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/"
                    + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(
                    file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            return getProcessNameFromActivityManager(context);
        }
    }

    /**
     * Scans the running app processes for this pid; the result is an empty string when the manager
     * is missing or no entry matches.
     */
    private static String getProcessNameFromActivityManager(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo process : manager
                    .getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
        }
        return processName;
    }

    public static boolean isNotInCall(Context context) {
        boolean notInCall = false;
        TelephonyManager mgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null) {
            notInCall = (mgr.getCallState() == TelephonyManager.CALL_STATE_IDLE);
        }else{
            //如果无法获取通话信息，则默认为不在通话状态
            notInCall = true;
        }
        return notInCall;
    }



    /**
     * Results come back to the fragment under request code 1003; when no app handles ACTION_PICK,
     * a toast is shown instead.
     */
    public static void pickImage(BaseFragment fragment){
        try {
            Intent intent3 = new Intent(Intent.ACTION_PICK);
            intent3.setType("image/*");
            fragment.startActivityForResult(intent3, 1003);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(fragment.getAppContext(), R.string.activity_not_found_lite, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isLtrLayout() {
        // Direction is derived from the locale LanguageManager reports, not from the system
        // setting, so a right-to-left locale such as Arabic gives false.
        int textLayoutDirection = TextUtils.getLayoutDirectionFromLocale(LanguageManager.getCurrentLocale());
        return textLayoutDirection == View.LAYOUT_DIRECTION_LTR;
    }

    public static String getSignature(String packageName, Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signer is hashed. A SHA-1 digest is 20 bytes, so the result is 40 hex
            // characters, uppercase in Guava's base16.
            if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                Signature signature = packageInfo.signatures[0];
                MessageDigest msgDigest = MessageDigest.getInstance("SHA-1");
                msgDigest.update(signature.toByteArray());
                return BaseEncoding.base16().encode(msgDigest.digest());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Null covers an unsigned package, an unknown package name and a missing SHA-1 provider
        // alike.
        return null;
    }

    /**
     * The installed package's name when it carries a signing certificate; null when the package
     * is unsigned or cannot be read.
     */
    public static String getSignaturePackageName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return packageInfo.signatures != null && packageInfo.signatures.length > 0 ? packageInfo.packageName : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isSignatureMissing(Context context) {
        // True when the fingerprint of this package's own first signer can't be computed.
        return getSignature(context.getPackageName(), context) == null;
    }

    /**
     * True unless this package is signed with the same certificate as the app's package named by
     * the config (its own name by default).
     */
    public static boolean isSignatureMismatch(Context context) {
        return context.getPackageManager().checkSignatures(context.getPackageName(),
                AppConfig.getPackageName(context)) != PackageManager.SIGNATURE_MATCH;
    }

    public static boolean isValid(Context context) {
        // Both checks must pass; by short-circuiting, the package manager comparison runs only
        // when a fingerprint exists.
        return !isSignatureMissing(context) && !isSignatureMismatch(context);
    }

    /** Data saver is on and restricts this app's background network use. */
    public static boolean isNetworkRestricted(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Below API 24 (N) this is false without calling getRestrictBackgroundStatus, which exists
        // only from N on; a null manager also gives false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && manager != null
                && manager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    /** The config server reported the device's region as restricted (AppConfig.KEY_REGION_RESTRICTED). */
    public static boolean isRegionRestricted(Context context) {
        // Reads the stored flag with a default of false, so it stays false until the flag has been
        // written; the context is not used.
        return PreferenceStore.getBoolean(AppConfig.KEY_REGION_RESTRICTED, false);
    }
}
