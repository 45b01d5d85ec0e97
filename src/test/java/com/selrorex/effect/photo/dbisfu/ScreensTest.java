/*
 * Robolectric end-to-end tests of the photo screens. Each test opens an activity, taps its views
 * and follows the intent it starts to the next screen. External storage points at one temporary
 * directory that is emptied and recreated before every test, and photo writes solid-colour JPEGs
 * into it. MediaStoreProvider answers MediaStore queries from its static photos array. The static
 * helpers photo, waitUntil, open, nextScreen and tapRow are also used by CutoutTest. Asynchronous
 * work is awaited by advancing the main looper again and again until a condition holds, and the
 * looper is drained after each test.
 */
package com.selrorex.effect.photo.dbisfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.applib.ratedialog.RateDialog;
import com.midavel.cutface.activity.NewCutoutActivity;
import com.selrorex.effect.photo.dbisfu.caepdadapter.FilterAdaptercaepd;
import com.selrorex.effect.photo.dbisfu.caepdactivity.MainActivitycaepd;
import com.selrorex.effect.photo.dbisfu.caepdactivity.MyCreationActivitycaepd;
import com.selrorex.effect.photo.dbisfu.caepdactivity.PhotoDirListActivitycaepd;
import com.selrorex.effect.photo.dbisfu.caepdactivity.PhotoEditActivitycaepd;
import com.selrorex.effect.photo.dbisfu.caepdactivity.PhotoPreActivitycaepd;
import com.selrorex.effect.photo.dbisfu.caepdactivity.PhotoSelectActivitycaepd;
import com.selrorex.effect.photo.dbisfu.caepdactivity.SaveSuccessActivitycaepd;
import com.selrorex.effect.photo.dbisfu.caepdsticker.view.sticker.StickerView;
import com.selrorex.effect.photo.dbisfu.caepdutilsafo.StoragePaths;
import com.selrorex.effect.photo.dbisfu.model.ItemList;
import com.selrorex.effect.photo.dbisfu.model.PhotoItem;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The photo screens as a user runs them from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** The device's MediaStore images: two photos in two albums. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so a test can fill the paths before Robolectric creates the provider; two
         * entries give two rows, each in its own bucket.
         */
        static final String[] photos = new String[2];

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows are filled by position into the caller's projection, so they fit a projection
            // of path, bucket id and bucket name in that order, like the one MediaStoreHelpercaepd
            // builds. Selection and sort order are ignored, so no GIF filter or date sort applies.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < photos.length; i++) {
                // Row 0 lands in bucket0 named Album 0 and row 1 in bucket1 named Album 1, which
                // gives two albums.
                cursor.addRow(new Object[] {photos[i], "bucket" + i, "Album " + i});
            }
            return cursor;
        }

        /**
         * Returning true reports the provider as loaded; writes are ignored, with insert returning
         * null and delete and update reporting 0 rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** One external storage for every test, as the app's storage paths and FileProvider keep theirs. */
    static final Path storage = Paths.get(System.getProperty("java.io.tmpdir"), "photo-cutout-storage");

    @Before
    public void grantPermissions() {
        deleteAll(storage.toFile());  // each test starts with empty storage
        storage.toFile().mkdirs();
        // From here on Environment.getExternalStorageDirectory returns this directory, which is
        // where photo writes its files.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        // Camera and storage permissions are granted up front, so the screens' permission checks
        // pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Depth first, so children are removed before their parent, because a non-empty directory
     * cannot be deleted; listFiles returns null for a plain file or a missing path, which ends the
     * recursion.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteAll(children[i]);
        }
        file.delete();
    }

    @After
    public void runWhatTheLastTapPosted() {
        // ButterKnife's click debouncing is static and is lifted by a post to the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Puts a named photo at the root of external storage.
     */
    static File photo(String name, int color) throws Exception {
        return photo(new File(Environment.getExternalStorageDirectory(), name), color);
    }

    /**
     * Writes a 60 by 40 JPEG of one colour at quality 90 to the given file, overwriting it, and
     * returns that file.
     */
    static File photo(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds, each moving the main looper's clock on by 100 ms and then sleeping 10
        // ms of real time so background threads can progress. If the condition never holds, the
        // final assert fails after about 50 seconds of looper time and 5 of sleep.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));  // runs the frames too
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Builds the activity with the given intent, where null means a default intent, and drives
        // it to the resumed, visible state so its views can be found and clicked.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    static Intent nextScreen(Activity from) throws InterruptedException {
        // Peeking leaves the intent queued while waiting; getNextStartedActivity then removes it,
        // so the next call sees the following start.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        waitUntil(() -> {
            list.scrollToPosition(position);  // again, as a banner that loads may push the row out
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Only a bound holder has an itemView to click, which is why the wait for the holder comes
        // first.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void galleryListsAlbumsAndPhotosAndATapOpensTheCutOut() throws Exception {
        // The paths are set before the provider is registered under the MediaStore authority, so
        // the gallery's query returns these two files.
        MediaStoreProvider.photos[0] = photo("a.jpg", Color.RED).getPath();
        MediaStoreProvider.photos[1] = photo("b.jpg", Color.BLUE).getPath();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        MainActivitycaepd main = open(MainActivitycaepd.class, null);
        main.findViewById(R.id.iv_gallery).performClick();

        PhotoDirListActivitycaepd dirs = open(PhotoDirListActivitycaepd.class, nextScreen(main));
        RecyclerView albums = dirs.findViewById(R.id.rv_dirs);
        waitUntil(() -> albums.getAdapter().getItemCount() == 3);  // "All" and the two albums
        // Row 0 is the All album, so its grid must hold both photos.
        tapRow(albums, 0);

        // Opened with a null intent, the select screen has no album; the next line opens it with
        // the intent the album list started.
        assertEquals(0, ((RecyclerView) open(PhotoSelectActivitycaepd.class, null).findViewById(R.id.rv_photo)).getChildCount());  // no album: empty
        PhotoSelectActivitycaepd select = open(PhotoSelectActivitycaepd.class, nextScreen(dirs));
        RecyclerView grid = select.findViewById(R.id.rv_photo);
        assertEquals(2, grid.getAdapter().getItemCount());
        tapRow(grid, 1);
        Intent cutout = nextScreen(select);
        assertEquals(NewCutoutActivity.class.getName(), cutout.getComponent().getClassName());
        // Grid row 1 is photos[1], because the provider ignores the sort order and returns rows in
        // array order.
        assertEquals(MediaStoreProvider.photos[1], cutout.getStringExtra("path"));
    }

    @Test
    public void cameraPhotoGoesToTheCutOut() throws Exception {
        MainActivitycaepd main = open(MainActivitycaepd.class, null);
        main.findViewById(R.id.iv_camera).performClick();
        Intent capture = nextScreen(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera is only told where to write. The test writes the shot itself under that URI's
        // last path segment at the storage root, then reports success with no data intent, so the
        // main screen must remember the output path it handed out.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = photo(output.getLastPathSegment(), Color.GREEN);
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(shot.getPath(), nextScreen(main).getStringExtra("path"));

        // Again, with the app's process killed while the camera is in front
        ActivityController<MainActivitycaepd> before = Robolectric.buildActivity(MainActivitycaepd.class).setup();
        before.get().findViewById(R.id.iv_camera).performClick();
        capture = nextScreen(before.get());
        shot = photo(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment(), Color.GREEN);
        Bundle saved = new Bundle();
        // Saving state after pause and stop, then building a fresh activity from that bundle,
        // imitates the process dying while the camera is open. The result must still lead to the
        // same shot, so the pending output path has to be kept in saved state.
        before.pause().stop().saveInstanceState(saved);
        main = Robolectric.buildActivity(MainActivitycaepd.class).setup(saved).get();
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(shot.getPath(), nextScreen(main).getStringExtra("path"));
    }

    @Test
    public void editorAddsStickerAndFrameReplacesThePhotoAndSavesAJpeg() throws Exception {
        Intent intent = new Intent(app, PhotoEditActivitycaepd.class).putExtra("imagurl", photo("face.jpg", Color.RED).getPath());
        PhotoEditActivitycaepd editor = open(PhotoEditActivitycaepd.class, intent);
        RecyclerView items = editor.findViewById(R.id.rv_sucai);
        StickerView stickers = editor.findViewById(R.id.sv);
        // Items are loaded asynchronously, so the count is awaited rather than read at once.
        waitUntil(() -> items.getAdapter().getItemCount() == 2);  // the faces in assets/face
        tapRow(items, 0);
        waitUntil(() -> stickers.currentSticker != null);
        // The face sticker is kept so the frame tap below can be shown to replace it as the
        // current sticker.
        StickerView.Sticker face = stickers.currentSticker;

        // The magic button switches the list to FilterAdaptercaepd, so the wait checks the adapter
        // type and not just the count, which is 2 in both lists.
        editor.findViewById(R.id.ll_magic).performClick();
        waitUntil(() -> items.getAdapter() instanceof FilterAdaptercaepd
                && items.getAdapter().getItemCount() == 2);  // the frames in assets/smoke_colors
        tapRow(items, 1);
        waitUntil(() -> stickers.currentSticker != face);

        editor.findViewById(R.id.iv_add_img).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File replacement = photo("new.jpg", Color.BLUE);
        // The picked photo goes on to a crop screen. Running UCropActivity on that intent and
        // returning its result replaces the photo, after which the original file must be gone.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(replacement)));
        Intent crop = shadowOf(editor).getNextStartedActivity();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(editor).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertFalse(new File(intent.getStringExtra("imagurl")).exists());

        // The save button writes a JPEG under StoragePaths.photoDir and opens the success screen
        // with its path. Sharing from there starts a chooser whose inner intent carries the file
        // as EXTRA_STREAM.
        editor.findViewById(R.id.iv_right).performClick();
        Intent success = nextScreen(editor);
        File saved = new File(success.getStringExtra("path"));
        assertTrue(saved.getPath().startsWith(StoragePaths.photoDir) && saved.length() > 0);
        SaveSuccessActivitycaepd done = open(SaveSuccessActivitycaepd.class, success);
        done.findViewById(R.id.share_01).performClick();
        Intent share = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertNotNull(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveOffersTheRatingOnceAndFiveStarsOpenTheStorePage() throws Exception {
        new File(StoragePaths.photoDir).mkdirs();
        File saved = photo(new File(StoragePaths.photoDir + "saved.jpg"), Color.GREEN);
        Intent success = new Intent(app, SaveSuccessActivitycaepd.class).putExtra("path", saved.getPath());  // as the editor's save
        SaveSuccessActivitycaepd done = open(SaveSuccessActivitycaepd.class, success);
        // The success screen shows the rating dialog as soon as it opens.
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        RatingBar stars = rate.ratingBar;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and up at the far right edge of the bar, at half its height, selects the
            // highest star. The next started activity must then view this package's store page,
            // and the dialog must close.
            stars.dispatchTouchEvent(MotionEvent.obtain(now, now, action, stars.getWidth() - 1, stars.getHeight() / 2f, 0));
        }
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(done).getNextStartedActivity().getData());
        assertFalse(rate.isShowing());

        // A second success screen leaves the number of dialogs ever shown at 1, so the rating is
        // offered only once.
        open(SaveSuccessActivitycaepd.class, success);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void myCreationsListsPreviewsSharesAndDeletes() throws Exception {
        File dir = new File(StoragePaths.photoDir);
        dir.mkdirs();
        // One JPEG in the photo folder must give the creations grid exactly one item.
        photo(new File(dir, "1.jpg"), Color.YELLOW);
        MainActivitycaepd main = open(MainActivitycaepd.class, null);
        main.findViewById(R.id.iv_creation).performClick();
        MyCreationActivitycaepd creations = open(MyCreationActivitycaepd.class, nextScreen(main));
        RecyclerView grid = creations.findViewById(R.id.rv);
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        tapRow(grid, 0);

        Intent preview = nextScreen(creations);
        PhotoPreActivitycaepd pre = open(PhotoPreActivitycaepd.class, preview);
        pre.findViewById(R.id.iv_right).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(pre).getNextStartedActivity().getAction());
        // Deleting in the preview removes the file, and returning the preview's result to the
        // creations screen must empty its grid.
        pre.findViewById(R.id.iv_delete).performClick();
        assertFalse(new File(dir, "1.jpg").exists());
        shadowOf(creations).receiveResult(preview, shadowOf(pre).getResultCode(), shadowOf(pre).getResultIntent());
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void backOnMainAsksBeforeLeaving() {
        MainActivitycaepd main = open(MainActivitycaepd.class, null);
        // Back shows the exit dialog instead of finishing; OK finishes the activity only once the
        // main looper's posted work has run.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPhotoAfterTheGridsAdSlotOpensThatPhoto() throws Exception {
        ItemList album = new ItemList();
        // With 14 photos and an ad after the first 12, photos 0 to 11 sit at rows 0 to 11, the ad
        // at row 12, and photos 12 and 13 at rows 13 and 14.
        for (int i = 0; i < 14; i++) {
            album.photos.add(new PhotoItem("/photos/" + i + ".jpg"));
        }
        PhotoSelectActivitycaepd select = open(PhotoSelectActivitycaepd.class,
                new Intent(app, PhotoSelectActivitycaepd.class).putExtra("data", album));
        RecyclerView grid = select.findViewById(R.id.rv_photo);
        assertEquals(15, grid.getAdapter().getItemCount());  // an ad after every 12 photos
        // Row 13 is the first row past the ad slot, so it must open photo 12, not photo 13.
        tapRow(grid, 13);
        assertEquals("/photos/12.jpg", nextScreen(select).getStringExtra("path"));
    }

    @Test
    public void editorLeavesWhenThePhotoCannotBeRead() throws Exception {
        // A path with no file behind it makes the editor show the failure toast and finish, which
        // the wait and the assert below check in that order.
        PhotoEditActivitycaepd editor = open(PhotoEditActivitycaepd.class,
                new Intent(app, PhotoEditActivitycaepd.class).putExtra("imagurl", "/missing.jpg"));
        waitUntil(editor::isFinishing);
        assertEquals(app.getString(R.string.image_select_fail), ShadowToast.getTextOfLatestToast());
    }
}
