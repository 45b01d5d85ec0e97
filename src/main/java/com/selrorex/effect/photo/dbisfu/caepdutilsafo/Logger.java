/*
 * Writes a debug message to the Android log under one fixed tag.
 */
package com.selrorex.effect.photo.dbisfu.caepdutilsafo;

import android.util.Log;

public final class Logger {
    public static void log(String message) {
        Log.d("PhotoCutOut", message);
    }
}
