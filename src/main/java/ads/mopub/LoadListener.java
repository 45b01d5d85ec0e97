package ads.mopub;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import app.analytics.EventTracker;
import app.shortcut.ThreadUtils;
import app.crypto.StringCrypt;

import kotlin.Unit;

public final class LoadListener implements MoPubInterstitial.InterstitialAdListener {
    public final MoPubAdLoader adLoader;
    public final MoPubInterstitial interstitial;
    public final String placement;
    public final int attemptCount;

    public LoadListener(MoPubAdLoader adLoader, MoPubInterstitial interstitial, String placement, int attemptCount) {
        this.adLoader = adLoader;
        this.interstitial = interstitial;
        this.placement = placement;
        this.attemptCount = attemptCount;
    }

    @Override
    public final void onInterstitialLoaded(MoPubInterstitial loaded) {
        EventTracker.trackTimedEventWithDefaults(StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                StringCrypt.decrypt(""), null, 0L, 48);
        this.adLoader.cachedInterstitial = this.interstitial;
        this.adLoader.adLoadedAt = System.currentTimeMillis();
        this.adLoader.adReady = true;
        this.adLoader.preloading = false;
        kotlin.jvm.functions.Function2<? super MoPubInterstitial, ? super MoPubErrorCode, Unit> pending = this.adLoader.pendingCallback;
        if (pending != null) {
            pending.invoke(this.interstitial, null);
        }
        this.adLoader.pendingCallback = null;
    }

    @Override
    public final void onInterstitialFailed(MoPubInterstitial failed, MoPubErrorCode error) {
        this.adLoader.preloading = false;
        if (error != null) {
            String message = error.toString();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, StringCrypt.decrypt(""));
            EventTracker.trackTimedEventWithDefaults(StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                    StringCrypt.decrypt(""), message, 0L, 32);
        } else {
            EventTracker.trackTimedEventWithDefaults(StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                    StringCrypt.decrypt(""), StringCrypt.decrypt(""), 0L, 32);
        }
        if (this.adLoader.pendingCallback != null) {
            kotlin.jvm.functions.Function2<? super MoPubInterstitial, ? super MoPubErrorCode, Unit> pending = this.adLoader.pendingCallback;
            this.adLoader.pendingCallback = null;
            if (pending != null) {
                pending.invoke(null, error);
                return;
            }
        } else {
            // Nobody is waiting: try the preload again in 30 seconds.
            this.adLoader.retryFuture = ThreadUtils.runDelayed(30000L, new RetryTask(this));
        }
    }

    @Override
    public final void onInterstitialClicked(MoPubInterstitial clicked) {}

    @Override
    public final void onInterstitialDismissed(MoPubInterstitial dismissed) {}

    @Override
    public final void onInterstitialShown(MoPubInterstitial shown) {}
}
