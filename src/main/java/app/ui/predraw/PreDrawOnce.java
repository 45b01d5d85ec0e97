package app.ui.predraw;

import android.view.View;
import android.view.ViewTreeObserver;

import app.crypto.StringCrypt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Runs the callback once before the next draw of the view, then unregisters itself.
public final class PreDrawOnce implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final Function0<Unit> callback;

    public PreDrawOnce(View view, Function0<Unit> callback) {

        Intrinsics.checkParameterIsNotNull(view, StringCrypt.decrypt(""));
        Intrinsics.checkParameterIsNotNull(callback, StringCrypt.decrypt(""));
        this.view = view;
        this.callback = callback;
        view.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public final boolean onPreDraw() {

        view.getViewTreeObserver().removeOnPreDrawListener(this);
        callback.invoke();
        return true;
    }
}
