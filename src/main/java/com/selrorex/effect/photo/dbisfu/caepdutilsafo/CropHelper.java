package com.selrorex.effect.photo.dbisfu.caepdutilsafo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.selrorex.effect.photo.dbisfu.caepdactivity.PhotoEditActivitycaepd;
import com.midavel.cutface.activity.NewCutoutActivity;

import java.io.File;

// Hands a chosen photo to the cut-out screen, and its result on to the editor.
public final class CropHelper {
    private static final int cutoutRequestCode = 0x520;

    public static void startCrop(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, NewCutoutActivity.class);
        intent.putExtra("path", uri.getPath());
        intent.putExtra("uri", uri.toString());
        activity.startActivityForResult(intent, cutoutRequestCode);
    }

    // The cut-out screen returns 0x521 once the face is cut, and 0x1024 once it is saved.
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != cutoutRequestCode || data == null) return;
        if (resultCode == 0x521 || resultCode == 0x1024) {
            Intent intent = new Intent(activity, PhotoEditActivitycaepd.class);
            intent.putExtra("imagurl", data.getStringExtra("path"));
            activity.startActivity(intent);
        }
    }

    // A new file for uCrop's output, beside the camera's photos.
    public static Uri createCropOutputUri() {
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop_" + System.currentTimeMillis() + ".jpg"));
    }
}
