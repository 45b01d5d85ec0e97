package ads.mopub;

import android.app.Activity;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import app.ads.ActivityScopedCallbacks;
import app.ads.Logger;
import app.analytics.EventTracker;
import app.config.AdController;
import app.config2.DailyCounter;
import app.shortcut.ThreadUtils;
import app.crypto.StringCrypt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MoPubBannerAd implements AdController {
    public Function0<Unit> onShown;
    public Function0<Unit> onClicked;
    public final String adUnitId;
    public final MoPubView bannerView;
    public final ViewGroup container;
    public final DailyCounter tracker;

    public MoPubBannerAd(String adUnitId, MoPubView bannerView, ViewGroup container, DailyCounter tracker) {
        this.adUnitId = adUnitId;
        this.bannerView = bannerView;
        this.container = container;
        this.tracker = tracker;

        this.bannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public final void onBannerLoaded(MoPubView banner) {

            }

            @Override
            public final void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

            }

            @Override
            public final void onBannerClicked(MoPubView banner) {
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
            public final void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public final void onBannerCollapsed(MoPubView banner) {

            }
        });

        if (this.bannerView.getContext() instanceof Activity) {
            Logger.logInfo(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            Activity activity = (Activity) this.bannerView.getContext();
            // Detaches and destroys the banner once the hosting activity is destroyed
            new ActivityScopedCallbacks(activity) {
                @Override
                public final void onWatchedActivityDestroyed() {
                    try {
                        if (MoPubBannerAd.this.bannerView.getParent() != null
                                && MoPubBannerAd.this.bannerView.getParent() instanceof ViewGroup) {
                            ViewGroup parentGroup = (ViewGroup) MoPubBannerAd.this.bannerView.getParent();
                            parentGroup.removeView(MoPubBannerAd.this.bannerView);
                        }
                        Logger.logInfo(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        MoPubBannerAd.this.bannerView.destroy();
                    } catch (Throwable ignored) {
                    }

                }
            };
        }
    }

    @Override
    public final void setOnDismissed(Function0<Unit> callback) {

    }

    @Override
    public final Function0<Unit> getOnShown() {
        return onShown;
    }

    @Override
    public final void show() {
        ThreadUtils.runOnMain(() -> {
            container.addView(bannerView);

            EventTracker.trackTimedEventWithDefaults(adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                    StringCrypt.decrypt(""), null, 0L, 48);
            EventTracker.trackEventWithParams(adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""));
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
