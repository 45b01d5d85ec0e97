package ads.mopub;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import app.analytics.EventTracker;
import app.config.AdController;
import app.config2.DailyCounter;
import app.shortcut.ThreadUtils;
import app.crypto.StringCrypt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MoPubInterstitialAd implements AdController {

    public final String adUnitId;

    public final MoPubInterstitial interstitial;

    public final DailyCounter eventLogger;

    public Function0<Unit> onShownCallback;

    public Function0<Unit> onDismissedCallback;

    public Function0<Unit> onClickedCallback;

    public MoPubInterstitialAd(final String adUnitId, MoPubInterstitial moPubInterstitial, DailyCounter eventLogger) {

        Intrinsics.checkParameterIsNotNull(adUnitId, StringCrypt.decrypt(""));
        Intrinsics.checkParameterIsNotNull(moPubInterstitial, StringCrypt.decrypt(""));
        Intrinsics.checkParameterIsNotNull(eventLogger, StringCrypt.decrypt(""));
        this.adUnitId = adUnitId;
        this.interstitial = moPubInterstitial;
        this.eventLogger = eventLogger;
        this.interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public final void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
            }

            @Override
            public final void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
                EventTracker.trackTimedEventWithDefaults(MoPubInterstitialAd.this.adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0L, 48);
                EventTracker.trackEventWithParams(MoPubInterstitialAd.this.adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""));
               MoPubInterstitialAd.this.eventLogger.increment(StringCrypt.decrypt("") + MoPubInterstitialAd.this.adUnitId);
                Function0<Unit> onShown = MoPubInterstitialAd.this.onShownCallback;
                if (onShown != null) {
                    onShown.invoke();
                }
                MoPubInterstitialAd.this.onShownCallback = null;
            }


            @Override
            public final void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                EventTracker.trackTimedEventWithDefaults(MoPubInterstitialAd.this.adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0L, 48);
                EventTracker.trackEventWithParams(MoPubInterstitialAd.this.adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                Function0<Unit> onDismissed = MoPubInterstitialAd.this.onDismissedCallback;
                if (onDismissed != null) {
                    onDismissed.invoke();
                }
                MoPubInterstitialAd.this.onDismissedCallback = null;
                // The interstitial is single-use: release it on the main thread once dismissed.
                final class DestroyTask extends Lambda<Unit> implements Function0<Unit> {

                    public DestroyTask() {

                        super(0);
                    }

                    @Override
                    public final Unit invoke() {
                        MoPubInterstitialAd.this.interstitial.destroy();
                        return Unit.INSTANCE;
                    }
                }
                ThreadUtils.runOnMain(new DestroyTask());
            }

            @Override
            public final void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
            }

            @Override
            public final void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
                EventTracker.trackTimedEventWithDefaults(MoPubInterstitialAd.this.adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0L, 48);
                EventTracker.trackEventWithParams(MoPubInterstitialAd.this.adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                Function0<Unit> onClicked = MoPubInterstitialAd.this.onClickedCallback;
                if (onClicked != null) {
                    onClicked.invoke();
                }
                MoPubInterstitialAd.this.onClickedCallback = null;

            }
        });
    }


    @Override
    public final void show() {
        EventTracker.trackTimedEventWithDefaults(this.adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0L, 48);

        final class ShowTask extends Lambda<Boolean> implements Function0<Boolean> {

            public ShowTask() {

                super(0);
            }

            @Override
            public final Boolean invoke() {
                return MoPubInterstitialAd.this.interstitial.show();
            }
        }
        ThreadUtils.runOnMain(new ShowTask());
    }

    @Override
    public final void clearOnClicked() {
        this.onClickedCallback = null;
    }

    @Override
    public final Function0<Unit> getOnShown() {
        return onShownCallback;
    }

    @Override
    public final void setOnDismissed(Function0<Unit> callback) {

     this.onDismissedCallback = callback;
    }

    @Override
    public final Function0<Unit> getOnClicked() {
        return onClickedCallback;
    }

    @Override
    public final void clearOnShown() {
        this.onShownCallback = null;
    }
}
