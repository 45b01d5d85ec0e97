/*
 * Reports whether the app was built debuggable by testing FLAG_DEBUGGABLE in its ApplicationInfo
 * flags.
 */
package app.shortcut;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
