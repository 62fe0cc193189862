/*
 * Holds save options for a CropImageView bitmap. save copies them onto the view and then returns
 * the view's save Single for the output Uri, so the options stay set on the view afterwards.
 */
package offline.music.free.music.downloader.iplay.songs.ui.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import rx.Single;

public class CropSaveBuilder {
    private CropImageView cropView;
    private Bitmap bitmap;
    private Bitmap.CompressFormat compressFormat;
    /**
     * -1 means no quality override: applySettings forwards only values of 0 or more, just as a
     * null format leaves the view's format unchanged.
     */
    private int compressQuality = -1;

    public CropSaveBuilder(CropImageView cropView, Bitmap bitmap) {
        this.cropView = cropView;
        this.bitmap = bitmap;
    }

    public CropSaveBuilder setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    private void applySettings() {
        if (compressFormat != null) {
            cropView.setCompressFormat(compressFormat);
        }
        if (compressQuality >= 0) {
            cropView.setCompressQuality(compressQuality);
        }
    }

    public Single<Uri> save(Uri outputUri) {
        applySettings();
        return cropView.saveAsSingle(bitmap, outputUri);
    }
}
