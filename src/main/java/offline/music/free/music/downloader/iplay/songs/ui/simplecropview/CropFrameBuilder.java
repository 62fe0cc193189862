/*
 * Collects load options for a CropImageView. The setters only store values, and execute passes
 * them to the view and returns its load Completable for the source Uri.
 */
package offline.music.free.music.downloader.iplay.songs.ui.simplecropview;

import android.graphics.RectF;
import android.net.Uri;

import rx.Completable;

public class CropFrameBuilder {
    private CropImageView cropView;
    private Uri sourceUri;
    private boolean fixAspectRatio;
    private RectF frameRect;
    private float initialFrameScale;

    public CropFrameBuilder(CropImageView cropView, Uri sourceUri) {
        this.cropView = cropView;
        this.sourceUri = sourceUri;
    }

    public CropFrameBuilder setFrameRect(RectF frameRect) {
        this.frameRect = frameRect;
        return this;
    }

    public CropFrameBuilder setFixAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        return this;
    }

    public Completable execute() {
        // The initial frame scale is applied only when no explicit frame rectangle was set;
        // otherwise the rectangle is passed on.
        if (this.frameRect == null) {
            cropView.setInitialFrameScale(initialFrameScale);
        }
        return cropView.loadAsCompletable(sourceUri, fixAspectRatio, frameRect);
    }
}
