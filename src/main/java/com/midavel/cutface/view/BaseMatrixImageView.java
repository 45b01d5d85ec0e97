package com.midavel.cutface.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that draws its bitmap itself through baseMatrix, not through the ImageView image
 * matrix. Two-finger drags pan and pinches zoom, and only while DIY mode is on.
 */
public class BaseMatrixImageView extends AppCompatImageView {
    public CutoutView cutoutView = null;

    /**
     * Extended touch handling fields for multi-touch capabilities
     */
    private PointF touchStartPoint;         //!< Latest touch position
    private PointF lastMidpoint;            //!< Previous center point between multiple touches
    private PointF pointerMidpoint;         //!< Current center point between multiple touches
    private PointF lastTouchPoint;          //!< Cleared together with the other touch state
    private float spacing = 0.0f;           //!< Current distance between two fingers (pinch zoom)
    private float rotationAngle = 0.0f;     //!< Cleared together with the other touch state

    /**
     * Rendering mode flag for DIY vs established positions
     */
    private Boolean isDIYModeActive = true; //!< Controls which matrix to use for rendering


    float[] imageBounds = new float[4];         //!< Bounds of the bitmap in its own coordinates

    /**
     * Precomputed coordinate system for consistent transformations
     */
    private float[] mappedPoints = new float[4]; //!< Stores the result points after coordinate transformations

    /**
     * Zoom/positional adjustment parameters
     */
    public float scaleBase = 0;            //!< Not used within this view
    public float zoomDelta = 0;            //!< Current scaling delta from last transform
    public float panDeltaX = 0;            //!< Last X pan displacement
    public float panDeltaY = 0;                //!< Last Y pan displacement

    private Matrix baseMatrix;                  //!< Base transformation matrix for consistent rendering
    private Bitmap scaledBitmap;               //!< Modified version of the bitmap scaled for display
    private Matrix internalMatrix = new Matrix(); //!< Copy of the initial base matrix, used outside DIY mode
    private Paint bitmapPaint = new Paint();     //!< Drawing style settings for bitmap rendering
    Bitmap sourceBitmap;                        //!< Original bitmap loaded for manipulation

    /**
     * Flag set again whenever a new bitmap is given
     */
    public Boolean firstTouchFlag = true;

    /**
     * Public state flag, not used within this view
     */ 
    public boolean mcuting = false;

    /**
     * Constructor - Initializes the view with optional attributes
     */
    public BaseMatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * First render check: ensure bitmap exists
         */
        if (sourceBitmap == null) {
            return;
        }

        /**
         * Setup initial matrix if not created
         */
        if (baseMatrix == null) {
            // Built once, on the first draw that has a bitmap, because getWidth()/getHeight() are
            // only known after layout. A later setImageBitmap keeps this matrix, so a new bitmap
            // reuses the old placement.
            baseMatrix = new Matrix();
            // Integer division centres the bitmap. For a 1080x1920 view and a 500x400 bitmap this
            // gives a translation of (290, 760).
            baseMatrix.postTranslate(getWidth() / 2 - sourceBitmap.getWidth() / 2, getHeight() / 2 - sourceBitmap.getHeight() / 2);
            float scale = 1.0f;
            // Picks the smaller of the two fit ratios so the whole bitmap fits. In the example the
            // ratios are 2.16 and 4.8, so the scale is 2.16.
            if ((float) getWidth() / sourceBitmap.getWidth() > (float) getHeight() / sourceBitmap.getHeight()) {
                scale = (float) getHeight() / sourceBitmap.getHeight();
            } else {
                scale = (float) getWidth() / sourceBitmap.getWidth();
            }
            // Scaling about the view centre keeps the centred bitmap centred. The 0.9 leaves a
            // margin: 2.16 becomes 1.944.
            baseMatrix.postScale(scale * 0.9f, scale * 0.9f, getWidth() / 2, getHeight() / 2);
            // internalMatrix keeps this initial placement. Touch never changes it, so leaving DIY
            // mode shows the bitmap at its starting position.
            internalMatrix.set(baseMatrix);
        }

        if (isDIYModeActive) {
            /**
             * DIY mode: draw with the transformable base matrix
             */
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                // mappedPoints is refreshed only on DIY-mode draws. Only scales and translations
                // are posted, so the two mapped points stay the top-left and bottom-right corners.
                baseMatrix.mapPoints(mappedPoints, imageBounds);
                canvas.drawBitmap(sourceBitmap, baseMatrix, bitmapPaint);
            }
        } else {
            /**
             * Defined position rendering path
             */
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                canvas.drawBitmap(sourceBitmap, internalMatrix, bitmapPaint);
            }
        }

        int saveCount = canvas.save();
        canvas.concat(baseMatrix);
        canvas.restoreToCount(saveCount);
    }

    /**
     * @return float[] Array containing the bitmap bounds mapped through the base matrix:
     * [left, top, right, bottom]
     */
    public float[] getNewmaxPoints() {
        // Returns the live array, not a copy. Its contents change on the next DIY-mode draw.
        return this.mappedPoints;
    }

    private float[] matrixValues = new float[9];

    /**
     * Get the values of the base transformation matrix and store them in the array
     */
    public void getValues() {
        // Needs a prior draw with a bitmap; until then baseMatrix is null.
        baseMatrix.getValues(matrixValues);
    }

    /**
     * Return the base transformation matrix
     */
    public Matrix getBaseMatrix() {
        // Null until the first draw with a bitmap. Callers get the live matrix that touch gestures
        // keep changing.
        return baseMatrix;
    }

    /**
     * Set whether the image view is in DIY mode or defined position mode
     * @param isDIY  true for DIY mode (real-time transformations), false for defined position mode (persistent positioning)
     */
    public void setIsDiy(Boolean isDIY) {
        // Redraw so the other matrix takes effect at once.
        this.isDIYModeActive = isDIY;
        invalidate();
    }

    /**
     * Set the bitmap to be displayed in the image view
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored and the previous one stays shown.
        if (bitmap == null) return;

        this.sourceBitmap = bitmap;
        super.setImageBitmap(bitmap);

        // Initialize image boundary coordinates
        imageBounds[0] = 0;            // Left x-coordinate (top-left corner)
        imageBounds[1] = 0;            // Top y-coordinate
        // Bounds are in bitmap pixels; they are mapped to view coordinates on each DIY-mode draw.
        imageBounds[2] = bitmap.getWidth(); // Right x-coordinate (bottom-right corner)
        imageBounds[3] = bitmap.getHeight(); // Bottom y-coordinate

        firstTouchFlag = true;
        invalidate();
    }

    /**
     * Return the currently set bitmap
     */
    public Bitmap getMbitmap() {
        return this.sourceBitmap;
    }

    /**
     * Handle touch events to enable pinch-to-zoom and panning functionality
     * @param event The motion event from user's touch input
     * @return always true
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Get the action type from the event
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        // ACTION_MASK strips the pointer index bits, so POINTER_DOWN and POINTER_UP match their
        // cases.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Initial touch - store the starting point
                touchStartPoint = new PointF(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // No special handling needed when second finger reaches screen
                break;

            case MotionEvent.ACTION_MOVE:
                // Store the current touched point
                touchStartPoint = new PointF(event.getX(), event.getY());

                // Only exactly two pointers transform the image; one or three fingers leave it
                // unchanged.
                if (event.getPointerCount() == 2) {
                    // Two-finger gesture handling
                    if (isDIYModeActive && baseMatrix != null) {
                        // Only allow zoom/pan in DIY mode, once the first draw has placed the bitmap
                        // Calculate center point between two fingers
                        if (event.getPointerCount() == 2) {
                            // Calculate the midpoint between the two touch points
                            float midX = (event.getX(0) + event.getX(1)) / 2;
                            float midY = (event.getY(0) + event.getY(1)) / 2;
                            pointerMidpoint = new PointF(midX, midY);
                        } else {
                            pointerMidpoint = null; // No valid if not exactly two touches
                        }

                        // Calculate translation based on change in midpoint position
                        if (lastMidpoint != null) {
                            float translateX = pointerMidpoint.x - lastMidpoint.x;
                            float translateY = pointerMidpoint.y - lastMidpoint.y;

                            if (translateX != 0 || translateY != 0) {
                                panDeltaX = translateX;
                                panDeltaY = translateY;
                                baseMatrix.postTranslate(translateX, translateY);
                                invalidate();
                            }
                        }
                        lastMidpoint = pointerMidpoint;

                        float x = event.getX(0) - event.getX(1);
                        float y = event.getY(0) - event.getY(1);
                        float spacing = (float) Math.sqrt(x * x + y * y);

                        // Zero spacing means there is no previous sample. Spacing growing from 200
                        // to 220 scales by 1.1 about the current midpoint.
                        if (this.spacing != 0) {
                            zoomDelta = spacing / this.spacing;
                            baseMatrix.postScale(zoomDelta, zoomDelta, pointerMidpoint.x, pointerMidpoint.y);
                            invalidate();
                        }
                        this.spacing = spacing;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Reset all touch states when finger is lifted
                resetTouchState();
                break;

            // Resetting when one finger lifts stops a later second finger from panning or zooming
            // against a stale midpoint and spacing.
            case MotionEvent.ACTION_POINTER_UP:
                // Reset all touch states when pointer is lifted
                resetTouchState();
                break;
        }
        // Returning true keeps the rest of the gesture coming after ACTION_DOWN.
        return true;
    }

    /**
     * Reset all touch state variables to their initial values
     */
    private void resetTouchState() {
        // Clears the per-gesture state so the next two-finger move starts from a fresh sample.
        lastTouchPoint = null;
        lastMidpoint = null;
        spacing = 0;
        rotationAngle = 0;
    }

    /**
     * Calculate the current scale factor (zoom) of the image view
     * @return Scale factor as a float value
     */
    public float getImageViewZoom() {
        // The matrix only ever receives uniform scales and translations from this class, so
        // MSCALE_X is the zoom.
        float[] values = new float[9];
        baseMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Calculate the current translation of the image view
     * @return PointF representing the x,y translation values
     */
    public PointF getImageViewTranslation() {
        float[] values = new float[9];
        baseMatrix.getValues(values);
        PointF pointF = new PointF();
        pointF.set(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
        return pointF;
    }

    /**
     * Calculate the current width of the image view after transformations
     * @return Width of the image view after all transformations in pixels
     */
    public int getImageWidth() {
        // Size comes from the ImageView drawable, which this class's setImageBitmap sets too.
        // With no drawable the size is 0.
        if (getDrawable() == null) {
            return 0;
        }
        Rect bounds = getDrawable().getBounds();
        float[] matrixValues = new float[9];
        baseMatrix.getValues(matrixValues);
        // A 500-pixel-wide drawable at zoom 1.944 gives 972.
        return (int) (bounds.width() * matrixValues[Matrix.MSCALE_X]);
    }

    /**
     * Calculate the current height of the image view after transformations
     * @return Height of the image view after all transformations in pixels
     */
    public int getImageHeight() {
        if (getDrawable() == null) {
            return 0;
        }
        Rect bounds = getDrawable().getBounds();
        float[] matrixValues = new float[9];
        baseMatrix.getValues(matrixValues);
        // MSCALE_X is used for height too; the scale is uniform.
        return (int) (bounds.height() * matrixValues[Matrix.MSCALE_X]);
    }

    /**
     * Create and return a scaled bitmap based on the current image size
     * @return Bitmap scaled to the current image width and height
     */
    public Bitmap getScaledBitmap() {
        // Create scaled bitmap with current image dimensions
        scaledBitmap = Bitmap.createScaledBitmap(
                sourceBitmap,
                getImageWidth(),
                getImageHeight(),
                false);
        // Each call allocates a new bitmap. createScaledBitmap throws when the width or height is
        // 0, for example before any bitmap is set.
        return scaledBitmap;
    }
}
