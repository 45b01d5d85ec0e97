/*
 * Converts density-independent pixels to pixels, rounding to the nearest value: 10dp at density
 * 1.5 gives 15.
 */
package com.midavel.cutface.crop;

import android.content.Context;

public final class DensityUtils {
   public static int dpToPx(Context context, float dpValue) {
      float density = context.getResources().getDisplayMetrics().density;
      return (int)(dpValue * density + 0.5F);
   }
}
