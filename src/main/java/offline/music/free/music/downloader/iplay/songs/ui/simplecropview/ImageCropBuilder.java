/*
 * Applies crop output settings to a CropImageView, then returns its crop Single for the source
 * Uri.
 */
package offline.music.free.music.downloader.iplay.songs.ui.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import rx.Single;

public class ImageCropBuilder {
    private CropImageView cropView;
    private Uri sourceUri;
    private int targetWidth;
    private int targetHeight;
    private int offsetX;
    private int offsetY;

    public ImageCropBuilder(CropImageView cropView, Uri sourceUri) {
        this.cropView = cropView;
        this.sourceUri = sourceUri;
    }

    private void applyOutputSize() {
        // Width and height are forwarded only when positive, so 0 keeps the view's own setting;
        // offsetX and offsetY are always forwarded as the max size.
        if (targetWidth > 0) {
            cropView.setOutputWidth(targetWidth);
        }
        if (targetHeight > 0) {
            cropView.setOutputHeight(targetHeight);
        }
        cropView.setOutputMaxSize(offsetX, offsetY);
    }

    public Single<Bitmap> execute() {
        applyOutputSize();
        return cropView.cropAsSingle(sourceUri);
    }
}
