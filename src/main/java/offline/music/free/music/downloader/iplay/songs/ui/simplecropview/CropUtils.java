/*
 * Static helpers for crop output and cache files. Two methods create MediaStore image rows under a
 * LiteMusic folder on external storage and return their content Uris. One makes a new timestamped
 * row on every call; the other makes a single custom theme row that replaces its previous copy.
 * The rest resolve a Uri to a file path, and measure or empty the video cache directory by walking
 * it recursively.
 */
package offline.music.free.music.downloader.iplay.songs.ui.simplecropview;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.free.music.lite.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Crop image utils */
public class CropUtils {

    public static Uri saveBitmapToGallery(Context context, Bitmap.CompressFormat compressFormat) {
        long current = System.currentTimeMillis();
        Date date = new Date(current);
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so a name always looks
        // like scv plus yyyyMMdd_HHmmss plus the extension.
        String timeString = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(date);
        String path = getAppFolderPath(context) + "/";
        String fileName = "scv" + timeString + "." + getFileExtension(compressFormat);
        String filePath = path + fileName;
        File file = new File(filePath);
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.ImageColumns.TITLE, timeString);
        // display_name 指显示文件的名字，所以带上相应的后缀名
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        // The same extension string serves as the MIME subtype, so JPEG gives image/jpeg and a
        // .jpeg file.
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + getFileExtension(compressFormat));

        // _data 指要存储到的路径
        contentValues.put(MediaStore.Images.ImageColumns.DATA, filePath);
        // MediaStore dates are in seconds, so milliseconds are divided by 1000; for example, 1500
        // ms becomes 1.
        contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, current / 1000);
        contentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, current / 1000);
        // The row is inserted before the cropped bitmap is written, so size is recorded only if a
        // file already sits at that path.
        if (file.exists()) contentValues.put(MediaStore.Images.ImageColumns.SIZE, file.length());
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    public static Uri saveCustomTheme(Context context, Bitmap.CompressFormat compressFormat) {
        long current = System.currentTimeMillis();
        String path = getAppFolderPath(context) + "/";
        // The name is fixed and ends in .jpg whatever the format, so every theme crop targets the
        // same row and file.
        String fileName = "custom_theme.jpg";
        String filePath = path + fileName;

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.ImageColumns.TITLE, "custom_theme" + System.currentTimeMillis());
        // display_name 指显示文件的名字，所以带上相应的后缀名
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + getFileExtension(compressFormat));

        // _data 指要存储到的路径
        contentValues.put(MediaStore.Images.ImageColumns.DATA, filePath);

        ContentResolver resolver = context.getContentResolver();
        // Looks up an earlier row with the same display name. Only the first match is deleted, and
        // only when the DATA column exists and its _ID is nonzero.
        Cursor oldCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.ImageColumns.DISPLAY_NAME + "= ?", new String[]{fileName}, null);
        if (oldCursor != null) {
            if (oldCursor.moveToFirst()) {
                int columnIndex = oldCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (columnIndex > -1) {
                    int id = oldCursor.getInt(oldCursor.getColumnIndex(MediaStore.Images.Media._ID));
                    if (id != 0) {
                        // 如果已经存在相同的背景图片，则删除
                        Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/" + id);
                        resolver.delete(uri, null, null);
                        Logger.logDebug("theme", "resolver.delete");
                    }
                }
            }
            oldCursor.close();
        }
        Logger.logDebug("theme", "resolver.insert");
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    public static String getAppFolderPath(Context context) {
        // Returns null when external storage is not mounted. Otherwise it creates the LiteMusic
        // folder on first use and returns its absolute path without a trailing slash, which
        // callers add.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiteMusic";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            return path;
        } else {
            return null;
        }
    }

    public static String getFileExtension(Bitmap.CompressFormat compressFormat) {
        // WEBP and any unlisted format map to png; only JPEG gets jpeg.
        switch (compressFormat) {
            case JPEG:
                return "jpeg";
            case PNG:
                return "png";
            case WEBP:
                return "png";
        }

        return "png";
    }

    // 根据Uri获取文件绝对路径
    public static String getRealPathFromUri(Context context, Uri imageUri) {
        String path = null;
        if (imageUri == null) {
            return null;
        }
        // A Uri with no scheme or with the file scheme yields its path. A content Uri yields the
        // DATA column of its first row. Any other scheme, or a missing row or column, returns
        // null.
        String uriScheme = imageUri.getScheme();
        if (uriScheme == null) {
            path = imageUri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(uriScheme)) {
            path = imageUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(uriScheme)) {
            Cursor cursor = context.getContentResolver().query(imageUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    public static File getVideoCacheDir(Context context) {
        return new File(context.getExternalCacheDir(), "video-cache");
    }

    public static long getFolderSize(File file) {
        // Sums file lengths recursively. A missing path yields 0, and a child whose listFiles
        // returns null adds nothing. For example, a.txt of 100 bytes plus sub/b of 50 bytes gives
        // 150.
        if (file.exists()) {
            long size = 0L;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isFile()) {
                        if (child.exists()) size += child.length();
                        continue;
                    }

                    size += getFolderSize(child);
                }
            }
            return size;
        }
        return 0L;
    }

    public static void clearVideoCache(Context context) throws IOException {
        File dir = getVideoCacheDir(context);
        // Only the contents are removed; the video-cache folder itself is kept.
        deleteChildren(dir);
    }

    private static void deleteChildren(final File dir) throws IOException {
        if (!dir.exists()) {
            return;
        }

        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
    }

    private static void deleteRecursively(final File fileOrDirectory) throws IOException {
        // Files are deleted directly, but directories must be emptied first because File.delete
        // fails on a non-empty directory.
        if (fileOrDirectory.isFile() && fileOrDirectory.exists()) {
            deleteFile(fileOrDirectory);
            return;
        }

        deleteChildren(fileOrDirectory);
        deleteFile(fileOrDirectory);// at last delete the directory
    }

    private static void deleteFile(final File file) throws IOException {
        // A missing file counts as deleted. The first file that cannot be deleted throws, which
        // stops the walk and leaves the remaining files in place.
        if (file.exists() && !file.delete()) {
            throw new IOException(String.format("File %s can't be deleted", file.getAbsolutePath()));
        }
    }

}
