/*
 * Thin wrappers over android.util.Log. The level methods write only while the public debugEnabled
 * flag is true, while logException writes regardless of it.
 */
package app.ads;

import android.util.Log;

public final class Logger {
    public static boolean debugEnabled = true;

    private Logger() {
    }

    public static void logVerbose(String tag, String message) {
        if (debugEnabled) Log.v(tag, message);
    }

    public static void logDebug(String tag, String message) {
        if (debugEnabled) Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        if (debugEnabled) Log.i(tag, message);
    }

    public static void logWarn(String tag, String message) {
        if (debugEnabled) Log.w(tag, message);
    }

    public static void logError(String tag, String message) {
        if (debugEnabled) Log.e(tag, message);
    }

    public static void logException(String tag, Throwable error) {
        // String.valueOf turns a null message into the text "null", so Log.e still gets a string
        // along with the stack trace.
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }
}
