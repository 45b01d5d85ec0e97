/*
 * Receives the loaded bitmap, which is null when loading failed.
 */
package com.midavel.cutface.crop;

import android.graphics.Bitmap;

public interface CropCallback {
   void onBitmapReady(Bitmap bitmap);
}
