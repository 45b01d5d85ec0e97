/*
 * Robolectric tests for the cut-out screen, built on the helpers and shared storage of
 * ScreensTest. A test reaches the screen the way the main screen does, by starting a crop on a
 * generated photo and opening the screen that follows, or by sending a share intent. Touches are
 * built as multi-pointer MotionEvents and sent straight to the cut-out layout. Results are then
 * fed back to the main screen with receiveResult to check which screen it starts next.
 */
package com.selrorex.effect.photo.dbisfu;

import static com.selrorex.effect.photo.dbisfu.ScreensTest.nextScreen;
import static com.selrorex.effect.photo.dbisfu.ScreensTest.open;
import static com.selrorex.effect.photo.dbisfu.ScreensTest.photo;
import static com.selrorex.effect.photo.dbisfu.ScreensTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.cutface.FaceSwapPaths;
import com.midavel.cutface.activity.NewCutoutActivity;
import com.midavel.cutface.view.BaseMatrixImageView;
import com.midavel.cutface.view.NewCutoutLayout;
import com.selrorex.effect.photo.dbisfu.caepdactivity.MainActivitycaepd;
import com.selrorex.effect.photo.dbisfu.caepdactivity.PhotoEditActivitycaepd;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.CropHelper;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The cut-out screen, opened on a photo the user picked on the main screen or shared from another app. */
@RunWith(RobolectricTestRunner.class)
public class CutoutTest {
    /**
     * Composed rather than extended, so ScreensTest's own test methods do not run again under this
     * class; only its setup and teardown steps are called.
     */
    private final ScreensTest device = new ScreensTest();

    @Before
    public void grantPermissions() {
        device.grantPermissions();
    }

    @After
    public void runWhatTheLastTapPosted() {
        device.runWhatTheLastTapPosted();
    }


    private static void touch(View view, int action, float... xy) {
        // xy holds one x,y pair per pointer, so four floats give two pointers with ids 0 and 1; an
        // odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the trailing arguments set meta state and button
        // state to 0, x and y precision to 1, and device id, edge flags, source and flags to 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** One finger round a square: down, moves along its sides, up where it began. */
    private static void drawOutline(NewCutoutLayout layout) {
        touch(layout, MotionEvent.ACTION_DOWN, 60, 60);
        // Each side runs from 60 to 200 in steps of 10, which is 15 moves per side, tracing a
        // square 140 pixels wide that ends back at the start.
        for (int i = 60; i <= 200; i += 10) touch(layout, MotionEvent.ACTION_MOVE, i, 60);
        for (int i = 60; i <= 200; i += 10) touch(layout, MotionEvent.ACTION_MOVE, 200, i);
        for (int i = 200; i >= 60; i -= 10) touch(layout, MotionEvent.ACTION_MOVE, i, 200);
        for (int i = 200; i >= 60; i -= 10) touch(layout, MotionEvent.ACTION_MOVE, 60, i);
        touch(layout, MotionEvent.ACTION_UP, 60, 60);
    }

    /**
     * Kept in fields so a test can later return the cut-out result to this same main screen under
     * the same request intent.
     */
    private MainActivitycaepd main;
    private Intent toCutout;

    /** The main screen hands a photo to the cut-out screen, as a pick or a camera shot does. */
    private NewCutoutActivity openCutoutOnAPhoto() throws Exception {
        main = open(MainActivitycaepd.class, null);
        // Starting the crop makes the main screen start its next screen; nextScreen takes that
        // intent, and the cut-out activity is opened with it.
        CropHelper.startCrop(main, Uri.fromFile(photo("portrait.jpg", Color.MAGENTA)));
        toCutout = nextScreen(main);
        return open(NewCutoutActivity.class, toCutout);
    }

    @Test
    public void drawClearCutAndTheEditorOffersTheFace() throws Exception {
        NewCutoutActivity cutout = openCutoutOnAPhoto();
        // The guide starts visible and, as the two clicks below show, takes two taps to go away.
        assertEquals(View.VISIBLE, cutout.findViewById(R.id.cutout_content).getVisibility());  // guide
        cutout.findViewById(R.id.cutout_content).performClick();
        cutout.findViewById(R.id.cutout_content).performClick();
        assertEquals(View.GONE, cutout.findViewById(R.id.cutout_content).getVisibility());

        NewCutoutLayout layout = cutout.findViewById(R.id.layout_cutout_new);
        BaseMatrixImageView image = layout.findViewById(R.id.img_edit);
        // The photo loads asynchronously, so the gesture must wait until the image view holds its
        // bitmap.
        waitUntil(() -> image.getMbitmap() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));  // hand drawing starts
        // Drawing once onto an off-screen bitmap of the view's size gives the view a frame before
        // the outline is drawn.
        image.draw(new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)));  // a frame
        drawOutline(layout);
        // The one-finger path recorded outline points, and the clear button must empty them.
        assertFalse(layout.cutoutView.outlinePoints.isEmpty());
        cutout.findViewById(R.id.btn_cutclear).performClick();
        assertTrue(layout.cutoutView.outlinePoints.isEmpty());

        // A copy is taken, so the comparison is against the matrix as it was, whatever object
        // getBaseMatrix returns.
        Matrix before = new Matrix(image.getBaseMatrix());
        touch(layout, MotionEvent.ACTION_DOWN, 100, 100);
        // Shifting 1 into the pointer index bits marks pointer index 1, the second finger at
        // 150,150, going down.
        touch(layout, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 150);
        // Five moves spread the fingers 10 pixels further apart at each step, from 100 out to 50
        // and from 150 out to 200; this outward pinch must change the base matrix.
        for (int i = 1; i <= 5; i++) touch(layout, MotionEvent.ACTION_MOVE, 100 - 10 * i, 100 - 10 * i, 150 + 10 * i, 150 + 10 * i);
        touch(layout, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 200, 200);
        touch(layout, MotionEvent.ACTION_UP, 50, 50);
        assertNotEquals(before, image.getBaseMatrix());

        // Sleeping for real time, not looper time, lets the delay measured after the gesture pass
        // before the second outline.
        Thread.sleep(100);  // a new outline starts a moment after a two-finger gesture
        drawOutline(layout);
        assertFalse(layout.cutoutView.outlinePoints.isEmpty());
        // With an outline in place, cutting finishes the activity. The data extra of its result is
        // the face file, and a file of the same name must also exist in
        // FaceSwapPaths.smallDirectory.
        cutout.findViewById(R.id.btn_cutout).performClick();
        waitUntil(cutout::isFinishing);
        Intent result = shadowOf(cutout).getResultIntent();
        File face = new File(result.getStringExtra("data"));
        assertTrue(face.length() > 0);
        assertTrue(new File(FaceSwapPaths.smallDirectory, face.getName()).length() > 0);

        // Returning the result to the main screen makes it start the editor. Its sticker list must
        // then hold more than the two faces it starts with, which is the new cut-out added.
        shadowOf(main).receiveResult(toCutout, shadowOf(cutout).getResultCode(), result);
        PhotoEditActivitycaepd editor = open(PhotoEditActivitycaepd.class, nextScreen(main));
        RecyclerView stickers = editor.findViewById(R.id.rv_sucai);
        waitUntil(() -> stickers.getAdapter().getItemCount() > 2);
    }

    @Test
    public void aPhotoSharedFromAnotherAppOpensTheCutoutAndAShareWithoutOneIsRefused() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo("shared.jpg", Color.CYAN)));
        // The package manager must resolve an image share to the cut-out activity, so that
        // activity has to be declared to receive ACTION_SEND.
        ResolveInfo receiver = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0);
        assertEquals(NewCutoutActivity.class.getName(), receiver.activityInfo.name);
        NewCutoutActivity cutout = open(NewCutoutActivity.class, share);
        BaseMatrixImageView image = cutout.findViewById(R.id.img_edit);
        waitUntil(() -> image.getMbitmap() != null);
        // The centre pixel having the shared photo's colour shows that the shared file itself was
        // loaded.
        assertEquals(Color.CYAN, image.getMbitmap().getPixel(image.getMbitmap().getWidth() / 2, image.getMbitmap().getHeight() / 2));

        // A share with no EXTRA_STREAM shows the toast and the activity finishes at once.
        NewCutoutActivity empty = open(NewCutoutActivity.class, new Intent(Intent.ACTION_SEND).setType("image/*"));
        assertEquals("no images", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void cutWithoutAnOutlineIsRefusedAndBackOpensNoEditor() throws Exception {
        NewCutoutActivity cutout = openCutoutOnAPhoto();
        NewCutoutLayout layout = cutout.findViewById(R.id.layout_cutout_new);
        touch(layout, MotionEvent.ACTION_DOWN, 100, 100);  // two fingers before the photo's first frame
        touch(layout, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 150);
        for (int i = 1; i <= 2; i++) touch(layout, MotionEvent.ACTION_MOVE, 100 - 10 * i, 100 - 10 * i, 150 + 10 * i, 150 + 10 * i);
        // With no outline drawn, the cut button must leave the screen open.
        cutout.findViewById(R.id.btn_cutout).performClick();
        assertFalse(cutout.isFinishing());
        // Back finishes the screen. The result it sets, handed back to the main screen, must start
        // no editor.
        cutout.findViewById(R.id.btn_cutoutback).performClick();
        assertTrue(cutout.isFinishing());
        shadowOf(main).receiveResult(toCutout, shadowOf(cutout).getResultCode(), shadowOf(cutout).getResultIntent());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
