package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.crypto.StringCrypt;

import kotlin.jvm.internal.Intrinsics;

public abstract class EmptyLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringCrypt.decrypt("E18="));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringCrypt.decrypt("E18="));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(activity, StringCrypt.decrypt("E18="));
        Intrinsics.checkParameterIsNotNull(bundle, StringCrypt.decrypt("E14="));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringCrypt.decrypt("E18="));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, StringCrypt.decrypt("E18="));
    }
}
