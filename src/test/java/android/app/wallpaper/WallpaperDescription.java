package android.app.wallpaper;

/**
 * Test-environment shim (added by T5 for LockScreenTest): Robolectric 4.18.1's ShadowWallpaperManager declares
 * fields of this Android 16 type, which the SDK 35 android-all jar lacks, so WallpaperManager cannot load under
 * sdk=35 without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
