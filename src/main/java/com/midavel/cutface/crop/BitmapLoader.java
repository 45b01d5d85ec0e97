/*
 * Loads a bitmap from a content or file URI, or from a raw resource, no larger than a requested
 * size. A URI load first finds a rotation: the EXIF orientation for file URIs, or the provider's
 * orientation column for content URIs, falling back to the EXIF data of the provider's file path.
 * Each load decodes the bounds, then decodes a subsampled bitmap through BitmapUtils, and then
 * rotateAndScale rotates and shrinks it. Failures print a stack trace and return null.
 */
package com.midavel.cutface.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;

public final class BitmapLoader {
   /**
    * Read by loadFromUri to cap target sizes above 1200: a value of 64 or less gives 1200, a value
    * up to 192 gives at most 1500, and a value above 192 gives at most 2000.
    */
   public static int deviceCapacity = 192;

   public static Bitmap loadFromUri(Context context, Uri sourceUri, int targetSize) {
      // A value of -1 marks that no orientation was found; rotateAndScale skips rotation for both
      // -1 and 0.
      int orientation = -1;
      if(sourceUri == null) {
         return null;
      } else {
         String scheme = sourceUri.getScheme();
         // A URI with any other scheme, or with none, keeps the orientation at -1.
         if(scheme != null) {
            if(scheme.equalsIgnoreCase("file")) {
               try {
                  orientation = (int)BitmapUtils.exifToDegrees((new ExifInterface(sourceUri.getPath())).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
               } catch (Exception ignored) {
               }
            } else if(scheme.equalsIgnoreCase("content")) {
               try {
                  orientation = BitmapUtils.queryOrientation(context, sourceUri);
               } catch (Exception e) {
                  // Fall back to reading the EXIF data of the underlying file
                  try {
                     String filePath = BitmapUtils.getDataPath(context, sourceUri);
                     orientation = (int)BitmapUtils.exifToDegrees((new ExifInterface(filePath)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                  } catch (Exception ignored) {
                  }
               }
            }
         }

         InputStream is = null;
         try {
            // For example, 1800 at the default capacity of 192 becomes 1500, while 1400 stays as
            // it is unless the capacity is 64 or less.
            if(targetSize > 1200) {
               if(deviceCapacity <= 64) {
                  targetSize = 1200;
               } else if(deviceCapacity <= 192 && targetSize > 1500) {
                  targetSize = 1500;
               } else if(deviceCapacity > 192 && targetSize > 2000) {
                  targetSize = 2000;
               }
            }

            is = context.getContentResolver().openInputStream(sourceUri);
            // The bounds pass consumes the stream, so a fresh stream is opened for the pixel
            // decode.
            BitmapFactory.Options bounds = BitmapUtils.decodeBounds(is);
            is.close();
            is = context.getContentResolver().openInputStream(sourceUri);
            Bitmap resizedBitmap = BitmapUtils.decodeSampledBitmap(is, bounds, targetSize, targetSize);
            is.close();
            return rotateAndScale(resizedBitmap, orientation, targetSize);
         } catch (Exception e) {
            e.printStackTrace();
            // Closes whichever stream was open when the failure happened, since the normal close
            // calls are skipped on this path.
            closeStream(is);
            return null;
         }
      }
   }

   /**
    * Uses the same two-pass decode as loadFromUri, but reads the bounds by resource ID and applies
    * no size caps and no rotation.
    */
   public static Bitmap loadFromResource(Context context, int resId, int requestedSize) {
      BitmapFactory.Options bounds = BitmapUtils.decodeResourceBounds(context.getResources(), resId);

      InputStream is = null;
      try {
         is = context.getResources().openRawResource(resId);
         Bitmap loadedBitmap = BitmapUtils.decodeSampledBitmap(is, bounds, requestedSize, requestedSize);
         is.close();
         return rotateAndScale(loadedBitmap, 0, requestedSize);
      } catch (Exception e) {
         e.printStackTrace();
         closeStream(is);
         return null;
      }
   }

   private static void closeStream(InputStream is) {
      try {
         if(is != null) {
            is.close();
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Rotates unless the orientation is -1 or 0, then shrinks the bitmap so its longer side equals
    * maxResolution when it reaches that size, keeping the aspect ratio. Any input bitmap that gets
    * replaced is recycled, so callers must not reuse it.
    */
   private static Bitmap rotateAndScale(Bitmap bitmap, int orientation, int maxResolution) throws Exception {
      if(bitmap == null) {
         return null;
      } else {
         if(orientation != -1 && orientation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(orientation, bitmap.getWidth(), bitmap.getHeight());
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if(rotatedBitmap != bitmap && !bitmap.isRecycled()) {
               bitmap.recycle();
            }

            bitmap = rotatedBitmap;
         }

         int targetWidth = bitmap.getWidth();
         int targetHeight = bitmap.getHeight();
         // For example, 3000x2000 at 1500 gives a ratio of 1.5, a width of 1500 and a height of
         // 1000; square images take the else branch.
         if(bitmap != null && Math.max(bitmap.getWidth(), bitmap.getHeight()) >= maxResolution) {
            float aspectRatio = (float)bitmap.getWidth() / bitmap.getHeight();
            if(aspectRatio > 1.0F) {
               if(targetWidth > maxResolution) {
                  targetWidth = maxResolution;
               }

               targetHeight = (int)(targetWidth / aspectRatio);
            } else {
               if(targetHeight > maxResolution) {
                  targetHeight = maxResolution;
               }

               targetWidth = (int)(targetHeight * aspectRatio);
            }
         }

         Bitmap scaledBitmap;
         try {
            // Each OutOfMemoryError retries at 90%, then 80%, then 60% of the target size; a
            // failure at 60% is thrown to the caller as an Error.
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
         } catch (OutOfMemoryError e) {
            // Retry at progressively smaller sizes
            float factor = 0.9F;

            try {
               scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int)(targetWidth * factor), (int)(targetHeight * factor), true);
            } catch (OutOfMemoryError e1) {
               factor = 0.8F;

               try {
                  scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int)(targetWidth * factor), (int)(targetHeight * factor), true);
               } catch (OutOfMemoryError e2) {
                  factor = 0.6F;
                  scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int)(targetWidth * factor), (int)(targetHeight * factor), true);
               }
            }
         }

         // createScaledBitmap returns the same object when the size is unchanged, and that object
         // must not be recycled.
         if(bitmap != scaledBitmap) {
            bitmap.recycle();
         }

         return scaledBitmap;
      }
   }
}
