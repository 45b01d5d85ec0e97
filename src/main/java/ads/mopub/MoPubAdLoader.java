package ads.mopub;

import android.app.Activity;
import android.view.ViewGroup;

import com.selrorex.effect.photo.dbisfu.ADSize;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.concurrent.Future;

import app.ads.AdsManager;
import app.ads.Logger;
import app.ads.ResultCallback;
import app.analytics.EventTracker;
import app.ads.api.AdProvider;
import app.config2.DailyCounter;
import app.shortcut.DeviceUtils;
import app.shortcut.ThreadUtils;
import app.crypto.StringCrypt;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MoPubAdLoader implements AdProvider {
    public volatile boolean adReady;
    public volatile long adLoadedAt;
    public volatile boolean preloading;
    public Future<Object> retryFuture;
    public MoPubInterstitial cachedInterstitial;
    public kotlin.jvm.functions.Function2<? super MoPubInterstitial, ? super MoPubErrorCode, Unit> pendingCallback;
    public final String adUnitId = StringCrypt.decrypt("");
    public boolean enabled = true;
    public int priority = 1;
    public int refreshInterval = -1;
    public int maxCount = -1;
    public int dailyCap = -1;
    public final ArrayList<String> bannerIds = new ArrayList<>();
    public final ArrayList<String> keywords = new ArrayList<>();
    public final ArrayList<String> interstitialIds = new ArrayList<>();
    public volatile boolean idle;
    public final DailyCounter counter;

    @Override
    public final void loadInterstitial(final String placement, final String adUnitId, final ResultCallback callback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(placement, StringCrypt.decrypt(""));
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(adUnitId, StringCrypt.decrypt(""));
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(callback, StringCrypt.decrypt(""));
        if (AdsManager.getForegroundActivity() == null) {
            callback.onError(0, StringCrypt.decrypt(""));
            return;
        }
        this.counter.increment(StringCrypt.decrypt(""));
        if (adReady && this.cachedInterstitial != null) {
            // A cached interstitial is dropped after two hours and loaded again.
            if (System.currentTimeMillis() - this.adLoadedAt > 7200000L) {
                adReady = false;
                this.cachedInterstitial = null;
                loadInterstitial(placement, adUnitId, callback);
                EventTracker.trackEventWithParam(StringCrypt.decrypt(""), String.valueOf(this.adUnitId));
                return;
            }
            EventTracker.trackEventWithParam(StringCrypt.decrypt(""), String.valueOf(this.adUnitId));
            MoPubInterstitial interstitial = this.cachedInterstitial;
            if (interstitial == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            if (callback.onReady(new MoPubInterstitialAd(placement, interstitial, this.counter))) {
                adReady = false;
                this.cachedInterstitial = null;
                return;
            }
        } else {
            if (preloading) {
                // Answers the caller once the running preload has finished.
                final class PendingLoadCallback extends Lambda<Unit> implements kotlin.jvm.functions.Function2<MoPubInterstitial, MoPubErrorCode, Unit> {
                    @Override
                    public final Unit invoke(MoPubInterstitial interstitial, MoPubErrorCode code) {
                        int errorCode = 0;
                        if (interstitial == null) {
                            ResultCallback resultCallback = callback;
                            if (code != null) {
                                errorCode = code.getIntCode();
                            }
                            String message;
                            if (code == null || (message = code.toString()) == null) {
                                message = StringCrypt.decrypt("");
                            }
                            resultCallback.onError(errorCode, message);
                        } else if (callback.onReady(new MoPubInterstitialAd(placement, interstitial, MoPubAdLoader.this.counter))) {
                            MoPubAdLoader loader = MoPubAdLoader.this;
                            loader.adReady = false;
                            loader.cachedInterstitial = null;
                        }
                        return Unit.INSTANCE;
                    }

                    public PendingLoadCallback() {
                        super(2);
                    }
                }
                pendingCallback = new PendingLoadCallback();
                return;
            }
            final long startTime = System.currentTimeMillis();
            idle = false;
            String unitId = DeviceUtils.isDebuggable(AdsManager.getApplication()) ? StringCrypt.decrypt("") : adUnitId;
            Activity activity = AdsManager.getForegroundActivity();
            if (activity == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            final MoPubInterstitial interstitial = new MoPubInterstitial(activity, unitId);
            interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public final void onInterstitialLoaded(MoPubInterstitial loaded) {
                    // Load time in seconds, rounded up to steps of five.
                    long elapsed = ((System.currentTimeMillis() - startTime) / 5000L + 1L) * 5L;
                    MoPubAdLoader.this.idle = true;
                    EventTracker.trackTimedEvent(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), "", elapsed);
                    if (!callback.onReady(new MoPubInterstitialAd(placement, interstitial, MoPubAdLoader.this.counter))) {
                        MoPubAdLoader loader = MoPubAdLoader.this;
                        loader.adReady = true;
                        loader.cachedInterstitial = interstitial;
                        loader.adLoadedAt = System.currentTimeMillis();
                    }
                }

                @Override
                public final void onInterstitialFailed(MoPubInterstitial failed, MoPubErrorCode code) {
                    long elapsed = ((System.currentTimeMillis() - startTime) / 5000L + 1L) * 5L;
                    MoPubAdLoader.this.idle = true;
                    if (code != null) {
                        String message = code.toString();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, StringCrypt.decrypt(""));
                        EventTracker.trackTimedEvent(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), message,
                                elapsed);
                        callback.onError(code.getIntCode(), message);
                        return;
                    }
                    EventTracker.trackTimedEvent(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                            StringCrypt.decrypt(""), elapsed);
                    callback.onError(0, StringCrypt.decrypt(""));
                }

                @Override
                public final void onInterstitialClicked(MoPubInterstitial clicked) {}

                @Override
                public final void onInterstitialDismissed(MoPubInterstitial dismissed) {}

                @Override
                public final void onInterstitialShown(MoPubInterstitial shown) {}
            });
            EventTracker.trackTimedEventWithDefaults(placement, this.adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0L, 48);
            interstitial.load();
        }
    }

    @Override
    public final void loadBanner(final String placementId, String adUnitId, ADSize size, final ViewGroup container, final ResultCallback callback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(placementId, StringCrypt.decrypt(""));
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(adUnitId, StringCrypt.decrypt(""));
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(size, StringCrypt.decrypt(""));
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(container, StringCrypt.decrypt(""));
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(callback, StringCrypt.decrypt(""));
        MoPubView.MoPubAdSize moPubAdSize;
        switch (size) {
            case SMALL:
                moPubAdSize = MoPubView.MoPubAdSize.HEIGHT_90;
                break;
            case MEDIUM:
                moPubAdSize = MoPubView.MoPubAdSize.HEIGHT_250;
                break;
            default:
                moPubAdSize = MoPubView.MoPubAdSize.HEIGHT_280;
                break;
        }
        final MoPubView moPubView = new MoPubView(container.getContext());
        moPubView.setAdUnitId(DeviceUtils.isDebuggable(AdsManager.getApplication())
                ? StringCrypt.decrypt(moPubAdSize != MoPubView.MoPubAdSize.HEIGHT_280 ? ""
                : "") : adUnitId);
        moPubView.setAdSize(moPubAdSize);
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public final void onBannerLoaded(MoPubView view) {
                EventTracker.trackTimedEventWithDefaults(placementId, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0L, 48);
                callback.onReady(new MoPubBannerAd(placementId, moPubView, container, MoPubAdLoader.this.counter));
            }

            @Override
            public final void onBannerClicked(MoPubView view) {}

            @Override
            public final void onBannerCollapsed(MoPubView view) {}

            @Override
            public final void onBannerExpanded(MoPubView view) {}

            @Override
            public final void onBannerFailed(MoPubView view, MoPubErrorCode code) {
                if (code != null) {
                    String message = code.toString();
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, StringCrypt.decrypt(""));
                    EventTracker.trackTimedEventWithDefaults(placementId, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), message, 0L,
                            32);
                    callback.onError(code.getIntCode(), message);
                    return;
                }
                EventTracker.trackTimedEventWithDefaults(placementId, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""), 0L, 32);
                callback.onError(0, StringCrypt.decrypt(""));
            }
        });
        EventTracker.trackTimedEventWithDefaults(placementId, this.adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0L, 48);
        counter.increment(StringCrypt.decrypt(""));
        moPubView.loadAd();
    }

    @Override
    public final void preloadInterstitial(final String placement, final int tryIndex) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(placement, StringCrypt.decrypt(""));
        Future<Object> future = this.retryFuture;
        if (future != null) {
            future.cancel(false);
        }
        // Preloads an interstitial, at most three attempts.
        if (!adReady && !preloading && canShowPlacement(StringCrypt.decrypt("")) && idle && 3 > tryIndex) {
            if (AdsManager.getForegroundActivity() != null) {
                preloading = true;
                String unitId = DeviceUtils.isDebuggable(AdsManager.getApplication()) ? StringCrypt.decrypt("") : placement;
                Activity activity = AdsManager.getForegroundActivity();
                if (activity == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                }
                MoPubInterstitial moPubInterstitial = new MoPubInterstitial(activity, unitId);
                moPubInterstitial.setInterstitialAdListener(new LoadListener(this, moPubInterstitial, placement, tryIndex));
                EventTracker.trackTimedEventWithDefaults(StringCrypt.decrypt(""), this.adUnitId, StringCrypt.decrypt(""), StringCrypt.decrypt(""), null,
                        0L, 48);
                moPubInterstitial.load();
                counter.increment(StringCrypt.decrypt(""));
                return;
            }
            // No activity yet: try again in 30 seconds.
            final class RetryAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
                @Override
                public final Unit invoke() {
                    MoPubAdLoader.this.preloadInterstitial(placement, tryIndex + 1);
                    return Unit.INSTANCE;
                }

                public RetryAction() {
                    super(0);
                }
            }
            this.retryFuture = ThreadUtils.runDelayed(30000L, new RetryAction());
        }
    }

    @Override
    public final boolean canShowPlacement(String placementId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(placementId, StringCrypt.decrypt(""));
        if (!this.enabled) {
            Logger.logVerbose(placementId, StringCrypt.decrypt(""));
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(placementId, StringCrypt.decrypt("")) && maxCount >= 0 && counter.getTotal() >= maxCount) {
            Logger.logVerbose(placementId, StringCrypt.decrypt(""));
            return false;
        }
        int placementLimit = AdsManager.getConfig().resolveJsonLimit(placementId, this);
        Logger.logVerbose(placementId, StringCrypt.decrypt("") + placementLimit);
        Logger.logVerbose(placementId, StringCrypt.decrypt("") + dailyCap);
        if (dailyCap >= 0 && counter.getCount(StringCrypt.decrypt("")) >= dailyCap) {
            Logger.logVerbose(placementId, StringCrypt.decrypt(""));
            return false;
        }
        if (placementLimit >= 0) {
            return counter.getCount(StringCrypt.decrypt("") + placementId) < placementLimit;
        }
        return true;
    }

    public MoPubAdLoader() {
        this.idle = true;
        this.counter = new DailyCounter(this.adUnitId);
    }

    @Override
    public final String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public final void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public final void setAutoRefresh(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    @Override
    public final boolean isReady() {
        return this.enabled;
    }

    @Override
    public final int getDefaultWeight() {
        return this.priority;
    }

    @Override
    public final void setRetryCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public final int getImpressionCount() {
        return this.refreshInterval;
    }

    @Override
    public final void setTimeoutSeconds(int dailyCap) {
        this.dailyCap = dailyCap;
    }

    @Override
    public final int getLoadState() {
        return this.maxCount;
    }

    @Override
    public final ArrayList<String> getBannerIds() {
        return this.bannerIds;
    }

    @Override
    public final ArrayList<String> getInterstitialIds() {
        return this.interstitialIds;
    }

    @Override
    public final boolean isInterstitialReady() {
        return this.adReady;
    }

    @Override
    public final boolean isPreloading() {
        return this.preloading;
    }

    @Override
    public final int getFallbackLimit() {
        return this.dailyCap;
    }

    @Override
    public final String toString() {
        return StringCrypt.decrypt("") + this.adUnitId + StringCrypt.decrypt("") + this.enabled
                + StringCrypt.decrypt("") + this.priority + StringCrypt.decrypt("") + this.refreshInterval
                + StringCrypt.decrypt("") + this.maxCount + StringCrypt.decrypt("") + this.dailyCap
                + StringCrypt.decrypt("") + this.bannerIds + StringCrypt.decrypt("") + this.keywords
                + StringCrypt.decrypt("") + this.interstitialIds + ")";
    }
}
