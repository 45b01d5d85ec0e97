/*
 * Keeps process-wide static state for the ad code: the Application passed to init, the
 * RemoteConfig given to setConfig, and the activity most recently created or resumed, tracked
 * through lifecycle callbacks registered in init. init must run before getApplication or
 * getInstallerPackage is used, since both read the application field. getConfig returns null until
 * setConfig runs.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.config2.RemoteConfig;

// Holds the application, its config and the activity in front, for the ad code; each screen in front runs the refresh loop again
public final class AdsManager {
    public static final AdsManager INSTANCE = new AdsManager();
    private static Application application;
    private static Activity foregroundActivity;
    private static RemoteConfig config;

    private AdsManager() {
    }

    public static void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new EmptyLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                foregroundActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                foregroundActivity = activity;
                AdManager.startRefreshLoop();
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The field is cleared only when the destroyed activity is still the one held, so
                // a screen that has already replaced it stays recorded.
                if (foregroundActivity == activity) {
                    foregroundActivity = null;
                }
            }
        });
    }

    public static void setConfig(RemoteConfig remoteConfig) {
        config = remoteConfig;
    }

    public static Application getApplication() {
        return application;
    }

    public static Activity getForegroundActivity() {
        return foregroundActivity;
    }

    public static RemoteConfig getConfig() {
        return config;
    }

    public static String getInstallerPackage() {
        // Asks the package manager about this app's own package name; if init has not run,
        // application is null and this throws NullPointerException.
        return application.getPackageManager().getInstallerPackageName(application.getPackageName());
    }
}
