/*
 * Loads the device's MediaStore images through a loader and hands them to a callback as a list of
 * albums. onCreateLoader builds a CursorLoader over external images, newest DATE_ADDED first.
 * onLoadFinished walks the cursor once, adding each photo to an All album and to the album for its
 * bucket id. It then reports All followed by the bucket albums. The caller starts the loader
 * through its own LoaderManager, and the callback runs on each finished load.
 */
package com.selrorex.effect.photo.dbisfu.caepdutilsafo;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.selrorex.effect.photo.dbisfu.model.ItemList;
import com.selrorex.effect.photo.dbisfu.model.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Reads the MediaStore images, newest first, grouped into albums by bucket.
public final class MediaStoreHelpercaepd {

    public interface OnResultCallback {
        void onResult(List<ItemList> directories);
    }

    public static class PhotoDirLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        private final Context context;
        private final OnResultCallback callback;

        public PhotoDirLoaderCallbacks(Context context, OnResultCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        // "show_gif" false leaves GIFs out.
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            String selection = null;
            String[] selectionArgs = null;
            // A null Bundle counts as show_gif false, so GIFs are excluded unless the caller
            // passes true; the MIME type is bound through a placeholder rather than written into
            // the selection.
            if (args == null || !args.getBoolean("show_gif", false)) {
                selection = MediaStore.Images.Media.MIME_TYPE + "!=?";
                selectionArgs = new String[]{"image/gif"};
            }
            return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        }

        // The first album holds every photo, so the list is never empty.
        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            ItemList all = new ItemList();
            all.group = "All";
            // LinkedHashMap keeps albums in the order their first row appears; since rows come
            // newest first, albums end up ordered by their newest photo.
            Map<String, ItemList> albums = new LinkedHashMap<>();
            // A null or empty cursor skips the loop and yields a single empty All album whose
            // label stays null.
            if (cursor != null && cursor.moveToFirst()) {
                // Indexes are looked up once per load; getColumnIndexOrThrow throws if the
                // projection lacks one of these columns.
                int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                do {
                    PhotoItem photo = new PhotoItem(cursor.getString(pathColumn));
                    String bucket = cursor.getString(bucketColumn);
                    ItemList album = albums.get(bucket);
                    // The first row seen for a bucket is its newest photo, so that path becomes
                    // the album cover, and the album name is read only at that point.
                    if (album == null) {
                        album = new ItemList();
                        album.group = cursor.getString(nameColumn);
                        album.label = photo.path;
                        albums.put(bucket, album);
                    }
                    album.photos.add(photo);
                    // The same PhotoItem object goes into both its album and All.
                    all.photos.add(photo);
                } while (cursor.moveToNext());
            }
            if (!all.photos.isEmpty()) {
                all.label = all.photos.get(0).path;
            }
            List<ItemList> directories = new ArrayList<>();
            directories.add(all);
            directories.addAll(albums.values());
            callback.onResult(directories);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }
}
