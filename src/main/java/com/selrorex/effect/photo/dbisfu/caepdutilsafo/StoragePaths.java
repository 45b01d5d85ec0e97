package com.selrorex.effect.photo.dbisfu.caepdutilsafo;

import android.os.Environment;

public final class StoragePaths {
    // The trailing slash lets callers append a file name directly, as with FaceSwapPaths.
    public static String photoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhotoCutOut/";
}
