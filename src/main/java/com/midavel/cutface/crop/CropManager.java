/*
 * Keeps one shared loader instance whose public fields callers set before submitting a LoadTask to
 * its single-thread executor. start creates the instance if needed and replaces any earlier
 * executor, while release shuts the executor down, clears the context and drops the instance.
 * LoadTask chooses resource or URI loading from mMode, loads off the calling thread, and posts the
 * result through the handler to the listener.
 */
package com.midavel.cutface.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CropManager {
   public static int MODE_URI = 1;
   static int MODE_RESOURCE = 2;
   private static CropManager instance;
   public Context context;
   public Uri uri;
   public int maxSize;
   public int mMode = MODE_URI;
   int resId;
   CropCallback listener;
   /**
    * Bound to the looper of the thread that constructs the instance, so start must run on a thread
    * with a looper, and callbacks arrive on that thread.
    */
   final Handler handler = new Handler();
   public ExecutorService executor;

   public CropManager() {
   }

   public static CropManager getInstance() {
      return instance;
   }

   public static void start() {
      if(instance == null) {
         instance = new CropManager();
      }

      if(instance.executor != null) {
         instance.stop();
      }

      instance.executor = Executors.newFixedThreadPool(1);
   }

   public static void release() {
      if(instance != null) {
         instance.stop();
      }

      instance = null;
   }

   private void stop() {
      if(this.executor != null) {
         this.executor.shutdown();
      }

      this.context = null;
   }

   public final void setOnBitmapCropListener(CropCallback callback) {
      this.listener = callback;
   }

   public static final class LoadTask implements Runnable {
      final CropManager manager;

      public LoadTask(CropManager manager) {
         this.manager = manager;
      }

      @Override
      public final void run() {
         // Any mode other than MODE_RESOURCE loads from the URI.
         Bitmap bitmap = this.manager.mMode == CropManager.MODE_RESOURCE?BitmapLoader.loadFromResource(this.manager.context, this.manager.resId, this.manager.maxSize):BitmapLoader.loadFromUri(this.manager.context, this.manager.uri, this.manager.maxSize);
         this.manager.handler.post(new Runnable() {
            @Override
            public final void run() {
               if(LoadTask.this.manager.listener != null) {
                  LoadTask.this.manager.listener.onBitmapReady(bitmap);
               }

            }
         });
      }
   }
}
