package com.midavel.cutface.crop;

import android.graphics.Bitmap;

/**
 * Holds the callback that hands a loaded bitmap on once the shared manager is released.
 */
public final class CropHelpers {
   public static final class ReleasingCallback implements CropCallback {
      final CropCallback callback;

      public ReleasingCallback(CropCallback callback) {
         this.callback = callback;
      }

      /**
       * Releases the shared manager before forwarding, so the callback may start a new one.
       */
      @Override
      public final void onBitmapReady(Bitmap bitmap) {
         CropManager.release();
         this.callback.onBitmapReady(bitmap);
      }
   }
}
