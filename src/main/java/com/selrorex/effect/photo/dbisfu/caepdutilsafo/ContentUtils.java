/*
 * Resolves a Uri to a file path by querying only the MediaStore DATA column and reading the first
 * row.
 */
package com.selrorex.effect.photo.dbisfu.caepdutilsafo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ContentUtils {
    // The _data column of the first row that the query finds, or null.
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) return null;
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor and accepts a null one. getColumnIndexOrThrow
        // throws IllegalArgumentException if the provider lacks the column.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }
}
