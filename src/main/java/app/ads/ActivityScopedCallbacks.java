package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.crypto.StringCrypt;

import kotlin.jvm.internal.Intrinsics;

public class ActivityScopedCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity watchedActivity;

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (Intrinsics.areEqual(activity, this.watchedActivity)) {
            onWatchedActivityDestroyed();
            this.watchedActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    public ActivityScopedCallbacks(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringCrypt.decrypt(""));
        this.watchedActivity = activity;
        this.watchedActivity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void onWatchedActivityPaused() {
    }

    public void onWatchedActivityDestroyed() {
        throw null;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (Intrinsics.areEqual(activity, this.watchedActivity)) {
            onWatchedActivityPaused();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
