package com.midavel.cutface.crop;

import android.graphics.Bitmap;

public final class CropHelpers$1 implements CropCallback {
   final CropCallback callback;

   public CropHelpers$1(CropCallback callback) {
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
