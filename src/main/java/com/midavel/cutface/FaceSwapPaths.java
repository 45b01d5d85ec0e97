/*
 * Builds two directory paths under the external storage root, each ending in a slash, and keeps
 * them as shared static strings.
 */
package com.midavel.cutface;

import android.os.Environment;

public final class FaceSwapPaths {
   public static String diyDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/face_swap/Photosdiy/";
   public static String smallDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/face_swap/Photosmall/";
}
