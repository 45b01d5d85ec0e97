package com.midavel.cutface.crop;

import android.graphics.Bitmap;

public final class CropManager$1 implements Runnable {
   final CropManager manager;

   public CropManager$1(CropManager manager) {
      this.manager = manager;
   }

   /**
    * Runs on the executor thread; the bitmap is null when loading fails.
    */
   @Override
   public final void run() {
      Bitmap bitmap = this.manager.mMode == CropManager.MODE_RESOURCE?BitmapLoader.loadFromResource(this.manager.context, this.manager.resId, this.manager.maxSize):BitmapLoader.loadFromUri(this.manager.context, this.manager.uri, this.manager.maxSize);
      this.manager.handler.post(new Runnable() {
         // The listener is read at delivery time; if it was cleared in the meantime, the bitmap is
         // dropped.
         @Override
         public final void run() {
            if(CropManager$1.this.manager.listener != null) {
               CropManager$1.this.manager.listener.onBitmapReady(bitmap);
            }

         }
      });
   }
}
