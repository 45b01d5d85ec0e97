/*
 * Writes edited photos into the app's photo folder and removes photos, keeping the MediaStore in
 * step with each file change.
 */
package com.selrorex.effect.photo.dbisfu.caepdutilsafo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class MediaUtils {
    // Writes the bitmap as a JPEG named name into StoragePaths.photoDir and tells the media scanner.
    public static void saveBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        File dir = new File(StoragePaths.photoDir);
        // mkdirs is tried only when the folder is missing; a failed create throws before any file
        // is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the JPEG maximum, and a file of the same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    // Deletes the file and its MediaStore row.
    public static void deleteFile(Context context, File file) {
        if (file.exists()) {
            file.delete();
        }
        // The row is matched on its DATA column by absolute path, so it is removed even when the
        // file was already gone.
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
    }
}
