/*
 * Turns touches into a cutout shape over an image, working in one of two modes chosen by drawMode.
 * In draw mode, single-finger moves build a freehand outline from parallel lists of smoothed
 * points and control points. onDraw rebuilds that outline each frame, and once the end comes back
 * within 50 px of the start it closes the outline and clears its inside from a dimmed background.
 * In mask mode, a shape bitmap from assets is drawn through baseMatrix; one finger drags it, the
 * corner zoom icon scales and rotates it, and two fingers pinch it. extractCutoutBitmap and
 * extractCutoutBitmapFromSvg then paint a source bitmap through the freehand outline or through
 * the shape's SVG path, crop the result to the path's bounds and store that path for getPath.
 */
package com.midavel.cutface.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.PathParser;

import com.midavel.cutface.R;
import com.midavel.cutface.crop.BitmapUtils;
import com.midavel.cutface.crop.DensityUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class CutoutView extends AppCompatImageView {
    /**
     * First touch of the freehand outline. updateOutlinePath starts the path here and closes it
     * back to this point.
     */
    public PointF startPoint;
    public PointF endPoint;
    /**
     * Latest touch position. It is replaced on every down and drawing move, and
     * getThumbnailsBitmap centres its crop on it.
     */
    public PointF currentPoint;
    /**
     * Becomes true when updateOutlinePath closes the outline. After that, every rebuild closes the
     * path again and getTouchType reports type 3.
     */
    public Boolean isCompleted = false;
    /**
     * Picks the shape assets: loadShapeMask reads "shape/res/NN.png" with two digits, and
     * extractCutoutBitmapFromSvg reads "shape/path/N.xml" without padding.
     */
    int shapeIndex = 1;
    public Path outlinePath;
    private int canvasWidth;
    private int canvasHeight;
    private Paint strokePaint;
    private PointF touchStart = new PointF();
    private PointF midPoint = new PointF();
    private boolean isClosed;
    /**
     * Smoothed midpoints of the drawn outline, mapped through the image matrix. Entry i pairs with
     * controlPoints entry i, so both lists must grow together.
     */
    public List<PointF> outlinePoints = new ArrayList<>();
    /**
     * Quadratic control points, one per outline point. Each is the raw touch position that ended
     * the previous segment.
     */
    public List<PointF> controlPoints = new ArrayList<>();
    private List<PointF> tempPoints = new ArrayList<>();
    private List<Float> tempFloats = new ArrayList<>();
    /**
     * Maps mask-bitmap coordinates to view coordinates in mask mode. In draw mode,
     * handleTwoFingerGesture uses it to hold a single step's change.
     */
    private Matrix baseMatrix = new Matrix();
    Bitmap maskBitmap;
    Canvas maskCanvas;
    /**
     * True for freehand outline drawing and false for placing a shape mask. setDraw changes it and
     * resets the related state.
     */
    boolean drawMode = true;
    public List<Integer> xValues = new ArrayList<>();
    public List<Integer> yValues = new ArrayList<>();
    /**
     * Sizes converted from dp at construction and used to lay out the mask frame and zoom icon.
     */
    private int handleRadiusPx;
    private float arrowSize;
    private float lineWidth;
    private float handleInset;
    private boolean fixedPivot;
    private float pivotX;
    private float pivotY;
    public Boolean showStartHandle = false;
    public Boolean showEndHandle = false;
    public Boolean showCurrentHandle = false;
    /**
     * Set on a mask-mode down when the touch square overlaps the mask frame. Only then does a
     * single-finger move drag the mask.
     */
    private Boolean touchInside = false;
    public Path cutPath;
    private Path clipPath;
    Path tempPath = new Path();
    private PointF downPoint;
    private PointF lastPoint;
    private OnPointerMoveListener pointerMoveListener;
    private PointF pointerDownPoint = new PointF();
    private boolean pinchMode;
    private float baseDistance;
    /**
     * Centre for scaling and rotation. In mask mode it is the mask centre taken on down; in draw
     * mode it is the two-finger midpoint. scaleBy leaves the matrix alone while it is null.
     */
    private PointF pivotPoint;
    private float baseAngle;
    private float scaleFactor = 1f;
    /**
     * Finger span from the previous two-finger move. Zero means no earlier sample, so the first
     * move only records the span.
     */
    protected float pinchDistance = 0f;
    PointF lastPinchMid;
    private float distance = DensityUtils.dpToPx(getContext(), 50f);
    float offsetX = 0f;
    float offsetY = 0f;
    private final double touchThreshold = 50;
    /**
     * Time the second finger last lifted. Single-finger draw input is ignored for longPressDelay
     * ms afterwards, so the finger still down does not add a stray segment.
     */
    private long lastGestureTime = 0L;
    private long longPressDelay = 60;
    private final int pointLimit = 50;
    /**
     * Angle in degrees applied to the end clipper bitmap. updateRotationFromPath keeps it along
     * the outline's tangent.
     */
    private float rotationAngle = 0;
    private Drawable zoomIcon;
    /**
     * Target size of the clipper bitmaps: the constructor scales each one so its longer side is 80
     * px.
     */
    private int stickerWidth = 80;
    private int stickerHeight = 80;
    private int nearestIndex = 0;
    private int handleSize = 50;
    Activity activity;
    private PointF tmpPoint;
    private Paint clearPaint;
    PathMeasure cutPathMeasure;
    private float[] boundsPts;
    private PathMeasure pathMeasure = new PathMeasure();
    public BaseMatrixImageView imageView;
    private Bitmap endClipper;
    private Bitmap startClipper;
    private Boolean isTouching = false;
    private Drawable roundHandle;
    /**
     * Kind of the current touch from getTouchType: 1 starts a new outline, 2 continues from the
     * end handle, 3 is any touch on a completed outline, and 4 is everything else.
     */
    private int touchType = 0;
    int[] viewLocation;
    double minDistance;
    /**
     * Copy of floatBuffer taken on finger lift, as a flat x,y array.
     */
    public float[] pointCoords = new float[0];
    protected float pinchScale;
    /**
     * Flat x,y pairs of the mapped outline points, in the same order as outlinePoints.
     */
    public ArrayList<Float> floatBuffer = new ArrayList<Float>() {
    };
    Matrix stickerMatrix = new Matrix();
    private int thirdWidth;
    /**
     * Scratch pair shared by mapPointToBase and mapPointWith. Each copies the result out before
     * returning, so calls must not overlap.
     */
    float[] matrixValues = new float[2];
    float[] maskCorners = new float[0];

    public CutoutView(Context context) {
        this(context, null);
    }

    public CutoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dp to px with rounding. For example, at density 3, 10 dp gives 30.5, which truncates to
        // 30. The float sizes keep the extra 0.5, so arrowSize becomes 45.5.
        handleRadiusPx = (int) (10 * getContext().getResources().getDisplayMetrics().density + 0.5);
        arrowSize = (float) (15 * getContext().getResources().getDisplayMetrics().density + 0.5);
        lineWidth = (float) (1.0F * getContext().getResources().getDisplayMetrics().density + 0.5);
        handleInset = (float) (20f * getContext().getResources().getDisplayMetrics().density + 0.5);
        initPaint();
        initPaths();
        thirdWidth = getContext().getResources().getDisplayMetrics().widthPixels / 3;
        zoomIcon = this.getResources().getDrawable(R.drawable.sticker_zoom);
        roundHandle = this.getResources().getDrawable(R.drawable.diy_round);
        // Decoded and scaled so the longer side matches the 80 px sticker size. For example, a
        // 160x120 image is scaled by 0.5 to 80x60.
        endClipper = BitmapFactory.decodeResource(getResources(), R.drawable.diy_clipper);
        if (endClipper.getWidth() > endClipper.getHeight()) {
            endClipper = BitmapUtils.scaleBitmap(endClipper, stickerWidth / (float) endClipper.getWidth());
        } else {
            endClipper = BitmapUtils.scaleBitmap(endClipper, stickerHeight / (float) endClipper.getHeight());
        }


        // A second copy for the current-point handle, scaled the same way but held separately.
        startClipper = BitmapFactory.decodeResource(getResources(), R.drawable.diy_clipper);
        if (startClipper.getWidth() > startClipper.getHeight()) {
            startClipper = BitmapUtils.scaleBitmap(startClipper, stickerWidth / (float) startClipper.getWidth());
        } else {
            startClipper = BitmapUtils.scaleBitmap(startClipper, stickerHeight / (float) startClipper.getHeight());
        }

        // Renders the view into a software layer, so the DST_OUT passes in onDraw clear pixels of
        // that layer and expose what lies beneath the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, strokePaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawMode) {
            canvasWidth = canvas.getWidth();
            canvasHeight = canvas.getHeight();

            // 设置画布为抗锯齿模式
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // 设置画笔的属性
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);


            // Completed outline: a 15 px line whose dash pattern has zero gaps, so it draws solid,
            // over a dimmed background.
            if (isCompleted) {
                strokePaint.setStrokeWidth(15f);
                strokePaint.setColor(Color.parseColor("#ffffff"));
                strokePaint.setPathEffect(new DashPathEffect(new float[]{20, 0, 20, 0}, 0));
                setBackgroundColor(Color.parseColor("#bb000000"));
            } else {
                setBackgroundColor(Color.parseColor("#00000000"));
                strokePaint.setStrokeWidth(4f);
                strokePaint.setColor(Color.parseColor("#ffffff"));
                strokePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
                // 如果当前状态是绘制起始点句柄并且起点存在，则绘制起点的句柄
                if (showStartHandle && startPoint != null) {
                    // Round handle centred on startPoint, extending handleRadiusPx on each side.
                    roundHandle.setBounds((int) (startPoint.x - handleRadiusPx), (int) (startPoint.y - handleRadiusPx),
                            (int) (startPoint.x + handleRadiusPx), (int) (startPoint.y + handleRadiusPx));
                    roundHandle.draw(canvas);
                }

                // 如果应该显示结束句柄并且结束点存在，则绘制结束句柄
                if (showEndHandle && endPoint != null) {
                    this.stickerMatrix.reset();
                    this.stickerMatrix = new Matrix();

                    // Translates the clipper so its centre sits on endPoint, then rotates it about
                    // endPoint, so it follows the direction the outline was last drawn in.
                    this.stickerMatrix.postTranslate(this.endPoint.x - this.stickerWidth / 2, this.endPoint.y - this.stickerHeight / 2);
                    this.stickerMatrix.postRotate(rotationAngle, this.endPoint.x, this.endPoint.y);
                    canvas.drawBitmap(endClipper, stickerMatrix, (Paint) null);

                }

                // 如果应该显示当前句柄并且当前点存在，则绘制当前句柄
                if (showCurrentHandle && currentPoint != null) {
                    this.stickerMatrix.reset();
                    this.stickerMatrix = new Matrix();

                    // Rotates about a point half a sticker up and left of currentPoint, then
                    // translates by currentPoint, so the bitmap's top-left corner lands near
                    // currentPoint.
                    this.stickerMatrix.postRotate(rotationAngle, this.currentPoint.x - (float) (this.stickerWidth / 2), this.currentPoint.y - (float) (this.stickerHeight / 2));

                    this.stickerMatrix.postTranslate(this.currentPoint.x, this.currentPoint.y);
                    canvas.drawBitmap(startClipper, stickerMatrix, (Paint) null);

                }

            }

            // 更新轮廓路径并绘制
            updateOutlinePath();
            this.clearPaint = new Paint();
            clearPaint.setAntiAlias(true);

            clearPaint.setDither(true);
            clearPaint.setStyle(Paint.Style.FILL);
            clearPaint.setColor(Color.WHITE);
            // DST_OUT with an opaque fill erases everything inside the closed outline, leaving a
            // hole in the dimmed background where the cutout will be.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            if (isClosed) canvas.drawPath(outlinePath, clearPaint);
            clearPaint.setXfermode(null);
            // The stroke is drawn after the clear, so the outline stays visible around the hole.
            canvas.drawPath(outlinePath, strokePaint);
            strokePaint.setStrokeWidth(19f);

        } else {
            // DST_OUT on strokePaint makes the mask's opaque pixels erase the dim background. The
            // mode stays on the paint until setDraw calls initPaint and replaces it.
            this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // Draw the mask
            if (baseMatrix != null && maskBitmap != null && !maskBitmap.isRecycled()) {

                canvas.drawBitmap(maskBitmap, baseMatrix, strokePaint);
            }

            Paint paint = new Paint();
            paint.setDither(true);
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#fb5065"));
            paint.setStrokeWidth(lineWidth);
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                // Frame corners in bitmap space, mapped through baseMatrix: [0,1] top-left, [6,7]
                // top-right, [2,3] bottom-right, [4,5] bottom-left. For example, at density 2 the
                // top-left is 20 - 40.5 = -20.5, and a 200x100 mask puts the bottom-right at
                // (220,120).
                maskCorners = new float[8];
                maskCorners[0] = handleRadiusPx - handleInset;
                maskCorners[1] = handleRadiusPx - handleInset;
                maskCorners[2] = maskBitmap.getWidth() + handleRadiusPx;
                maskCorners[3] = maskBitmap.getHeight() + handleRadiusPx;
                maskCorners[4] = handleRadiusPx - handleInset;
                maskCorners[5] = maskBitmap.getHeight() + handleRadiusPx;
                maskCorners[6] = maskBitmap.getWidth() + handleRadiusPx;
                maskCorners[7] = handleRadiusPx - handleInset;
                baseMatrix.mapPoints(maskCorners);
                //绘制边框

                clipPath = new Path();
                clipPath.moveTo(maskCorners[0], maskCorners[1]);
                clipPath.lineTo(maskCorners[6], maskCorners[7]);
                clipPath.lineTo(maskCorners[2], maskCorners[3]);
                clipPath.lineTo(maskCorners[4], maskCorners[5]);
                clipPath.lineTo(maskCorners[0], maskCorners[1]);


                canvas.drawLine(maskCorners[0], maskCorners[1], maskCorners[6], maskCorners[7], paint);
                canvas.drawLine(maskCorners[6], maskCorners[7], maskCorners[2], maskCorners[3], paint);
                canvas.drawLine(maskCorners[2], maskCorners[3], maskCorners[4], maskCorners[5], paint);
                canvas.drawLine(maskCorners[4], maskCorners[5], maskCorners[0], maskCorners[1], paint);

                //画旋转和缩放按钮
                zoomIcon.setBounds((int) (maskCorners[2] - arrowSize), (int) (maskCorners[3] - arrowSize), (int) (maskCorners[2] + arrowSize), (int) (maskCorners[3] + arrowSize));
                zoomIcon.draw(canvas);
            }
            canvas.setMatrix(baseMatrix);
            canvas.drawPath(tempPath, new Paint());
        }
        // 将 baseMatrix 连接到画布
        int saveCount = canvas.save();
        canvas.concat(baseMatrix);
        canvas.restoreToCount(saveCount);
    }


    /**
     * Uses the same segments as the live drawing: a straight line from startPoint to the first
     * point, then one quadratic per point with its matching control point.
     */
    private void updateOutlinePath() {
        outlinePath.reset();
        if (startPoint != null && outlinePoints.size() > 0 && controlPoints.size() > 0) {
            outlinePath.moveTo(startPoint.x, startPoint.y);
            outlinePath.lineTo(outlinePoints.get(0).x, outlinePoints.get(0).y);
            for (int i = 0; i < outlinePoints.size(); i++) {
                outlinePath.quadTo(controlPoints.get(i).x, controlPoints.get(i).y, outlinePoints.get(i).x, outlinePoints.get(i).y);
            }
            // While drawing, an end farther than 50 px from the start leaves the outline open.
            if (!isCompleted && lineLength(startPoint, outlinePoints.get(outlinePoints.size() - 1)) > 50) {
                return;
            }
            // 终点回到起点附近时闭合轮廓
            if (outlinePoints.size() > 5 && lineLength(startPoint, outlinePoints.get(outlinePoints.size() - 1)) < 50 || isCompleted) {
                outlinePath.quadTo(controlPoints.get(controlPoints.size() - 1).x, controlPoints.get(controlPoints.size() - 1).y, startPoint.x, startPoint.y);
                outlinePath.close();
                setBackgroundColor(Color.parseColor("#bb000000"));
                isCompleted = true;
                isClosed = true;
            }
        }
    }

    /**
     * Maps the point through baseMatrix in place, changing the caller's object.
     */
    private void mapPointToBase(PointF point) {
        float[] values = this.matrixValues;
        values[0] = point.x;
        values[1] = point.y;
        this.baseMatrix.mapPoints(values);
        float[] mapped = this.matrixValues;
        point.x = mapped[0];
        point.y = mapped[1];
    }

    /**
     * Same as mapPointToBase, but with the given matrix. fitPathToView passes copies so
     * outlinePoints is left unchanged.
     */
    private void mapPointWith(Matrix matrix, PointF point) {
        float[] values = this.matrixValues;
        values[0] = point.x;
        values[1] = point.y;
        matrix.mapPoints(values);
        float[] mapped = this.matrixValues;
        point.x = mapped[0];
        point.y = mapped[1];
    }

    /**
     * Copies an 80 dp square of the window around currentPoint, shifted by viewLocation, and
     * clamps it inside the window's drawing cache. For example, a 240 px square at x=1000 in a
     * 1080 px cache starts at 840. It expects activity, viewLocation and currentPoint to be set.
     */
    public Bitmap getThumbnailsBitmap() {
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap drawingCache = decorView.getDrawingCache();
        int size = DensityUtils.dpToPx(getContext(), 80f);
        float x = (viewLocation[0] + currentPoint.x) - size / 2;
        float y = (viewLocation[1] + currentPoint.y) - size / 2;
        if (x < 0.0f) {
            x = 0.0f;
        }
        if (y < 0.0f) {
            y = 0.0f;
        }
        if (x + size > drawingCache.getWidth()) {
            x = drawingCache.getWidth() - size;
        }
        if (y + size > drawingCache.getHeight()) {
            y = drawingCache.getHeight() - size;
        }
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int left = (int) x;
        Bitmap thumbnail = Bitmap.createBitmap(drawingCache, left, (int) y, size, size);
        decorView.setDrawingCacheEnabled(false);
        return thumbnail;
    }


    /**
     * Recycles the previous mask before taking the new one, so callers must not keep using the old
     * bitmap.
     */
    public void setMaskBitmap(Bitmap bitmap) {
        // 在设置新的位图之前，检查并回收当前的 maskBitmap
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
        }
        // 设置新的 maskBitmap
        maskBitmap = bitmap;
        // 通知系统重绘
        invalidate();

    }

    /**
     * Passing true resets to the first shape. For example, shapeIndex 7 loads "shape/res/07.png".
     */
    public final void loadShapeMask(Boolean isDraw) {
        if (isDraw) {
            shapeIndex = 1;
        }

        maskBitmap = BitmapUtils.decodeAsset(this.getResources(), "shape/res/" + String.format(java.util.Locale.US, "%02d", shapeIndex) + ".png");
        invalidate();
    }

    /**
     * Creates a fresh paint, which also drops any xfermode a previous mask-mode draw left on it.
     */
    private void initPaint() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtils.dpToPx(this.getContext(), 5f));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Creates each path only when it is null; existing paths are kept here and reset elsewhere.
     */
    private void initPaths() {
        if (outlinePath == null) {
            outlinePath = new Path();
        }
        if (cutPath == null) {
            cutPath = new Path();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer index bits, so second-finger down and up events reach
        // their own cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 当手指按下时，初始化起始点和当前点
                downPoint = new PointF(event.getX(), event.getY());
                currentPoint = new PointF(event.getX(), event.getY());

                // 非绘制模式下，处理蒙版的拖动、缩放和旋转
                if (!drawMode) {
                    // 获取掩码的中心点
                    pivotPoint = getMaskCenter();
                    int x = (int) event.getX();
                    int y = (int) event.getY();


                    // 检查按下位置是否在缩放图标内
                    Rect bounds = zoomIcon.getBounds();
                    bounds.inset(-4, -4);
                    if (bounds.contains(x, y)) {
                        // 设置按下点的坐标
                        pointerDownPoint.set(event.getX(), event.getY());
                        // 计算基准距离
                        baseDistance = euclideanDistance(pivotPoint, pointerDownPoint);
                        // 计算基准角度
                        baseAngle = getPointerAngle(event);
                        // 设置为捏合模式
                        pinchMode = true;
                    } else {
                        // 设置为非捏合模式
                        pinchMode = false;
                        // 创建新的触摸路径
                        tempPath = new Path();
                        tempPath.moveTo(event.getX() - 1, event.getY() - 1);
                        tempPath.lineTo(event.getX() - 1, event.getY() - 1);
                        tempPath.lineTo(event.getX() + 1, event.getY() - 1);
                        tempPath.lineTo(event.getX() + 1, event.getY() + 1);
                        tempPath.lineTo(event.getX() - 1, event.getY() + 1);

                        // 检查是否在剪切路径内
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            if (clipPath != null) {
                                if (clipPath.isEmpty()) {
                                    touchInside = false;
                                } else {
                                    // INTERSECT replaces clipPath with the overlap; a non-empty
                                    // result means the touch is inside the frame.
                                    clipPath.op(tempPath, Path.Op.INTERSECT);
                                    touchInside = !clipPath.isEmpty();
                                }
                            }
                        } else {
                            // Path.op needs KitKat, so older devices treat every touch as inside.
                            touchInside = true;
                        }
                    }
                } else {
                    // 绘制模式下，单指按下时根据触摸类型开始新的轮廓
                    if (event.getPointerCount() == 1 && System.currentTimeMillis() > lastGestureTime + longPressDelay) {
                        if (event.getPointerCount() != 2) {
                            isTouching = true;

                            touchType = getTouchType();

                            // Touching the end handle of an open outline resumes drawing from
                            // there; the handle is hidden while dragging.
                            if (!isCompleted && touchType == 2) {
                                showEndHandle = false;
                            } else if (!isCompleted || touchType != 3) {
                                if (touchType == 1) {
                                    // 清除一些连接的路径
                                    showStartHandle = false;
                                    showCurrentHandle = false;
                                    startPoint = new PointF(event.getX(), event.getY());
                                    initPaths();
                                    xValues.clear();
                                    yValues.clear();
                                    outlinePath.lineTo(0.0f, 0.0f);
                                    outlinePath.reset();

                                    outlinePoints.clear();
                                    controlPoints.clear();
                                    touchStart.x = event.getX();
                                    touchStart.y = event.getY();
                                    outlinePath.moveTo(touchStart.x, touchStart.y);
                                    isClosed = false;

                                    // 重置缓冲的浮点数点
                                    floatBuffer.clear();
                                    pointCoords = new float[0];
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                event.getPointerCount();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 当第二个手指抬起时，重置手势相关变量并记录时间
                lastPinchMid = null;
                lastPoint = null;
                pinchDistance = 0f;
                pinchScale = 0f;
                // Starts the delay window, so the finger still down does not draw right away.
                lastGestureTime = System.currentTimeMillis();
                // At this event the lifting pointer is still counted, so with two fingers the
                // pivot becomes their midpoint.
                updateGestureCenter(event);
                break;
            case MotionEvent.ACTION_UP:
                // 当手指抬起时，重置手势相关变量
                lastPinchMid = null;
                lastPoint = null;
                pinchDistance = 0f;
                pinchScale = 0f;
                // Sets the end handle and the pointCoords snapshot after a single-finger draw.
                if (drawMode && event.getPointerCount() == 1) {
                    // 在绘制模式下，如果只有一个触点，则更新触摸状态
                    updateTouchState(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Handle move action
                isTouching = true;
                if (!drawMode) {
                    if (pinchMode) {
                        // 计算新的触摸点和枢纽点之间的距离
                        PointF newPoint = new PointF(event.getX(), event.getY());
                        float newDistance = euclideanDistance(pivotPoint, newPoint);
                        //计算出本次缩放的比例
                        scaleFactor = newDistance / baseDistance;
                        if (maskBitmap != null) {
                            // Shrinking stops when the mapped diagonal from corner (0,0) to (w,h)
                            // is shorter than 50 dp. For example, at density 2 that is 100 px, so
                            // a 90 px diagonal with factor 0.95 returns without changing anything.
                            int handleSize = (int) (50 * getContext().getResources().getDisplayMetrics().density + 0.5);
                            float[] updateConnerPts = getUpdateConnerPts();
                            float dx = updateConnerPts[0] - updateConnerPts[2];
                            float dy = updateConnerPts[1] - updateConnerPts[3];
                            if (dx * dx + dy * dy < handleSize * handleSize && scaleFactor <= 1) {
                                invalidate();
                                return true;
                            }
                        }
                        scaleBy(scaleFactor);
                        baseDistance = newDistance;

                        // Rotates by the change in the finger's angle around the mask centre, then
                        // keeps the new angle as the base.
                        float newAngle = getPointerAngle(event);
                        float deltaAngle = newAngle - baseAngle;
                        if (this.pivotPoint != null) {
                            baseMatrix.postRotate(deltaAngle, this.pivotPoint.x, this.pivotPoint.y);
                        }
                        invalidate();
                        baseAngle = newAngle;
                    } else {
                        // Two-finger pinch on the mask: scales by the span ratio around the pivot
                        // set on down, and pans by how far the finger midpoint moved.
                        if (event.getPointerCount() >= 2) {
                            float newSpan = getPointerSpan(event);
                            if (pinchDistance != 0f) {
                                float scaleFactor = newSpan / pinchDistance;
                                scaleBy(scaleFactor);
                            }
                            pinchDistance = newSpan;
                            PointF newMid = getPointerMidpoint(event);
                            if (lastPinchMid != null) {

                                float deltaX = newMid.x - lastPinchMid.x;
                                float deltaY = newMid.y - lastPinchMid.y;
                                translateBy(deltaX, deltaY);
                            }
                            lastPinchMid = newMid;
                        } else if (touchInside) {

                            // The first move only records the position; later moves pan by the
                            // change since that position.
                            if (lastPoint != null) {
                                // 计算触摸点的移动距离

                                float deltaX = event.getX() - lastPoint.x;
                                float deltaY = event.getY() - lastPoint.y;
                                // 将触摸移动应用到Matrix上
                                translateBy(deltaX, deltaY);
                                // 更新上一次触摸点
                                lastPoint.x = event.getX();
                                lastPoint.y = event.getY();
                            } else {
                                // 初始化
                                lastPoint = new PointF(event.getX(), event.getY());
                            }
                        }
                    }
                } else {
                    // Two fingers in draw mode move and scale the outline points themselves rather
                    // than the view.
                    if (event.getPointerCount() == 2) {
                        updateGestureCenter(event);
                        handleTwoFingerGesture(event);
                    } else if (event.getPointerCount() == 1 && System.currentTimeMillis() > lastGestureTime + longPressDelay
                            && event.getPointerCount() != 2 && (!isCompleted || touchType != 3)) {
                        if (touchType == 1) {
                            // 更新当前点的坐标
                            currentPoint = new PointF(event.getX(), event.getY());

                            // 如果当前点与起始点的距离大于阈值，则显示起始点的句柄
                            if (startPoint != null && lineLength(currentPoint, startPoint) > 50) {
                                showStartHandle = true;
                                showEndHandle = false;
                            }
                            // 获取当前触点坐标
                            float pointX = event.getX();
                            float pointY = event.getY();
                            float startX = touchStart.x;
                            float startY = touchStart.y;
                            float dx = Math.abs(pointX - startX);
                            float dy = Math.abs(pointY - startY);
                            // A segment is added only after 20 px of travel on either axis. For
                            // example, from (100,100) to (130,110) adds midpoint (115,105) with
                            // control (100,100), and (130,110) becomes the next control, so
                            // consecutive curves join smoothly at the midpoints.
                            if (dx >= 20 || dy >= 20) {

                                midPoint.x = (pointX + startX) / 2;
                                midPoint.y = (pointY + startY) / 2;
                                addTouchPoint(midPoint.x, midPoint.y);
                                isClosed = false;
                                outlinePath.quadTo(startX, startY, midPoint.x, midPoint.y);
                                controlPoints.add(new PointF(startX, startY));
                                updateRotationFromPath(outlinePath);
                                touchStart.x = pointX;
                                touchStart.y = pointY;
                            }
                        } else if (!isCompleted && touchType == 2) {
                            // 更新当前点的位置
                            currentPoint = new PointF(event.getX(), event.getY());

                            // 获取当前触摸点的位置信息
                            float pointX = event.getX();
                            float pointY = event.getY();
                            float startX = touchStart.x;
                            float startY = touchStart.y;

                            // 计算当前触摸点与起始触摸点的距离
                            float dx = Math.abs(pointX - startX);
                            float dy = Math.abs(pointY - startY);

                            // 如果距离超过阈值，执行后续操作
                            if (dx >= 20 || dy >= 20) {
                                // 计算当前触摸点与起始触摸点的中点
                                midPoint.x = (pointX + startX) / 2;
                                midPoint.y = (pointY + startY) / 2;

                                // 添加触摸点到轮廓点集
                                addTouchPoint(midPoint.x, midPoint.y);

                                // 更新闭合标志
                                isClosed = false;

                                // 绘制轮廓路径
                                outlinePath.quadTo(startX, startY, midPoint.x, midPoint.y);

                                // 添加控制点到控制点集
                                controlPoints.add(new PointF(startX, startY));

                                // 根据路径更新旋转角度
                                updateRotationFromPath(outlinePath);

                                // 更新起始触摸点的位置
                                touchStart.x = pointX;
                                touchStart.y = pointY;
                            }
                        } else if (event.getPointerCount() == 2) {
                            float newSpan = getPointerSpan(event);
                            if (pinchDistance != 0f) {
                                float scaleFactor = newSpan / pinchDistance;
                                scaleBy(scaleFactor);
                            }
                            pinchDistance = newSpan;
                            PointF newMid = getPointerMidpoint(event);
                            // 计算两次双指触点之间的距离差异，等同于单指的移动距离
                            if (lastPinchMid != null) {
                                float deltaX = newMid.x - lastPinchMid.x;
                                float deltaY = newMid.y - lastPinchMid.y;
                                translateBy(deltaX, deltaY);
                            }
                            lastPinchMid = newMid;
                        } else {
                            if (touchInside) {
                                if (lastPoint != null) {

                                    float deltaX = currentPoint.x - lastPoint.x;
                                    float deltaY = currentPoint.y - lastPoint.y;
                                    // 将触摸移动应用到Matrix上
                                    translateBy(deltaX, deltaY);
                                }
                                lastPoint = currentPoint;
                            }
                        }
                    }


                }
                break;
        }
        invalidate();
        return true;
    }


    /**
     * Resets baseMatrix so it holds only this step's pan and scale, then maps every stored point
     * through it. For example, if the span grows from 200 to 220 with a fixed midpoint, the factor
     * is 1.1 and a point 50 px right of the midpoint moves to 55 px.
     */
    private void handleTwoFingerGesture(MotionEvent event) {
        PointF newMid = getPointerMidpoint(event);
        this.baseMatrix.reset();
        if (lastPinchMid != null) {
            float deltaX = newMid.x - lastPinchMid.x;
            float deltaY = newMid.y - lastPinchMid.y;
            translateBy(deltaX, deltaY);
        }
        lastPinchMid = newMid;
        float newSpan = getPointerSpan(event);
        float lastSpan = pinchDistance;
        if (lastSpan != 0.0f) {
            scaleBy(newSpan / lastSpan);
        }
        this.pinchDistance = newSpan;
        // 映射各个点到基础坐标系
        if (this.startPoint != null) {
            mapPointToBase(this.startPoint);
        }
        if (this.endPoint != null) {
            mapPointToBase(this.endPoint);
        }
        if (this.currentPoint != null) {
            mapPointToBase(this.currentPoint);
        }
        if (this.touchStart != null) {
            mapPointToBase(this.touchStart);
        }
        if (this.midPoint != null) {
            mapPointToBase(this.midPoint);
        }
        // Indexes controlPoints with outlinePoints' indices, so the two lists must have equal
        // sizes.
        if (outlinePoints.size() != 0 && controlPoints.size() != 0) {
            for (int i = 0; i < outlinePoints.size(); i++) {
                mapPointToBase(outlinePoints.get(i));
                mapPointToBase(controlPoints.get(i));
            }
        }
        invalidate(); // 重绘视图
    }

    private void updateTouchState(MotionEvent event) {
        // Reads as (open outline resumed from its end) or a new outline.
        if (!isCompleted && touchType == 2 || touchType == 1) {
            if (!isCompleted) {
                // 如果未完成，显示终点句柄
                showCurrentHandle = false;
                showEndHandle = true;

                // 如果轮廓点数量少于5，不显示结束句柄
                if (outlinePoints.size() < 5) {
                    showEndHandle = false;
                }

                // 更新结束点坐标
                endPoint = new PointF(event.getX(), event.getY());
            }

            // 复制点坐标数组
            pointCoords = new float[floatBuffer.size()];
            for (int i = 0; i < floatBuffer.size(); i++) {
                pointCoords[i] = floatBuffer.get(i);
            }
            return;
        }
        if (!isCompleted && touchType == 4) {
            outlinePoints.size();
        }

    }

    /**
     * Euclidean distance; abs has no effect on the squares. For example, (0,0) to (30,40) gives
     * 50.
     */
    private static double lineLength(PointF first, PointF second) {
        return Math.sqrt(Math.abs((first.x - second.x) * (first.x - second.x)) + Math.abs((first.y - second.y) * (first.y - second.y)));
    }

    /**
     * Classifies the touch from downPoint. For example, an empty outline gives 1, and an open
     * outline touched within 50 px of endPoint gives 2. A completed outline always gives 3, and
     * its loop only updates minDistance and nearestIndex.
     */
    public int getTouchType() {
        int type;
        if (outlinePoints.size() == 0) {
            type = 1;
        } else if (!isCompleted && endPoint != null && outlinePoints.size() != 0 && lineLength(downPoint, endPoint) < 50) {
            type = 2;
        } else {
            if (isCompleted && outlinePoints.size() != 0) {
                for (int index = 0; index < outlinePoints.size(); index++) {
                    if (lineLength(downPoint, outlinePoints.get(index)) < 50) {
                        if (minDistance == 0.0d) {
                            minDistance = 50 - lineLength(downPoint, outlinePoints.get(index));
                        } else if (50 - lineLength(downPoint, outlinePoints.get(index)) < minDistance) {
                            minDistance = 50 - lineLength(downPoint, outlinePoints.get(index));
                            nearestIndex = index;
                        }
                    }
                }
                return 3;
            }
            return 4;
        }
        return type;
    }

    /**
     * Maps the smoothed point through the image matrix before storing it. floatBuffer gets the
     * same mapped pair.
     */
    private void addTouchPoint(float x, float y) {
        float[] pointArray = {x, y};
        Matrix imageMatrix = this.getImageMatrix();
        imageMatrix.mapPoints(pointArray);
        // 创建 PointF 对象并添加到 outlinePoints 列表中
        tmpPoint = new PointF();
        tmpPoint.set(pointArray[0], pointArray[1]);
        outlinePoints.add(tmpPoint);

        // 将映射后的坐标点添加到浮点数列表中
        floatBuffer.add(pointArray[0]);
        floatBuffer.add(pointArray[1]);


    }
    /**
     * Tangent taken 1 px before the path's end, in degrees plus 90. For example, moving right
     * gives 90 and moving down gives 180. PathMeasure pins shorter distances to 0.
     */
    private void updateRotationFromPath(Path path) {
        this.cutPathMeasure = new PathMeasure(path, false);
        float[] pos = new float[4];
        float[] tan = new float[4];
        this.cutPathMeasure.getPosTan(this.cutPathMeasure.getLength() - 1.0f, pos, tan);
        this.rotationAngle = ((float) ((Math.atan2(tan[1], tan[0]) * 180.0d) / Math.PI)) + 90.0f;
    }
    final Bitmap extractCutoutBitmap(Bitmap bitmap, Matrix matrix, float[] bounds, int width, int height) {
        Bitmap result;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        // Each retry shrinks the size after an OutOfMemoryError. For example, 1000x800 becomes
        // 800x640 and then 600x480. The layer below still uses the requested width and height;
        // the crop keeps inside the result.
        try {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            try {
                result = Bitmap.createBitmap((width * 8) / 10, (height * 8) / 10, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError retryError) {
                result = Bitmap.createBitmap((width * 6) / 10, (height * 6) / 10, Bitmap.Config.ARGB_8888);
            }
        }
        // The canvas is kept in a field and wraps the new result bitmap.
        this.maskCanvas = new Canvas(result);
        // The layer keeps the SRC_IN step below composited only against the path fill drawn in
        // this layer.
        int saveLayer = this.maskCanvas.saveLayer(0.0f, 0.0f, width, height, null, Canvas.ALL_SAVE_FLAG);
        this.maskCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Clips outlinePath to the bounds rectangle. This changes the field's path, not a copy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Path path = new Path();
            path.moveTo(bounds[0], bounds[1]);
            path.addRect(bounds[0], bounds[1], bounds[2], bounds[3], Path.Direction.CCW);
            this.outlinePath.op(path, Path.Op.INTERSECT);
        }
        // fitPathToView scales the path and the caller's matrix together, then fills the path as
        // the alpha shape for SRC_IN.
        if (this.outlinePoints.size() > 0) {
            fitPathToView(matrix);
            this.maskCanvas.drawPath(this.outlinePath, paint);
        }
        // forceClosed is true, so the closing segment is also sampled.
        PathMeasure measure = new PathMeasure(this.outlinePath, true);
        float[] pos = new float[2];
        measure.getPosTan(0.0f, pos, null);
        float left = pos[0];
        float right = pos[0];
        float top = pos[1];
        float bottom = pos[1];
        float offset = 0.0f;
        // The bounding box comes from sampling the path every 1 px of length, and is then clamped
        // to the result bitmap's size.
        while (offset < measure.getLength()) {
            measure.getPosTan(offset, pos, null);
            if (pos[0] < left) {
                left = pos[0];
            }
            if (pos[0] > right) {
                right = pos[0];
            }
            if (pos[1] < top) {
                top = pos[1];
            }
            if (pos[1] > bottom) {
                bottom = pos[1];
            }
            offset += 1.0f;
        }
        // Clamps the bounds to the result bitmap, which may be smaller than requested after an
        // OutOfMemoryError.
        if (left < 0.0f) {
            left = 0.0f;
        }
        if (right > result.getWidth()) {
            right = result.getWidth();
        }
        if (top < 0.0f) {
            top = 0.0f;
        }
        if (bottom > result.getHeight()) {
            bottom = result.getHeight();
        }
        // The fitted, clipped outline becomes the path returned by getPath.
        setPath(this.outlinePath);
        this.maskCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        this.strokePaint.setAntiAlias(true);
        // SRC_IN keeps bitmap pixels only where the path fill made the layer opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.maskCanvas.drawBitmap(bitmap, matrix, paint);
        this.maskCanvas.restoreToCount(saveLayer);
        Bitmap cropped = null;
        // Bounds truncated to int. A zero width or height skips the crop, and the whole result is
        // returned.
        int cropWidth = (int) (right - left);
        if (cropWidth > 0) {
            int cropHeight = (int) (bottom - top);
            if (cropHeight > 0) {
                cropped = Bitmap.createBitmap(result, (int) left, (int) top, cropWidth, cropHeight);
            }
        }
        // The source bitmap is recycled here, so callers must not use it after this call.
        bitmap.recycle();
        if (cropped == null) {
            return result;
        }
        return cropped;
    }

    /**
     * Finds the extreme stored outline points, not the extremes of outlinePath, and uses them to
     * size the fit.
     */
    private void fitPathToView(Matrix matrix) {
        PointF topPoint = this.outlinePoints.get(0);
        PointF bottomPoint = this.outlinePoints.get(0);
        PointF leftPoint = this.outlinePoints.get(0);
        PointF rightPoint = this.outlinePoints.get(0);
        for (int i = 0; i < this.outlinePoints.size(); i++) {
            if (this.outlinePoints.get(i).y < topPoint.y) {
                topPoint = this.outlinePoints.get(i);
            }
            if (this.outlinePoints.get(i).y > bottomPoint.y) {
                bottomPoint = this.outlinePoints.get(i);
            }
            if (this.outlinePoints.get(i).x < leftPoint.x) {
                leftPoint = this.outlinePoints.get(i);
            }
            if (this.outlinePoints.get(i).x > rightPoint.x) {
                rightPoint = this.outlinePoints.get(i);
            }
        }
        // Each axis gives a factor below 1 only when its extent exceeds the view. For example, a
        // height of 2000 in a 1000 px view gives 0.5, and a width of 800 in 1080 gives 1, so the
        // scale is 0.5 × 1 × 0.9 = 0.45.
        float height = bottomPoint.y - topPoint.y > ((float) getHeight()) ? getHeight() / (bottomPoint.y - topPoint.y) : 1.0f;
        float width = rightPoint.x - leftPoint.x > ((float) getWidth()) ? getWidth() / (rightPoint.x - leftPoint.x) : 1.0f;
        Matrix fitMatrix = new Matrix();
        float scale = height * width * 0.9f;
        fitMatrix.postScale(scale, scale);
        // The same scale goes on the caller's image matrix so the image stays aligned with the
        // path.
        matrix.postScale(scale, scale);
        // Copies, so a point that is extreme on two sides is scaled once and outlinePoints keeps
        // its entries.
        topPoint = new PointF(topPoint.x, topPoint.y);
        bottomPoint = new PointF(bottomPoint.x, bottomPoint.y);
        leftPoint = new PointF(leftPoint.x, leftPoint.y);
        rightPoint = new PointF(rightPoint.x, rightPoint.y);
        mapPointWith(fitMatrix, topPoint);
        mapPointWith(fitMatrix, bottomPoint);
        mapPointWith(fitMatrix, leftPoint);
        mapPointWith(fitMatrix, rightPoint);
        // Shifts the scaled shape back inside the view. For example, a top at -30 moves down 30.
        // When both sides overflow on an axis, the two shifts are added together.
        float dx = 0.0f;
        float dy = 0.0f;
        if (topPoint.y < 0.0f) {
            dy = 0.0f + (0.0f - topPoint.y);
        }
        if (bottomPoint.y > getHeight()) {
            dy += getHeight() - bottomPoint.y;
        }
        if (leftPoint.x < 0.0f) {
            dx = 0.0f + (0.0f - leftPoint.x);
        }
        if (rightPoint.x > getWidth()) {
            dx -= rightPoint.x - getWidth();
        }
        fitMatrix.postTranslate(dx, dy);
        matrix.postTranslate(dx, dy);
        this.outlinePath.transform(fitMatrix);
    }

    /**
     * On OutOfMemoryError this first drops to ARGB_4444 at full size, then tries half and quarter
     * sizes. The layer still uses the requested size.
     */
    final Bitmap extractCutoutBitmapFromSvg(Bitmap bitmap, Matrix matrix, float[] bounds, int width, int height) {
        Bitmap result;
        String pathData;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        try {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            try {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            } catch (OutOfMemoryError retryError) {
                try {
                    result = Bitmap.createBitmap(width / 2, height / 2, Bitmap.Config.ARGB_4444);
                } catch (OutOfMemoryError lastError) {
                    result = Bitmap.createBitmap(width / 4, height / 4, Bitmap.Config.ARGB_4444);
                }
            }
        }
        Canvas canvas = new Canvas(result);
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, width, height, null, Canvas.ALL_SAVE_FLAG);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        try {
            // Reads the d attribute of the first path element in the shape's XML asset. Any
            // failure leaves pathData null.
            InputStream stream = this.getContext().getAssets().open("shape/path/" + shapeIndex + ".xml");
            pathData = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement()
                    .getElementsByTagName("path").item(0).getAttributes().getNamedItem("d").getNodeValue();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            pathData = null;
        }
        try {
            // Moved through baseMatrix so it matches where the user placed the mask. If parsing
            // fails, this block is skipped and cutPath keeps its previous value.
            Path path = PathParser.createPathFromPathData(pathData);
            path.transform(this.baseMatrix);
            Paint fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(-16776961);
            // SRC_IN goes on the paint later used for drawBitmap, so the image shows only inside
            // the filled shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Path clipRect = new Path();
            clipRect.moveTo(bounds[0], bounds[1]);
            clipRect.addRect(bounds[0], bounds[1], bounds[2], bounds[3], Path.Direction.CCW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                path.op(clipRect, Path.Op.INTERSECT);
            }
            this.cutPath = path;
            canvas.drawPath(path, fillPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bounding box of the clipped shape, sampled every 1 px of length as in
        // extractCutoutBitmap.
        PathMeasure measure = new PathMeasure(this.cutPath, true);
        float[] pos = new float[2];
        measure.getPosTan(0.0f, pos, null);
        float left = pos[0];
        float right = pos[0];
        float top = pos[1];
        float bottom = pos[1];
        float offset = 0.0f;
        while (offset < measure.getLength()) {
            measure.getPosTan(offset, pos, null);
            if (pos[0] < left) {
                left = pos[0];
            }
            if (pos[0] > right) {
                right = pos[0];
            }
            if (pos[1] < top) {
                top = pos[1];
            }
            if (pos[1] > bottom) {
                bottom = pos[1];
            }
            offset += 1.0f;
        }
        if (left < 0.0f) {
            left = 0.0f;
        }
        if (right > result.getWidth()) {
            right = result.getWidth();
        }
        if (top < 0.0f) {
            top = 0.0f;
        }
        if (bottom > result.getHeight()) {
            bottom = result.getHeight();
        }
        // Moves cutPath into the cropped bitmap's coordinates. For example, with left 120 and top
        // 300, the point (150,320) becomes (30,20).
        Matrix offsetMatrix = new Matrix();
        offsetMatrix.postTranslate(-left, -top);
        this.cutPath.transform(offsetMatrix);
        setPath(this.cutPath);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        paint.setAntiAlias(true);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restoreToCount(saveLayer);
        Bitmap cropped = null;
        float cropWidth = right - left;
        if (cropWidth > 0.0f) {
            float cropHeight = bottom - top;
            if (cropHeight > 0.0f) {
                cropped = Bitmap.createBitmap(result, (int) left, (int) top, (int) cropWidth, (int) cropHeight);
            }
        }
        // Recycles the caller's bitmap, as extractCutoutBitmap does.
        bitmap.recycle();
        if (cropped == null) {
            return result;
        }
        return cropped;
    }
    /**
     * Resets paints, matrix and midpoint before switching. Draw mode recycles and drops the mask;
     * mask mode centres it with integer halves. For example, a 400x400 mask in a 1080x1920 view
     * translates by (340,760).
     */
    public void setDraw(boolean drawMode) {
        this.drawMode = drawMode;
        initPaint();
        initPaths();
        yValues.clear();
        xValues.clear();
        baseMatrix.reset();
        midPoint.x = 0.0f;
        midPoint.y = 0.0f;
        if (this.drawMode) {
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                maskBitmap.recycle();
                maskBitmap = null;
            }
        } else {
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                baseMatrix.postTranslate(getWidth() / 2 - maskBitmap.getWidth() / 2, getHeight() / 2 - maskBitmap.getHeight() / 2);
            }
        }
        if (!drawMode) {
            setBackgroundColor(Color.parseColor("#bb000000"));
        } else {
            setBackgroundColor(Color.parseColor("#00000000"));
        }
        invalidate();
    }


    public Matrix getBaseMatrix() {
        return baseMatrix;
    }

    /**
     * Sorts both lists in place and pairs the largest x with the largest y, which may come from
     * different entries. Returns null when either list is empty.
     */
    private Point getMaxPoint() {
        if (yValues.size() <= 0 || xValues.size() <= 0) {
            return null;
        }
        Collections.sort(xValues);
        Collections.sort(yValues);
        return new Point((int) xValues.get(xValues.size() - 1), (int) yValues.get(yValues.size() - 1));
    }

    /**
     * Same sort as getMaxPoint, pairing the smallest x with the smallest y.
     */
    private Point getMinPoint() {
        if (yValues.size() <= 0 || xValues.size() <= 0) {
            return null;
        }
        Collections.sort(xValues);
        Collections.sort(yValues);
        return new Point((int) xValues.get(0), (int) yValues.get(0));
    }

    /**
     * Distance between pointers 0 and 1, so the event must have at least two pointers.
     */
    private static float getPointerSpan(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static PointF getPointerMidpoint(MotionEvent event) {
        float xs = event.getX(0) + event.getX(1);
        float ys = event.getY(0) + event.getY(1);
        return new PointF(xs / 2, ys / 2);
    }

    /**
     * Scales about pivotPoint. With no pivot the matrix is unchanged, but the view still redraws.
     */
    private void scaleBy(float factor) {
        if (this.pivotPoint != null) {
            baseMatrix.postScale(factor, factor, this.pivotPoint.x, this.pivotPoint.y);
        }
        invalidate();
    }

    /**
     * A zero move leaves the matrix alone and skips the redraw.
     */
    private void translateBy(float x, float y) {
        if (x != 0 || y != 0) {
            baseMatrix.postTranslate(x, y);
            invalidate();
        }
    }

    /**
     * Angle in degrees of the primary pointer around pivotPoint, from atan2, in the range -180 to
     * 180. pivotPoint must not be null.
     */
    private float getPointerAngle(MotionEvent motionEvent) {
        double x = motionEvent.getX() - pivotPoint.x;
        double y = motionEvent.getY() - pivotPoint.y;
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    /**
     * Same frame corners and order as the mask frame in onDraw, mapped through baseMatrix. It
     * requires a mask bitmap.
     */
    public float[] getBoundsPoints() {
        float[] points = new float[8];
        points[0] = handleRadiusPx - handleInset;
        points[1] = handleRadiusPx - handleInset;
        points[2] = maskBitmap.getWidth() + handleRadiusPx;
        points[3] = maskBitmap.getHeight() + handleRadiusPx;
        points[4] = handleRadiusPx - handleInset;
        points[5] = maskBitmap.getHeight() + handleRadiusPx;
        points[6] = maskBitmap.getWidth() + handleRadiusPx;
        points[7] = handleRadiusPx - handleInset;
        boundsPts = points;
        baseMatrix.mapPoints(boundsPts);
        return boundsPts;
    }

    /**
     * Frame offset plus half of (size + radius), using integer division. For example, width 201
     * with radius 20 gives 221 / 2 = 110 before mapping.
     */
    private PointF getMaskCenter() {
        if (maskBitmap == null) {
            return null;
        }
        float[] center = new float[2];
        center[0] = (handleRadiusPx - handleInset) + ((maskBitmap.getWidth() + handleRadiusPx) / 2);
        center[1] = (handleRadiusPx - handleInset) + ((maskBitmap.getHeight() + handleRadiusPx) / 2);
        baseMatrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    /**
     * Midpoint of the two fingers, or null for any other pointer count.
     */
    private void updateGestureCenter(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            this.pivotPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        } else {
            this.pivotPoint = null;
        }
    }

    private static float euclideanDistance(PointF from, PointF to) {
        return (float) Math.sqrt((to.x - from.x) * (to.x - from.x) + (to.y - from.y) * (to.y - from.y));
    }

    /**
     * Maps the bitmap's (w,h) and (0,0) corners. Their distance is the mapped diagonal used by the
     * minimum-size check in ACTION_MOVE.
     */
    private float[] getUpdateConnerPts() {
        float[] corners = {maskBitmap.getWidth(), maskBitmap.getHeight(), 0.0f, 0.0f};
        baseMatrix.mapPoints(corners);
        return corners;
    }


    public void setOnPointerMoveListener(OnPointerMoveListener onPointerMoveListener) {
        pointerMoveListener = onPointerMoveListener;
    }

    public interface OnPointerMoveListener {

    }

    /**
     * Defaults to 50 dp in pixels, converted when the field is initialised.
     */
    public float getDistance() {
        return this.distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
        invalidate();
    }


    public final void setPivot(boolean fixedPivot, float x, float y) {
        pivotX = x;
        pivotY = y;
        this.fixedPivot = fixedPivot;
    }

    /**
     * Holds the path stored by the last extraction, in the coordinates that extraction left it in.
     */
    public Path getPath() {
        return this.cutPath;
    }

    public void setPath(Path path) {
        this.cutPath = path;
    }

}
