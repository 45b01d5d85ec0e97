package com.selrorex.effect.photo.dbisfu.caepdutilsafo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.File;
import java.security.MessageDigest;

public final class AppUtils {
    // Base64 of the SHA-1 of the app's signing certificate, or "" when it cannot be read.
    public static String getHashKey(Context context) {
        String key = "";
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                for (Signature signature : signatures) {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    key = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                }
            }
        } catch (Exception e) {
            Logger.log("--getHashKey--" + e);
        }
        return key;
    }

    // A content Uri through the app's FileProvider from Android 7, a file Uri before it.
    public static Uri getUriForFile(Context context, String path) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "com.selrorex.effect.photo.dbisfu.fileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
