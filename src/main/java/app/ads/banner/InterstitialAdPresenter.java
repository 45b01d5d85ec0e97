/*
 * Wraps a loaded interstitial and turns its SDK listener events into one-shot callbacks: the
 * listener clears onShown, onClicked or onDismissed before invoking it, so each assignment runs at
 * most once. Display also increments the shared DailyCounter under a key built from the placement.
 * Dismissal destroys the ad on the main thread. show and the destroy step both go through
 * ThreadUtils.runOnMain.
 */
package app.ads.banner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.analytics.EventTracker;
import app.config.AdController;
import app.config2.DailyCounter;
import app.crypto.StringCrypt;
import app.shortcut.ThreadUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// A loaded Facebook interstitial, controlled as the MoPub one is: show() shows it, setOnDismissed runs on dismiss
public final class InterstitialAdPresenter implements AdController {
    public final String placement;
    public final InterstitialAd interstitialAd;
    public final DailyCounter counter;
    public Function0<Unit> onShown;
    public Function0<Unit> onDismissed;
    public Function0<Unit> onClicked;

    public InterstitialAdPresenter(String placement, InterstitialAd interstitialAd, DailyCounter counter) {
        this.placement = placement;
        this.interstitialAd = interstitialAd;
        this.counter = counter;
        // The listener is attached in the constructor, so an event that arrives before the caller
        // sets a callback field finds it null, and only the tracking and counting run.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                EventTracker.trackEventWithParams(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                Function0<Unit> clicked = onClicked;
                // Clearing the field before invoking it makes the callback one-shot. It also lets
                // the callback assign a new onClicked without that value being wiped afterwards.
                onClicked = null;
                if (clicked != null) clicked.invoke();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                EventTracker.trackEventWithParams(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                // The key joins a prefix to the placement, so each placement gets its own daily
                // count, and the counter's total also goes up by one.
                counter.increment(StringCrypt.decrypt("") + placement);
                Function0<Unit> shown = onShown;
                onShown = null;
                if (shown != null) shown.invoke();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                EventTracker.trackEventWithParams(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                Function0<Unit> dismissed = onDismissed;
                onDismissed = null;
                if (dismissed != null) dismissed.invoke();
                // The destroy is scheduled after the dismissed callback has run, so that callback
                // still sees the ad before it is destroyed.
                ThreadUtils.runOnMain(() -> {
                    interstitialAd.destroy();
                    return Unit.INSTANCE;
                });
            }
        });
    }

    @Override
    public void show() {
        ThreadUtils.runOnMain(interstitialAd::show);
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
        onDismissed = callback;
    }
}
