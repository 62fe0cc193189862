/*
 * Shows a picture through a matrix and lays a fixed-ratio crop frame over it. layoutImage is the
 * hub: from the bitmap, the angle and the view size it rebuilds imageMatrix and imageRect, the
 * picture's on-screen bounds. It then places frameRect, either from initialFrameRect mapped into
 * view space or as a centred frame of the ratio. Touch handling moves or resizes frameRect inside
 * imageRect. cropAsSingle copies frameRect, imageRect and angle when called, decodes the image
 * again inside the Single and maps the frame back to image pixels, while scaleOutput and
 * saveAsSingle apply the output size and compress settings.
 */
package offline.music.free.music.downloader.iplay.songs.ui.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import offline.music.free.music.downloader.iplay.songs.ui.simplecropview.util.IoUtils;

import rx.Completable;
import rx.Single;
import rx.functions.Action0;

/**
 * Image view with a crop frame of a fixed ratio over the picture. The frame is dragged to move it
 * and from a corner to resize it; the picture turns in steps of 90 degrees. Loading, cropping and
 * saving run off the main thread through the builders (load, crop, save).
 */
public class CropImageView extends AppCompatImageView {

    /**
     * Longest-side limit in pixels for decoding: cropping decodes at up to this size, loading at
     * up to half of it or the view's longer side, whichever is larger.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Matrix imageMatrix = new Matrix();
    /**
     * On-screen bounds of the turned and scaled picture, in view coordinates; only layoutImage
     * sets it.
     */
    private final RectF imageRect = new RectF();
    /**
     * Crop frame in view coordinates; moveFrame and resizeFrame keep it inside imageRect.
     */
    private final RectF frameRect = new RectF();
    private Bitmap bitmap;
    /**
     * Frame in bitmap pixels given to loadAsCompletable; null means a centred frame of the ratio.
     * Turning and ratio changes set it back to null.
     */
    private RectF initialFrameRect;
    /**
     * Degrees, a multiple of 90 between -270 and 270 because of the modulo in rotateImage.
     */
    private float angle;
    private int ratioX = 1;
    private int ratioY = 1;
    /**
     * Share of the largest ratio frame used when the frame is laid out without initialFrameRect.
     */
    private float initialFrameScale = 1f;
    /**
     * Exact output sizes, 0 meaning unset; after the setters at most one of the two is non-zero.
     */
    private int outputWidth;
    private int outputHeight;
    /**
     * Bounding box the output is shrunk into when neither exact size is set.
     */
    private int outputMaxWidth;
    private int outputMaxHeight;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int compressQuality = 100;
    /**
     * Position of the previous touch event, from which a move computes its drag delta.
     */
    private float lastX;
    private float lastY;
    /**
     * Corner index from findCorner while resizing, or -1 while the whole frame is dragged.
     */
    private int touchCorner = -1;
    /**
     * 24dp in pixels: how near a touch must be to a corner, and half the smallest width
     * resizeFrame allows.
     */
    private final float touchSlop;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matrix scale type so the picture is drawn through imageMatrix as layoutImage sets it.
        setScaleType(ScaleType.MATRIX);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        overlayPaint.setColor(0xBB000000);
    }

    public CropFrameBuilder load(Uri sourceUri) {
        return new CropFrameBuilder(this, sourceUri);
    }

    public ImageCropBuilder crop(Uri sourceUri) {
        return new ImageCropBuilder(this, sourceUri);
    }

    public CropSaveBuilder save(Bitmap bitmap) {
        return new CropSaveBuilder(this, bitmap);
    }

    /**
     * Decodes the image and shows it with a new frame; frame is in image pixels, or null for the
     * largest frame of the ratio. The frame always keeps the ratio, so fixRatio is not read.
     */
    public Completable loadAsCompletable(final Uri sourceUri, boolean fixRatio, final RectF frame) {
        return Completable.fromAction(new Action0() {
            @Override
            public void call() {
                // Example: a 1080 by 1920 view decodes with a limit of 1920; before layout the
                // view sizes are 0, so the limit is 1024.
                final Bitmap decoded = decode(sourceUri, Math.max(MAX_DECODE_SIZE / 2, Math.max(getWidth(), getHeight())));
                // Fields and the image change inside a posted Runnable, so they change on the main
                // thread after decoding finishes.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The new frame and angle replace the old ones, so a fresh image starts
                        // unturned.
                        initialFrameRect = frame;
                        angle = 0;
                        bitmap = decoded;
                        setImageBitmap(decoded);
                        // Returns early until the view has a size; onSizeChanged lays the picture
                        // out then.
                        layoutImage();
                    }
                });
            }
        });
    }

    /**
     * Crops the frame's part out of the full image at sourceUri, turned like the view, then
     * scales it to the output size or within the output maximum.
     */
    public Single<Bitmap> cropAsSingle(final Uri sourceUri) {
        // Frame, picture bounds and angle are copied when cropAsSingle is called, so drags or
        // turns made while the crop runs do not affect it.
        final RectF frame = new RectF(frameRect);
        final RectF shown = new RectF(imageRect);
        final float rotation = angle;
        return Single.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // The image is decoded again at a higher limit instead of reusing the shown
                // bitmap; scale below is measured from this decode, so its size need not match the
                // shown one.
                Bitmap source = decode(sourceUri, MAX_DECODE_SIZE);
                Matrix rotate = new Matrix();
                rotate.postRotate(rotation);
                // createBitmap returns the bounding box of the rotated image, so its top left edge
                // matches imageRect's top left on screen, which the offsets below rely on.
                Bitmap turned = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotate, true);
                // View pixels to image pixels. Example: shown width 540 and turned width 2000 give
                // about 3.7, so a frame 100 px right of shown.left starts at column 370.
                float scale = turned.getWidth() / shown.width();
                // Left and top are kept inside the image, then width and height are cut to what
                // remains of it and kept at least 1, so createBitmap gets a valid area even after
                // rounding.
                int left = clamp(Math.round((frame.left - shown.left) * scale), turned.getWidth() - 1);
                int top = clamp(Math.round((frame.top - shown.top) * scale), turned.getHeight() - 1);
                int width = Math.max(1, Math.min(Math.round(frame.width() * scale), turned.getWidth() - left));
                int height = Math.max(1, Math.min(Math.round(frame.height() * scale), turned.getHeight() - top));
                Bitmap cropped = Bitmap.createBitmap(turned, left, top, width, height);
                return scaleOutput(cropped);
            }
        });
    }

    /**
     * Writes the bitmap to outputUri in the compress format and quality, and asks the media
     * scanner to pick it up.
     */
    public Single<Uri> saveAsSingle(final Bitmap bitmap, final Uri outputUri) {
        return Single.fromCallable(new Callable<Uri>() {
            @Override
            public Uri call() throws Exception {
                OutputStream out = null;
                try {
                    out = getContext().getContentResolver().openOutputStream(outputUri);
                    // compress writes straight to the opened stream with the current format and
                    // quality fields.
                    bitmap.compress(compressFormat, compressQuality, out);
                    IoUtils.notifySaved(getContext(), outputUri);
                } finally {
                    // Runs even when opening or compressing throws; the exception still fails the
                    // Single.
                    IoUtils.closeQuietly(out);
                }
                return outputUri;
            }
        });
    }

    /**
     * Sets the frame ratio, for example 1:1 or the screen's width:height; the frame is laid out
     * again at once, so durationMillis is not used.
     */
    public void setCustomRatio(int ratioX, int ratioY, int durationMillis) {
        // Zero or negative parts are ignored, which keeps the ratio divisions in layoutImage and
        // resizeFrame away from zero.
        if (ratioX <= 0 || ratioY <= 0) {
            return;
        }
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        // Dropping the caller's frame makes the next layout build a centred frame of the new
        // ratio.
        initialFrameRect = null;
        layoutImage();
    }

    /**
     * Turns the picture and resets the frame; the turn is applied at once, so durationMillis is
     * not used.
     */
    public void rotateImage(RotateDegrees degrees, int durationMillis) {
        // Java's % keeps the sign: 270 + 180 gives 90, while 0 - 90 stays -90; layoutImage rotates
        // by either form alike.
        angle = (angle + degrees.getValue()) % 360;
        initialFrameRect = null;
        layoutImage();
    }

    /**
     * Share of the largest frame that the first frame covers; values outside 0.01..1 mean 1.
     */
    public void setInitialFrameScale(float initialScale) {
        // Example: 0.8 is kept; 0 and 1.5 both become 1.
        initialFrameScale = initialScale < 0.01f || initialScale > 1f ? 1f : initialScale;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
        // An exact width and an exact height exclude each other, since scaleOutput derives the
        // other side from the crop's ratio.
        outputHeight = 0;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
        outputWidth = 0;
    }

    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    public void setCompressQuality(int quality) {
        compressQuality = quality;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size needs a new fit scale and a new frame.
        layoutImage();
    }

    /**
     * Fits the turned picture into the padded view, centred, and places the frame over it.
     */
    private void layoutImage() {
        // Space inside the padding; the picture is fitted into it.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        imageMatrix.reset();
        // First pass: rotate about the bitmap centre and map the bitmap bounds to get the turned
        // size, e.g. a 2000 by 1000 bitmap turned 90 gives 1000 by 2000.
        imageMatrix.postRotate(angle, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageRect);
        // The smaller of the two ratios, so the whole turned picture fits. Example: 1000 by 2000
        // into 1000 by 1600 gives min(1.0, 0.8) = 0.8.
        float scale = Math.min(width / imageRect.width(), height / imageRect.height());
        imageMatrix.postScale(scale, scale);
        // Bounds are mapped again after scaling; left and top may be negative because the rotation
        // was about the centre.
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageRect);
        // Moves the scaled bounds to the padding plus half the spare space; subtracting
        // imageRect.left and top cancels the offset the centre rotation left. Example: width 1000
        // and picture 800 put its left edge at paddingLeft + 100.
        imageMatrix.postTranslate(getPaddingLeft() + (width - imageRect.width()) / 2f - imageRect.left,
                getPaddingTop() + (height - imageRect.height()) / 2f - imageRect.top);
        // This final mapping gives the on-screen bounds used by drawing, touch and cropping.
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageRect);
        setImageMatrix(imageMatrix);

        if (initialFrameRect != null) {
            // The caller's frame in bitmap pixels goes through the same matrix, so it turns and
            // scales with the picture, and is then clipped to it.
            imageMatrix.mapRect(frameRect, initialFrameRect);
            frameRect.intersect(imageRect);
        } else {
            // Widest frame of the ratio that fits, times initialFrameScale. Example: picture 800
            // by 1600 and ratio 16:9 give min(800, 2844) = 800 wide and 450 high, centred.
            float frameWidth = Math.min(imageRect.width(), imageRect.height() * ratioX / ratioY) * initialFrameScale;
            float frameHeight = frameWidth * ratioY / ratioX;
            frameRect.set(imageRect.centerX() - frameWidth / 2, imageRect.centerY() - frameHeight / 2,
                    imageRect.centerX() + frameWidth / 2, imageRect.centerY() + frameHeight / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        Path outside = new Path();
        // Even-odd filling of the two rectangles shades only the part of the picture outside the
        // frame.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(outside, overlayPaint);
        // The frame outline is drawn on top of the shade.
        canvas.drawRect(frameRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Not consumed, so the gesture goes to other views.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested first, so a touch near a corner resizes even when it is also
                // inside the frame.
                touchCorner = findCorner(x, y);
                // Returning false on down gives up the rest of the gesture.
                if (touchCorner < 0 && !frameRect.contains(x, y)) {
                    return false;
                }
                // Keeps the parent from taking the drag; released on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchCorner < 0) {
                    // Delta from the previous event, clamped in moveFrame.
                    moveFrame(x - lastX, y - lastY);
                } else {
                    // Only x is passed; the height follows from the ratio.
                    resizeFrame(x);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Saved after every event, down included, so the first move measures from the down point.
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * 0 = top left, 1 = top right, 2 = bottom right, 3 = bottom left, -1 = none near.
     */
    private int findCorner(float x, float y) {
        float[] xs = {frameRect.left, frameRect.right, frameRect.right, frameRect.left};
        float[] ys = {frameRect.top, frameRect.top, frameRect.bottom, frameRect.bottom};
        for (int i = 0; i < 4; i++) {
            // Each corner has a square target 2 * touchSlop wide; where targets overlap on a small
            // frame, the lower index wins.
            if (Math.abs(x - xs[i]) < touchSlop && Math.abs(y - ys[i]) < touchSlop) {
                return i;
            }
        }
        return -1;
    }

    private void moveFrame(float dx, float dy) {
        // The delta is clamped so the frame stops at the picture's edge. Example: frame left 50,
        // picture left 40 and dx -20 give dx -10.
        dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
        frameRect.offset(dx, dy);
    }

    /**
     * Moves the dragged corner horizontally to x; the opposite corner stays and the ratio is kept.
     */
    private void resizeFrame(float x) {
        boolean left = touchCorner == 0 || touchCorner == 3;
        boolean top = touchCorner == 0 || touchCorner == 1;
        // The opposite corner is the anchor that stays in place.
        float anchorX = left ? frameRect.right : frameRect.left;
        float anchorY = top ? frameRect.bottom : frameRect.top;
        // Room from the anchor to the picture edge sideways and, through the ratio, up or down;
        // the smaller of the two limits the width.
        float maxWidth = Math.min(left ? anchorX - imageRect.left : imageRect.right - anchorX,
                (top ? anchorY - imageRect.top : imageRect.bottom - anchorY) * ratioX / ratioY);
        // Example: anchor at 500 and x at 300 give width 200, so ratio 4:3 gives height 150; the
        // width is never less than 2 * touchSlop.
        float width = Math.max(touchSlop * 2, Math.min(maxWidth, Math.abs(x - anchorX)));
        float height = width * ratioY / ratioX;
        frameRect.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }

    private Bitmap scaleOutput(Bitmap cropped) {
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        if (outputWidth > 0) {
            // Example: an 800 by 600 crop with outputWidth 400 becomes 400 by 300.
            height = Math.round((float) outputWidth * height / width);
            width = outputWidth;
        } else if (outputHeight > 0) {
            width = Math.round((float) outputHeight * width / height);
            height = outputHeight;
        } else if (outputMaxWidth > 0 && outputMaxHeight > 0
                && (width > outputMaxWidth || height > outputMaxHeight)) {
            // Shrinks only. Example: 3000 by 2000 into 1000 by 1000 gives scale 1/3, so 1000 by
            // 667.
            float scale = Math.min((float) outputMaxWidth / width, (float) outputMaxHeight / height);
            width = Math.round(width * scale);
            height = Math.round(height * scale);
        }
        // At the same size the cropped bitmap itself is returned, unscaled.
        if (width == cropped.getWidth() && height == cropped.getHeight()) {
            return cropped;
        }
        return Bitmap.createScaledBitmap(cropped, Math.max(1, width), Math.max(1, height), true);
    }

    private Bitmap decode(Uri uri, int maxSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size, without pixels.
            options.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            IoUtils.closeQuietly(in);
            options.inSampleSize = 1;
            // Doubles the sample size until the longest side fits. Example: 4000 px with limit
            // 2048 stops at 2, giving 2000.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContext().getContentResolver().openInputStream(uri);
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            IoUtils.closeQuietly(in);
            // A failed decode becomes an exception, so the Completable or Single fails.
            if (decoded == null) {
                throw new IllegalStateException("Cannot decode " + uri);
            }
            return decoded;
        } catch (java.io.FileNotFoundException e) {
            // Unchecked wrapping lets decode run inside Action0, which cannot throw checked
            // exceptions.
            throw new IllegalStateException(e);
        }
    }

    private static int clamp(int value, int max) {
        // Clamps to 0..max.
        return Math.max(0, Math.min(max, value));
    }

    public enum RotateDegrees {
        /**
         * Signed degrees that rotateImage adds to angle.
         */
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
