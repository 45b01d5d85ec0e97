/*
 * Hosts an editable image view and a CutoutView stacked in one frame, routes every touch to both,
 * and builds the final cut-out bitmap from the image's current matrix. After construction a
 * delayed task resizes both children to the displayed image size and passes the margin around it
 * to the cutout view. Touches are intercepted here and forwarded first to the cutout view, then to
 * the image view, with their cross references set on each event. getResultBitmap picks one of two
 * extraction methods by the cutout view's draw mode and keeps the resulting mask path for getPath.
 */
package com.midavel.cutface.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.midavel.cutface.R;

public class NewCutoutLayout extends FrameLayout {


    private BaseMatrixImageView editImageView;
    public CutoutView cutoutView;
    /**
     * Measured size of the image view, recorded by the first global layout pass.
     */
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Null until getResultBitmap has run with a bitmap and a laid-out image view.
     */
    private Path maskPath;



    private ProgressBar progressBar;
    private View progressBackground;
    public NewCutoutLayout(Context context) {
        this(context, null);
    }

    public NewCutoutLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCutoutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this frame makes img_edit, cutout_view and the progress views its children,
        // so the lookups below find them.
        inflater.inflate(R.layout.layout_cutout, this, true);
        editImageView = findViewById(R.id.img_edit);
        cutoutView = findViewById(R.id.cutout_view);

        progressBar = findViewById(R.id.progressBar);
        progressBackground = findViewById(R.id.bg_progressbar);


        // The listener removes itself after the first layout, so the size is taken only once.
        editImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                measuredWidth = editImageView.getMeasuredWidth();
                measuredHeight = editImageView.getMeasuredHeight();
                editImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // The no-argument Handler posts to the constructing thread's looper; the task runs once,
        // 300 ms later, so a drawable set after that does not resize the children.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fallback size: the whole frame, kept when no drawable is present yet.
                layoutWidth = getWidth();
                layoutHeight = getHeight();


                if (editImageView != null && editImageView.getDrawable() != null) {
                    final int calculated_actualWidth = editImageView.getDrawable().getBounds().width();
                    final int calculated_actualHeight = editImageView.getDrawable().getBounds().height();
                    // getImageMatrix is the ImageView's own drawable matrix, not the gesture
                    // matrix; its scale times the drawable bounds gives the displayed size, so a
                    // 2000 x 1500 drawable at scale 0.54 becomes 1080 x 810.
                    Matrix imageMatrix = editImageView.getImageMatrix();
                    float[] matrixValues = new float[10];
                    imageMatrix.getValues(matrixValues);
                    float scaleX = matrixValues[Matrix.MSCALE_X];//水平缩放
                    float scaleY = matrixValues[Matrix.MSCALE_Y];//垂直缩放
                    layoutWidth = (int) (calculated_actualWidth * scaleX);
                    layoutHeight = (int) (calculated_actualHeight * scaleY);
                }

                // Both children get the same centered params, so the cutout overlay covers exactly
                // the image area.
                LayoutParams layoutParams = new LayoutParams(layoutWidth, layoutHeight);
                layoutParams.gravity = Gravity.CENTER;
                cutoutView.setLayoutParams(layoutParams);
                editImageView.setLayoutParams(layoutParams);
                // If the image fills the frame height, the spare room is horizontal and half of it
                // is the left margin; otherwise half the spare height is the top margin. A 1080 x
                // 1920 frame with a 1080 x 810 image takes the second branch and passes 555.
                if (getHeight() == layoutHeight) {
                    cutoutView.setPivot(true, (getWidth() - layoutWidth) / 2f, 0);
                } else {
                    cutoutView.setPivot(false, 0, (getHeight() - layoutHeight) / 2f);
                }
            }
        }, 300);

    }


    /**
     * Displayed image size set by the delayed task; 0 until it runs.
     */
    public int layoutWidth;
    public int layoutHeight;

    public void setMaskBitmap(Bitmap mMaskBitmap) {
        cutoutView.setMaskBitmap(mMaskBitmap);
    }

    /**
     * Last touch position for onDraw; -1 until the first touch.
     */
    float touchX = -1f;
    float touchY = -1f;


    /**
     * Taking every event here keeps the children from receiving touches directly; onTouchEvent
     * forwards each event to them instead.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Hands the cutout view the activity and its window position as read at call time; a later
     * move of the view is not reflected.
     */
    public void setLocationParam(Activity activity) {
        int[] location = getLocation();
        cutoutView.activity = activity;
        cutoutView.viewLocation = location;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The cutout view sees each event before the image view applies its pan and zoom.
        cutoutView.onTouchEvent(event);
        cutoutView.imageView = editImageView;


        editImageView.onTouchEvent(event);
        editImageView.cutoutView = cutoutView;

        touchX = event.getX();
        touchY = event.getY();
        // Returning false is offset by dispatchTouchEvent returning true, which keeps the parent
        // sending the rest of the gesture here.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int sx, sy;

        // Negative coordinates, including the initial -1, are clamped to 0 because createBitmap
        // rejects negative offsets.
        sx = (int) touchX;
        sy = (int) touchY;
        if (sx < 0) {
            sx = 0;
        }

        if (sy < 0) {
            sy = 0;
        }
        int width = 300;
        int height = 300;

        // The drawing cache is rebuilt on each draw to crop a 300 px square starting at the touch
        // point.
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(this.getDrawingCache(), sx, sy, width, height);
        this.setDrawingCacheEnabled(false);


        Paint paint = new Paint();

        paint.setAntiAlias(true);
        // The output is 2 px larger than the crop: the 150 px mask circle centered at 151 leaves a
        // 1 px border for the ring of radius 151 drawn after it.
        Bitmap output = Bitmap
                .createBitmap(bitmap.getWidth() + 2, bitmap.getHeight() + 2,
                        Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(output);
        canvas1.drawCircle((bitmap.getWidth() + 2) / 2, (bitmap.getHeight() + 2) / 2, bitmap.getHeight() / 2, paint);
        // SRC_IN keeps only the crop pixels inside the circle, offset by 1 px to sit within the
        // border.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas1.drawBitmap(bitmap, 1, 1, paint);


        // Clearing the transfer mode lets the blue ring draw over the masked image instead of
        // being clipped to it.
        paint.setXfermode(null);
        paint.setColor(0xFF0000FF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas1.drawCircle((bitmap.getWidth() + 2) / 2, (bitmap.getWidth() + 2) / 2, bitmap.getHeight() / 2 + 1, paint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        return true;
    }

    public void setEditBitmap(Bitmap phototInfo) {
        // BaseMatrixImageView ignores null.
        editImageView.setImageBitmap(phototInfo);


    }

    public void setIsDiy(Boolean isDiy) {
        // True draws the image with its gesture-adjusted matrix; false with the copy of the
        // initial matrix.
        editImageView.setIsDiy(isDiy);

    }

    /**
     * Overloads setMaskBitmap(Bitmap); the Boolean argument type selects this one, which calls
     * loadShapeMask.
     */
    public final void setMaskBitmap(Boolean firstEntry) {
        cutoutView.loadShapeMask(firstEntry);
    }

    public void setDraw(boolean b) {
        cutoutView.setDraw(b);
    }


    /**
     * Needs a bitmap and a laid-out image view; otherwise it returns a new 20 x 20 transparent
     * bitmap and leaves the saved path unchanged.
     */
    public Bitmap getResultBitmap() {
        Bitmap resultBitmap = null;
        if (editImageView.getMbitmap() != null && editImageView.getWidth() > 0 && editImageView.getHeight() > 0) {
            CutoutView cutoutView = this.cutoutView;

            // drawMode chooses extractCutoutBitmap, otherwise extractCutoutBitmapFromSvg; both get
            // the bitmap, the gesture matrix, the bounds mapped on the last DIY draw and the view
            // size.
            if (cutoutView.drawMode) {
                Log.e("CutoutView", "drawCutoutCanvas: 1");
                resultBitmap = cutoutView.extractCutoutBitmap(editImageView.getMbitmap(), editImageView.getBaseMatrix(), editImageView.getNewmaxPoints(), editImageView.getWidth(), editImageView.getHeight());
            } else {
                Log.e("CutoutView", "drawCutoutCanvas: 2");
                resultBitmap = cutoutView.extractCutoutBitmapFromSvg(editImageView.getMbitmap(), editImageView.getBaseMatrix(), editImageView.getNewmaxPoints(), editImageView.getWidth(), editImageView.getHeight());
            }

            maskPath = cutoutView.getPath();

        }else{
            resultBitmap =  Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        }
        return resultBitmap;
    }

    public Path getPath() {
        return maskPath;
    }

    /**
     * Window coordinates of the cutout view, as [x, y].
     */
    public int[] getLocation() {
        final int[] location = new int[2];
        cutoutView.getLocationInWindow(location);
        return location;
    }

    public void setOnPointerMoveListener(CutoutView.OnPointerMoveListener listener) {
        // Does nothing while cutoutView is null.
        if (cutoutView != null) {
            cutoutView.setOnPointerMoveListener(listener);
        }
    }
}
