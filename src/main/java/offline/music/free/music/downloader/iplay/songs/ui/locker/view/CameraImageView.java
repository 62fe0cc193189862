/*
 * Lock-screen camera button that decodes a camera icon from resources when it is built, sizes
 * itself to that bitmap and draws it at the top-left corner. Its onClick handler broadcasts an
 * open-camera request through CameraLauncher. recycleBitmap and loadCameraIcon let the icon be
 * released and decoded again.
 */
package offline.music.free.music.downloader.iplay.songs.ui.locker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.ui.locker.util.CameraLauncher;

/**
 * 锁屏Camera按钮
 *  如果有需要，可以直接在锁屏界面点击Camera按钮，进入相机功能
 */

public class CameraImageView extends AppCompatImageView implements View.OnClickListener {

    public static int PLACEHOLDER_COLOR = 0xFF555555;
    private Bitmap bitmap;
    private Paint paint;

    private Context appContext;

    /**
     * 锁屏Camera按钮的构造函数
     */
    public CameraImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();

        // Starts as null so the recycle step inside loadCameraIcon has nothing to free on the
        // first load.
        bitmap = null;

        setClickable(true);

        // Application context kept for the camera broadcast in onClick.
        this.appContext = context.getApplicationContext();

        loadCameraIcon();
    }

    public CameraImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int w = getSuggestedMinimumWidth();
        final int h = getSuggestedMinimumHeight();

        int widthSize = measureDimension(widthMeasureSpec, w);
        int heightSize = measureDimension(heightMeasureSpec, h);

        final int width;
        final int height;
        // A loaded bitmap sets the size by itself, ignoring the parent's limits; without one the
        // view becomes a square of the smaller resolved side, so 120 by 80 gives 80 by 80.
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } else {
            final int size = Math.min(widthSize, heightSize);
            width = size;
            height = size;
        }

        setMeasuredDimension(width, height);
    }

    private int measureDimension(int measureSpec, int desired) {
        final int specSize = MeasureSpec.getSize(measureSpec);
        final int specMode = MeasureSpec.getMode(measureSpec);
        int result;
        // AT_MOST caps the wanted size at the limit, EXACTLY takes the given size, and UNSPECIFIED
        // or any other mode uses the wanted size; AT_MOST 200 with a wanted 48 yields 48.
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, desired);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                // fall through
            default:
                result = desired;
                break;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Exceptions while drawing are printed rather than thrown.
        try {
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recycleBitmap() {
        // The field keeps pointing at the recycled bitmap; loadCameraIcon replaces it.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    public void onClick(View v) {
        CameraLauncher.broadcastOpenCamera(appContext, 2);
    }

    public void loadCameraIcon() {
        try {
            // The previous icon is freed before the new one is decoded. If decoding throws
            // OutOfMemoryError the assignment is skipped and the field keeps its old value: null
            // on the first load, or the recycled bitmap after that.
            recycleBitmap();
            bitmap = BitmapFactory.decodeResource(
                    getContext().getResources(), R.mipmap.ic_btn_ic_camera_lite
            );
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
    }
}
