/*
 * Static helpers for decoding bitmaps with little memory. They cover bounds-only decodes, a
 * subsampled decode that picks its sample size from those bounds, orientation lookups from EXIF
 * and from a content provider, asset or file decoding, a content-URI path lookup and a matrix
 * scale. BitmapLoader passes the options from a bounds pass straight into decodeSampledBitmap, so
 * the two must be called in that order on separate streams.
 */
package com.midavel.cutface.crop;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BitmapUtils {
   /**
    * With inJustDecodeBounds set, only outWidth and outHeight are filled; the decoder normally
    * returns no bitmap, so the recycle is only a guard.
    */
   public static BitmapFactory.Options decodeResourceBounds(Resources res, int resId) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
      if(bitmap != null && !bitmap.isRecycled()) {
         bitmap.recycle();
      }

      return options;
   }

   /**
    * Consumes the stream, so callers must open a new one before decoding pixels.
    */
   public static BitmapFactory.Options decodeBounds(InputStream inputStream) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(inputStream, null, options);
      return options;
   }

   /**
    * The sample size is the larger of the rounded height and width ratios, for example 4000x3000
    * against 1500x1500 gives round(2.67)=3 and round(2.0)=2, so 3. Images no larger than the
    * request decode at full size, and the passed options object is changed in place.
    */
   public static Bitmap decodeSampledBitmap(InputStream is, BitmapFactory.Options options, int reqWidth, int reqHeight) {
      int height = options.outHeight;
      int width = options.outWidth;
      int inSampleSize = 1;
      if(height > reqHeight || width > reqWidth) {
         int heightRatio = Math.round((float)height / (float)reqHeight);
         int widthRatio = Math.round((float)width / (float)reqWidth);
         inSampleSize = heightRatio > widthRatio?heightRatio:widthRatio;
      }

      options.inSampleSize = inSampleSize;
      options.inJustDecodeBounds = false;
      options.inPurgeable = true;
      options.inInputShareable = true;

      try {
         return BitmapFactory.decodeStream(is, null, options);
      } catch (OutOfMemoryError e) {
         // On an OutOfMemoryError, one more try at the next sample size, from the stream's start.
         options.inSampleSize += 1;
         // A file stream is rewound through its channel and any other stream is reset; if the
         // rewind fails, the second decode still runs.
         try {
            if(is instanceof FileInputStream) {
               ((FileInputStream)is).getChannel().position(0);
            } else {
               is.reset();
            }
         } catch (IOException ignored) {
         }
         return BitmapFactory.decodeStream(is, null, options);
      }
   }

   /**
    * Maps the three EXIF rotation constants to degrees; every other value, including normal and
    * flipped orientations, gives 0.
    */
   public static float exifToDegrees(int exifOrientation) {
      return exifOrientation == ExifInterface.ORIENTATION_ROTATE_90?90.0F:(exifOrientation == ExifInterface.ORIENTATION_ROTATE_180?180.0F:(exifOrientation == ExifInterface.ORIENTATION_ROTATE_270?270.0F:0.0F));
   }

   /**
    * Returns the orientation column of the first row, or -1 when the query throws SQLiteException,
    * returns no cursor or has no rows. The cursor is closed in every case, and other exceptions
    * reach the caller, where loadFromUri falls back to EXIF.
    */
   public static int queryOrientation(Context context, Uri sourceUri) {
      String[] colNames = new String[]{"orientation"};
      Cursor cursor = null;

      try {
         try {
            cursor = context.getContentResolver().query(sourceUri, colNames, null, null, null);
         } catch (SQLiteException e) {
            return -1;
         }

         if(cursor == null || !cursor.moveToFirst()) {
            return -1;
         }

         return cursor.getInt(0);
      } finally {
         if(cursor != null && !cursor.isClosed()) {
            cursor.close();
         }

      }
   }

   /**
    * Decodes at full size with no bounds pass; inJustDecodeBounds is set and then cleared, so only
    * the cleared value counts. Names containing "key" are read from assets byte by byte, while
    * other names are tried as an asset first and then as a file path; null is returned when
    * nothing decodes.
    */
   public static Bitmap decodeAsset(Resources resources, String s) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      options.inSampleSize = 1;
      options.inPurgeable = true;
      options.inInputShareable = true;
      options.inJustDecodeBounds = false;
      Bitmap bitmap = null;
      if(s.contains("key")) {
         // Assets whose name contains "key" are stored XOR-obfuscated
         try {
            InputStream stream = resources.getAssets().open(s);
            List<Byte> temp = new ArrayList<>();

            int len;
            while((len = stream.read()) >= 0) {
               // Each byte read is XORed with the same constant before decoding.
               temp.add((byte)(len ^ 99));
            }

            // Copies the list of boxed bytes into a primitive array for decodeByteArray.
            byte[] bytes = new byte[temp.size()];
            Iterator<Byte> iterator = temp.iterator();

            for(len = 0; iterator.hasNext(); ++len) {
               bytes[len] = iterator.next();
            }

            bitmap = BitmapFactory.decodeByteArray(bytes, 0, temp.size(), options);
            stream.close();
            return bitmap;
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         try {
            InputStream stream = resources.getAssets().open(s);
            bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
         } catch (IOException e) {
            // Not an asset: try it as a file path
            try {
               File file = new File(s);
               FileInputStream fis = new FileInputStream(file);
               if(file.exists()) {
                  bitmap = BitmapFactory.decodeStream(fis, null, options);
               }
               fis.close();
            } catch (Exception ex) {
               ex.printStackTrace();
            }
         }
      }
      return bitmap;
   }

   /**
    * Reads the _data column of the first row; it returns an empty string when there is no cursor
    * or no row, and getColumnIndexOrThrow throws when the column is absent.
    */
   public static String getDataPath(Context context, Uri contentUri) {
      String[] proj = new String[]{"_data"};
      String data = "";
      Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
      if(cursor != null && cursor.moveToFirst()) {
         int column_index = cursor.getColumnIndexOrThrow("_data");
         data = cursor.getString(column_index);
      }

      if(cursor != null && !cursor.isClosed()) {
         cursor.close();
      }

      return data;
   }

   /**
    * Scales both sides by the given value through a matrix without filtering, so 0.5 turns 800x600
    * into 400x300. The input is recycled only when a different bitmap comes back.
    */
   public static Bitmap scaleBitmap(Bitmap bitmap, float value) {
      if(bitmap == null) {
         return null;
      } else {
         int w = bitmap.getWidth();
         int h = bitmap.getHeight();
         Matrix matrix = new Matrix();
         matrix.preScale(value, value);
         Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
         if(resizeBmp.equals(bitmap)) {
            return resizeBmp;
         } else {
            bitmap.recycle();
            return resizeBmp;
         }
      }
   }
}
