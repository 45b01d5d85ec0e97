/*
 * Draws a brush cursor over a linked BaseMatrixImageView: a small red dot at the cursor position
 * and, above it, a magnified circular preview of the image under the cursor with a crosshair
 * outline. Each draw reads the image view's base matrix to turn the cursor's view coordinates into
 * pixel coordinates of a freshly scaled copy of its bitmap. It then crops a square around that
 * point and builds the preview through several masked bitmaps. The cursor fields are public and
 * only read in onDraw, so changing them takes effect on the next draw. Until setMatrixImageView
 * links an image view with a drawable, only the dot is drawn.
 */
package com.midavel.cutface.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

public class BrushView extends ImageView {
    public boolean isActive;
    /**
     * Gap between the cursor and the bottom of the preview circle, 66 dp; with previewSize at 33
     * dp the outline's center sits 99 dp, three preview sizes, above the cursor, where the preview
     * bitmap is also centered.
     */
    public final float cursorOffset ;
    /**
     * Only compared with 0: a value of 0 or less hides the whole cursor, dot and preview alike.
     */
    public  float outerRadius ;
    /**
     * Cursor position in pixels; onDraw subtracts the image view's matrix translation from it
     * directly.
     */
    public  float cursorX ;
    public  float cursorY ;
    public  float innerRadius ;
    /**
     * Radius of the drawn preview and side of the first intermediate bitmap; the final preview is
     * 2 * previewSize across.
     */
    public   float previewSize ;
    private BaseMatrixImageView mBaseMatrixImageView;
    /**
     * Field initializers run before the constructor body, so density is ready for the dp
     * conversions there.
     */
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    float density = displayMetrics.density;
    /**
     * Alpha of the outline and crosshair, and also of the preview bitmap, which is drawn with the
     * same paint.
     */
    int alpha = 200;

    /**
     * Constructor for BrushView
     * @param context Context of the application
     * @param attrs   Attribute set for the view from XML
     */
    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // At a density of 3 the cursor starts at (498, 600) px with a 99 px preview radius and a
        // 198 px offset.
        cursorOffset=33*2*density;

        outerRadius =100*density;

        cursorX = 166*density;

        cursorY = 200*density;

        innerRadius = 3*density;
        previewSize = 33*density;

        this.isActive = false;
    }

    /**
     * Draws the brush cursor and a magnified circular preview of the image under it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
		Log.e("BrushView","tetetetetetetettete");
        int saveCount = canvas.save();

        if(outerRadius>0) {

            //The center point
            Paint pointPaint = new Paint();
            pointPaint.setColor(Color.argb(255, 255, 0, 0));
            pointPaint.setAntiAlias(true);
            canvas.drawCircle(cursorX, cursorY, innerRadius, pointPaint);


            //The outside circle
            Paint myPaint = new Paint();
            // Semi-transparent red stroke, one dp wide, shared by the preview bitmap, its outline
            // and the crosshair.
            myPaint.setColor(Color.argb(alpha, 255, 0, 0));
            myPaint.setStyle(Paint.Style.STROKE);
            myPaint.setAntiAlias(true);
            myPaint.setStrokeWidth(density);

            Log.e("BrushView","mBaseMatrixImageView===="+mBaseMatrixImageView +"====mBaseMatrixImageView.getDrawable()==="+(mBaseMatrixImageView != null ? mBaseMatrixImageView.getDrawable() : null));
            // Without a linked image view holding a drawable, only the dot is drawn.
            if (mBaseMatrixImageView != null && mBaseMatrixImageView.getDrawable() != null) {

                Log.e("BrushView","start calculating");
                // The zoom is taken from MSCALE_X alone.
                float scale = mBaseMatrixImageView.getImageViewZoom();
                PointF pointF = mBaseMatrixImageView.getImageViewTranslation();
                double offsetX = cursorX - pointF.x;
                double offsetY = cursorY - pointF.y;

                // Skips the preview when the cursor lies left of or above the image's top-left
                // corner; only the sign matters, and truncation lets offsets just below zero, such
                // as -0.5, pass.
                if((int)(float)(offsetX/scale) >=0&&(int)(float)(offsetY/scale)>=0) {

                    //求出B在A矩阵中的数值；
                    Matrix m = mBaseMatrixImageView.getBaseMatrix();
                    float[] values = new float[9];
                    m.getValues(values);
                    // Because scale equals MSCALE_X, x reduces to cursorX minus the translation,
                    // which is also a pixel coordinate in the scaled bitmap whose size is the
                    // bitmap size times the zoom; translation 50 and cursorX 300 give x = 250.
                    // With uniform scaling y works the same way.
                    int x = (int) ((cursorX - values[Matrix.MTRANS_X])*scale/values[Matrix.MSCALE_X]);
                    int y = (int) ((cursorY - values[Matrix.MTRANS_Y])*scale/values[Matrix.MSCALE_Y]);


                    // Limits the preview to cursor positions over the scaled image, whose size
                    // getImageWidth and getImageHeight return; the bounds are inclusive.
                    if (x >= 0 && y >= 0 && x <= mBaseMatrixImageView.getImageWidth() && y <= mBaseMatrixImageView.getImageHeight() ) {

                        // Each getScaledBitmap call builds a new scaled copy, so the two calls
                        // here and the one below produce three separate bitmaps.
                        if(mBaseMatrixImageView.getScaledBitmap() != null && !mBaseMatrixImageView.getScaledBitmap().isRecycled()) {


                            // A 200 px square of the scaled bitmap centered on the cursor
                            // position.
                            Rect srcR = new Rect(x - 100, y - 100, x + 100, y + 100);

                            Rect dstR = new Rect((int)cursorX -100, (int)cursorY -400, (int)cursorX+100, (int)cursorY-200);

                            canvas.drawARGB(0, 0, 0, 0);

                            Bitmap destBitmap = mBaseMatrixImageView.getScaledBitmap();

                            // First pass: an opaque circle of diameter previewSize is the mask,
                            // and SRC_IN keeps the 200 px source square only inside it, shrunk to
                            // previewSize across; the mask colour matters only through its alpha.
                            Bitmap circleBitmap = Bitmap.createBitmap((int) previewSize, (int) previewSize, Bitmap.Config.ARGB_8888);
                            Canvas canvas1 = new Canvas(circleBitmap);
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            canvas1.drawARGB(0, 0, 0, 0);
                            paint.setColor(0xff424242);
                            canvas1.drawCircle((int) previewSize / 2, (int) previewSize / 2, (int) previewSize / 2, paint);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                            canvas1.drawBitmap(destBitmap, srcR, new Rect(0, 0, (int) previewSize, (int) previewSize), paint);

                            // Enlarges the masked circle four times, to 4 * previewSize across,
                            // with filtering.
                            Matrix matrix = new Matrix();
                            matrix.postScale(4, 4);

                            circleBitmap = Bitmap.createBitmap(circleBitmap, 0, 0, (int) previewSize, (int) previewSize, matrix, true);

                            // Crops the middle half, starting a quarter of the way in and spanning
                            // 2 * previewSize: with previewSize 99 px the 396 px bitmap yields
                            // pixels 99 to 297 on each axis, about the central 100 px of the
                            // source square at double size.
                            int realImageX = circleBitmap.getWidth() / 4;

                            int realImageY = circleBitmap.getHeight() / 4;

                            int realImageWidth = circleBitmap.getWidth();

                            int realImageHeight = circleBitmap.getHeight();

                            Matrix scaleMatrix = new Matrix();


                            Bitmap bMapScale = Bitmap.createBitmap(circleBitmap, realImageX, realImageY, (int) previewSize * 2, (int) previewSize * 2, scaleMatrix, true);

                            // The enlarged intermediate is no longer needed once the crop exists.
                            circleBitmap.recycle();

                            // Second mask: a circle of radius previewSize cuts the crop's corners
                            // away again, matching the outline drawn after it.
                            Bitmap output = Bitmap.createBitmap(bMapScale.getWidth(), bMapScale.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas2 = new Canvas(output);
                            Paint paint2 = new Paint();
                            Rect rect2 = new Rect(0, 0, bMapScale.getWidth(), bMapScale.getHeight());
                            paint2.setAntiAlias(true);
                            canvas2.drawARGB(0, 0, 0, 0);
                            paint2.setColor(0xff424242);
                            canvas2.drawCircle(bMapScale.getWidth() / 2, bMapScale.getHeight() / 2, bMapScale.getWidth() / 2, paint2);
                            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                            canvas2.drawBitmap(bMapScale, rect2, rect2, paint2);
                            // The top-left corner at cursorY - 4 * previewSize puts the preview's
                            // center at cursorY - 3 * previewSize, the outline's center; the
                            // paint's alpha of 200 makes it translucent.
                            canvas.drawBitmap(output, cursorX - previewSize, cursorY - previewSize * 4, myPaint);


                            System.gc();


                            //The outside circle
                            canvas.drawCircle(cursorX, cursorY -  cursorOffset - previewSize, (previewSize), myPaint);


                            //The left part of the outside horizontal line
                            canvas.drawLine(cursorX - previewSize,
                                    cursorY - cursorOffset - previewSize,
                                    cursorX - 10,
                                    cursorY - cursorOffset - previewSize,
                                    myPaint);



                            //The right part of the outside horizontal line
                            canvas.drawLine(cursorX + 10,
                                    cursorY - cursorOffset - previewSize,
                                    cursorX + previewSize,
                                    cursorY - cursorOffset - previewSize,
                                    myPaint);





                            //The top part of the outside vertical line
                            canvas.drawLine(cursorX,
                                    cursorY - previewSize - cursorOffset - previewSize,
                                    cursorX,
                                    cursorY - cursorOffset - previewSize - 10,
                                    myPaint);



                            //The bottom part of the outside vertical line
                            canvas.drawLine(cursorX,
                                    cursorY - cursorOffset - previewSize + 10,
                                    cursorX,
                                    cursorY + previewSize - cursorOffset - previewSize,
                                    myPaint);



                        }
                    }
                }
            }
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * Method to set the BaseMatrixImageView reference
     * @param baseMatrixImageView The image view whose bitmap is magnified
     */
    public void setMatrixImageView(BaseMatrixImageView baseMatrixImageView) {
        // Read on every draw; passing null returns the cursor to drawing only the dot.
        this.mBaseMatrixImageView = baseMatrixImageView;
    }
}
