/*
 * runOnMain invokes the action at once when called on the main thread, and otherwise posts it to a
 * main-looper Handler. runDelayed and execute share one background scheduled thread, so their
 * tasks never run in parallel.
 */
package app.shortcut;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

public final class ThreadUtils {
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void runOnMain(Function0<?> action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke();
        } else {
            mainHandler.post(action::invoke);
        }
    }

    public static Future<Object> runDelayed(long delayMillis, Function0<?> action) {
        // The returned Future yields the action's result, or lets the caller cancel the action
        // before it runs.
        return executor.schedule(() -> (Object) action.invoke(), delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void execute(Function0<?> action) {
        executor.execute(action::invoke);
    }
}
