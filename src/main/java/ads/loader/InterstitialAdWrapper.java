package ads.loader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import app.analytics.EventTracker;
import app.config.AdController;
import app.config2.DailyCounter;
import app.shortcut.ThreadUtils;
import app.crypto.StringCrypt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InterstitialAdWrapper implements AdController {
    public Function0<Unit> onShown;
    public Function0<Unit> onClicked;
    public Function0<Unit> onClosed;
    public final String adUnitId;
    public final InterstitialAd interstitialAd;
    public final DailyCounter tracker;

    public InterstitialAdWrapper(String adUnitId, InterstitialAd interstitialAd, DailyCounter tracker) {
        this.adUnitId = adUnitId;
        this.interstitialAd = interstitialAd;
        this.tracker = tracker;

        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdClosed() {
                EventTracker.trackTimedEventWithDefaults(adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""), null, 0L, 48);
                EventTracker.trackEventWithParams(adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                Function0<Unit> closed = onClosed;
                if (closed != null) {
                    closed.invoke();
                }
                onClosed = null;
            }

            @Override
            public final void onAdOpened() {
                EventTracker.trackTimedEventWithDefaults(adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""), null, 0L, 48);
                EventTracker.trackEventWithParams(adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                Function0<Unit> shown = onShown;
                if (shown != null) {
                    shown.invoke();
                }
                onShown = null;
            }

            @Override
            public final void onAdClicked() {
                EventTracker.trackTimedEventWithDefaults(adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""), null, 0L, 48);
                EventTracker.trackEventWithParams(adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                Function0<Unit> clicked = onClicked;
                if (clicked != null) {
                    clicked.invoke();
                }
                onClicked = null;
            }

            @Override
            public final void onAdImpression() {
                EventTracker.trackTimedEventWithDefaults(adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""), null, 0L, 48);
                EventTracker.trackEventWithParams(adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        });
    }

    @Override
    public final void setOnDismissed(Function0<Unit> callback) {
        onClosed = callback;
    }

    @Override
    public final Function0<Unit> getOnShown() {
        return onShown;
    }

    @Override
    public final void show() {
        ThreadUtils.runOnMain(() -> {
            interstitialAd.show();

            EventTracker.trackTimedEventWithDefaults(adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                    StringCrypt.decrypt(""), null, 0L, 48);
            tracker.increment(StringCrypt.decrypt("") + adUnitId);

            Function0<Unit> shown = onShown;
            if (shown != null) {
                shown.invoke();
            }
            onShown = null;
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void clearOnShown() {
        onShown = null;
    }

    @Override
    public final Function0<Unit> getOnClicked() {
        return onClicked;
    }

    @Override
    public final void clearOnClicked() {
        onClicked = null;
    }
}
