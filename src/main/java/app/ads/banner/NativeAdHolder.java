/*
 * Pairs a loaded native ad with its already rendered view and the container it belongs in; show
 * adds the view to that container on the main thread. The callback fields are plain holders that
 * the AdController methods read and clear, and nothing in this class invokes them.
 */
package app.ads.banner;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdBase;

import app.config.AdController;
import app.shortcut.ThreadUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// A loaded Facebook native ad (or native banner ad) and its rendered view: show() puts the view into the screen's container
public class NativeAdHolder implements AdController {
    public final NativeAdBase ad;
    public final View adView;
    public final ViewGroup container;
    public Function0<Unit> onShown;
    public Function0<Unit> onClicked;

    public NativeAdHolder(NativeAdBase ad, View adView, ViewGroup container) {
        this.ad = ad;
        this.adView = adView;
        this.container = container;
    }

    @Override
    public void show() {
        ThreadUtils.runOnMain(() -> {
            // addView throws IllegalStateException if adView already has a parent, so show should
            // run only once unless the view has been removed first.
            container.addView(adView);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void clearOnClicked() {
        onClicked = null;
    }

    @Override
    public void clearOnShown() {
        onShown = null;
    }

    @Override
    public Function0<Unit> getOnClicked() {
        return onClicked;
    }

    @Override
    public Function0<Unit> getOnShown() {
        return onShown;
    }

    @Override
    public void setOnDismissed(Function0<Unit> callback) {
        onShown = callback;
    }
}
