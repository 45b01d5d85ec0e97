/*
 * Each sticker keeps its own Matrix from bitmap to view coordinates, and every gesture edits only
 * that matrix with post-operations. Hit tests, the frame and the handles all come from mapping
 * bitmap points through it. List order is drawing order, and a touched sticker moves to the end,
 * so it draws on top and is hit first. ACTION_DOWN or a second pointer sets the mode, ACTION_MOVE
 * applies it, and any lift or cancel returns it to NONE.
 */
package com.selrorex.effect.photo.dbisfu.caepdsticker.view.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers laid over the photo. One finger moves the touched sticker, two fingers scale and rotate
 * it, the red corner deletes it and the blue corner scales and rotates it round its centre. Only the
 * current sticker shows its frame and corners.
 */
public class StickerView extends View {

    /**
     * A bitmap with its placement matrix. showControls decides whether onDraw adds the frame and
     * handles, and select keeps it true only for the current sticker.
     */
    public static class Sticker {
        final Bitmap bitmap;
        final Matrix matrix = new Matrix();
        public boolean showControls = true;

        Sticker(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        // The four corners in view coordinates: top-left, top-right, bottom-right, bottom-left.
        float[] corners() {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            float[] points = {0, 0, w, 0, w, h, 0, h};
            // mapPoints rewrites the array in place, so after rotation the corners need not be
            // axis-aligned. Index 0,1 stays the delete corner and 4,5 the scale corner.
            matrix.mapPoints(points);
            return points;
        }

        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            // The touch is mapped back into bitmap space through the inverse matrix, so rotated
            // and scaled stickers are tested against their true outline.
            matrix.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            // Edges count as inside: a 100 by 50 bitmap accepts local points from (0,0) to
            // (100,50) inclusive.
            return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
        }
    }

    /**
     * DRAG moves by the finger's delta. PINCH scales and turns about the two fingers' midpoint.
     * HANDLE scales and turns about the sticker centre, following one finger on the blue corner.
     */
    private static final int NONE = 0, DRAG = 1, PINCH = 2, HANDLE = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    public Sticker currentSticker;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint zoomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels, e.g. 36 px at density 3; touch tests use twice this radius.
     */
    private final float handleRadius;
    private int mode = NONE;
    /**
     * Values from the previous event of a gesture, so each move applies only the change: the
     * finger position for DRAG, and distance and angle for PINCH and HANDLE.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        deletePaint.setColor(Color.RED);
        zoomPaint.setColor(Color.BLUE);
    }

    // Adds the bitmap centred in the view, at most half its width, as the current sticker.
    public void addSticker(Bitmap bitmap) {
        if (bitmap == null) return;
        Sticker sticker = new Sticker(bitmap);
        float scale = 1f;
        // Scaling only ever shrinks: in a 1080 px wide view an 800 px bitmap gets 540 / 800 =
        // 0.675, while a 400 px bitmap stays at 1. Before layout the width is 0, so the bitmap
        // keeps its size.
        if (getWidth() > 0 && bitmap.getWidth() > getWidth() / 2f) {
            scale = getWidth() / 2f / bitmap.getWidth();
        }
        sticker.matrix.postScale(scale, scale);
        // The translate is applied after the scale, so the offsets use the scaled size and centre
        // the sticker. Before layout both view sizes are 0, which centres it on the top-left
        // corner.
        sticker.matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        // Selecting before adding hides the previous sticker's controls, so only the new one shows
        // handles.
        select(sticker);
        stickers.add(sticker);
        invalidate();
    }

    private void select(Sticker sticker) {
        // Hiding the old sticker's controls keeps only the current sticker framed; passing null
        // deselects every sticker.
        if (currentSticker != null) currentSticker.showControls = false;
        currentSticker = sticker;
        if (sticker != null) sticker.showControls = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, null);
            if (sticker == currentSticker && sticker.showControls) {
                float[] c = sticker.corners();
                for (int i = 0; i < 4; i++) {
                    // j wraps to 0 when i is 3, which closes the frame with the edge from the
                    // bottom-left corner to the top-left.
                    int j = (i + 1) % 4;
                    canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], framePaint);
                }
                // The red circle sits on the top-left corner and the blue one on the bottom-right,
                // the same corners onTouchEvent hit-tests.
                canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
                canvas.drawCircle(c[4], c[5], handleRadius, zoomPaint);
            }
        }
    }

    private static boolean near(float x, float y, float px, float py, float radius) {
        return Math.hypot(x - px, y - py) <= radius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts from NONE, so a mode left from an earlier gesture is not
                // reused.
                mode = NONE;
                // Handles are tested before sticker bodies, so a tap on a corner wins even where
                // another sticker overlaps it.
                if (currentSticker != null && currentSticker.showControls) {
                    float[] c = currentSticker.corners();
                    // The touch target is twice the drawn radius, e.g. 24 dp around the corner.
                    if (near(x, y, c[0], c[1], handleRadius * 2)) {
                        // Deleting returns without setting a mode; later moves find no current
                        // sticker and do nothing until the next down.
                        stickers.remove(currentSticker);
                        currentSticker = null;
                        invalidate();
                        return true;
                    }
                    if (near(x, y, c[4], c[5], handleRadius * 2)) {
                        mode = HANDLE;
                        float[] centre = centre();
                        // Recording the starting distance and angle from the centre makes the
                        // first move apply only the change since this touch.
                        lastDistance = distance(centre[0], centre[1], x, y);
                        lastAngle = angle(centre[0], centre[1], x, y);
                        return true;
                    }
                }
                Sticker touched = null;
                // The search runs from the end of the list, where the topmost sticker is drawn,
                // and stops at the first hit.
                for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                    if (stickers.get(i).contains(x, y)) touched = stickers.get(i);
                }
                // A touch on empty space selects null, which hides all controls.
                select(touched);
                if (touched != null) {
                    // Moving the sticker to the end brings it to the front for both drawing and
                    // hit testing.
                    stickers.remove(touched);
                    stickers.add(touched);
                    mode = DRAG;
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only when exactly two fingers are down, and it acts on the
                // sticker the first finger selected.
                if (currentSticker != null && event.getPointerCount() == 2) {
                    mode = PINCH;
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null) return true;
                if (mode == DRAG) {
                    currentSticker.matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == PINCH && event.getPointerCount() >= 2) {
                    // The pivot is recomputed on every move from the first two pointers, so the
                    // sticker follows fingers that drift while pinching.
                    float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
                    scaleAndRotate(distance(event), angle(event), midX, midY);
                } else if (mode == HANDLE) {
                    float[] centre = centre();
                    scaleAndRotate(distance(centre[0], centre[1], x, y), angle(centre[0], centre[1], x, y), centre[0], centre[1]);
                }
                invalidate();
                return true;
            // Lifting any finger ends the gesture; after a pinch, the finger still down does not
            // drag until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float[] centre() {
        // The bitmap's centre mapped through the matrix stays the visual centre after any move,
        // scale or turn.
        float[] point = {currentSticker.bitmap.getWidth() / 2f, currentSticker.bitmap.getHeight() / 2f};
        currentSticker.matrix.mapPoints(point);
        return point;
    }

    // Scales and turns the current sticker about (px, py) by the change since the last move.
    private void scaleAndRotate(float distance, float angle, float px, float py) {
        // The ratio compounds from move to move: a distance going from 100 to 120 scales by 1.2. A
        // zero last distance skips the scaling, avoiding a division by zero, while rotation still
        // applies.
        if (lastDistance > 0) currentSticker.matrix.postScale(distance / lastDistance, distance / lastDistance, px, py);
        // Crossing the ±180 boundary gives a large delta: from 179 to -179 the delta is -358,
        // which turns the sticker the same as +2.
        currentSticker.matrix.postRotate(angle - lastAngle, px, py);
        lastDistance = distance;
        lastAngle = angle;
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    // Degrees from (x0, y0) towards (x1, y1).
    private static float angle(float x0, float y0, float x1, float y1) {
        // atan2 in screen coordinates, where y grows downward, so a positive change turns the
        // sticker clockwise on screen; the result lies between -180 and 180.
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    private static float distance(MotionEvent event) {
        // Only pointers 0 and 1 are used; a third finger is ignored.
        return distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }
}
