package app.ads.banner;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdBase;

import app.config.AdController;
import app.shortcut.ThreadUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// A loaded Facebook native ad (or native banner ad) and its rendered view: load() puts the view into the screen's container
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
    public void load() {
        ThreadUtils.runOnMain(() -> {
            container.addView(adView);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void release() {
        onClicked = null;
    }

    @Override
    public void show() {
        onShown = null;
    }

    @Override
    public Function0<Unit> getOnFailed() {
        return onClicked;
    }

    @Override
    public Function0<Unit> getOnLoaded() {
        return onShown;
    }

    @Override
    public void setOnLoaded(Function0<Unit> onLoaded) {
        onShown = onLoaded;
    }
}
