package app.ads.banner;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrorex.effect.photo.dbisfu.ADSize;
import com.android.adadapter.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.ads.AdsManager;
import app.ads.Logger;
import app.ads.ResultCallback;
import app.analytics.EventTracker;
import app.ads.api.AdProvider;
import app.config2.DailyCounter;
import app.shortcut.ThreadUtils;
import app.config.AdController;
import app.crypto.StringCrypt;

public final class AdLoader implements AdProvider {
    public volatile boolean interstitialReady, interstitialLoading;
    public volatile InterstitialAd interstitialAd;
    public Function2<? super InterstitialAd, ? super AdError, Unit> loadCallback;
    public Future<Object> retryTask;
    public final String sourceTag = StringCrypt.decrypt(""), adUnitId = StringCrypt.decrypt("");

    public boolean loadEnabled = true;

    public int loadPriority = 1;
    public int frequencyCap = -1, sessionLimit = -1, dailyCap = -1;
    public final ArrayList<String> nativeAdIds = new ArrayList<>();
    public final ArrayList<String> nativeBannerIds = new ArrayList<>();
    public final ArrayList<String> interstitialIds = new ArrayList<>();
    public final HashMap<Integer, String> errorMessages = new HashMap<>();
    public volatile boolean idle = true;
    public final DailyCounter eventCounter;

    public AdLoader() {
        errorMessages.put(1000, StringCrypt.decrypt(""));
        errorMessages.put(1001, StringCrypt.decrypt(""));
        errorMessages.put(1002, StringCrypt.decrypt(""));
        errorMessages.put(2001, StringCrypt.decrypt(""));
        eventCounter = new DailyCounter(adUnitId);
    }

    @Override
    public final boolean canShowPlacement(String placement) {
        int resultCode;
        if (!loadEnabled) {
            Logger.logVerbose(placement, StringCrypt.decrypt(""));
            return false;
        }
        if (!placement.equals(StringCrypt.decrypt("")) && sessionLimit >= 0 && eventCounter.getTotal() >= sessionLimit) {
            Logger.logVerbose(placement, StringCrypt.decrypt(""));
            return false;
        }
        resultCode = AdsManager.getConfig().resolveJsonLimit(placement, this);
        Logger.logVerbose(placement, StringCrypt.decrypt("") + resultCode);
        Logger.logVerbose(placement, StringCrypt.decrypt("") + dailyCap);
        if (dailyCap >= 0 && eventCounter.getCount(StringCrypt.decrypt("")) >= dailyCap) {
            Logger.logVerbose(placement, StringCrypt.decrypt(""));
            return false;
        }
        if (resultCode >= 0) {
            return eventCounter.getCount(StringCrypt.decrypt("") + placement) < resultCode;
        }
        return true;
    }

    @Override
    public final void preloadInterstitial(String placement, int attempt) {
        Future<Object> pending;
        if ((pending = retryTask) != null) pending.cancel(false);
        if (interstitialReady || interstitialLoading || !canShowPlacement(StringCrypt.decrypt("")) || !idle || 3 <= attempt) return;
        interstitialLoading = true;

        Application application = AdsManager.getApplication();

        InterstitialAd ad = new InterstitialAd(application, placement);

        ad.setAdListener(new InterstitialListener(this, placement, attempt, ad));

        EventTracker.trackTimedEventWithDefaults(StringCrypt.decrypt(""), sourceTag, StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0, 48);

        ad.loadAd();
        eventCounter.increment(StringCrypt.decrypt(""));
    }

    @Override
    public final void loadBanner(String placementId, String placement, ADSize size, ViewGroup group, ResultCallback callback) {
        EventTracker.trackTimedEventWithDefaults(placementId, sourceTag, StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0, 48);

        eventCounter.increment(StringCrypt.decrypt("") + placementId);

        if (size == ADSize.BIG) {
            NativeAd nativeAd = new NativeAd(group.getContext(), placement);
            nativeAd.setAdListener(new NativeListener(this, placementId, callback, nativeAd, group));
            nativeAd.loadAd();
        } else {
            NativeBannerAd bannerAd = new NativeBannerAd(group.getContext(), placement);
            bannerAd.setAdListener(new NativeBannerListener(this, placementId, callback, bannerAd, size, group));
            bannerAd.loadAd();
        }
    }

    @Override
    public final void loadInterstitial(String placementId, String placement, final ResultCallback callback) {
        eventCounter.increment(StringCrypt.decrypt("") + placementId);

        if (interstitialReady && interstitialAd != null) {
            if (interstitialAd.isAdInvalidated()) {
                interstitialReady = false;
                interstitialAd.destroy();
                interstitialAd = null;
                loadInterstitial(placementId, placement, callback);

                EventTracker.trackEventWithParam(StringCrypt.decrypt(""), String.valueOf(adUnitId));

            } else {

                InterstitialAd adObj = interstitialAd;

                EventTracker.trackEventWithParam(StringCrypt.decrypt(""), String.valueOf(adUnitId));

                InterstitialAdPresenter presenter = new InterstitialAdPresenter(placementId, adObj, eventCounter);

                if (callback.onReady(presenter)) {
                    interstitialReady = false;
                    interstitialAd = null;
                }
            }
        } else if (interstitialLoading) {
            // Answers this request once the running preload finishes.
            final class PendingResultHandler extends Lambda<Unit> implements Function2<InterstitialAd, AdError, Unit> {
                PendingResultHandler() {
                    super(2);
                }

                @Override
                public final Unit invoke(InterstitialAd loadedAd, AdError errorObj) {

                    if (loadedAd == null) {
                        Integer code;
                        if (errorObj != null) {
                            code = errorObj.getErrorCode();
                        } else {
                            code = null;
                        }
                        String errorMsg;
                        if (errorObj != null) {
                            errorMsg = errorObj.getErrorMessage();
                        } else {
                            errorMsg = null;
                        }
                        String errorText = code + StringCrypt.decrypt("") + errorMsg;
                        int errorCode;
                        if (errorObj != null) {
                            errorCode = errorObj.getErrorCode();
                        } else {
                            errorCode = -1;
                        }
                        callback.onError(errorCode, errorText);
                    } else if (callback.onReady(new InterstitialAdPresenter(placementId, loadedAd, AdLoader.this.eventCounter))) {
                        interstitialReady = false;
                        interstitialAd = null;
                    }
                    return Unit.INSTANCE;
                }
            }
            loadCallback = new PendingResultHandler();
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            idle = false;

            Application application = AdsManager.getApplication();

            InterstitialAd interstitial = new InterstitialAd(application, placement);

            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Load time rounded up to the next 5 seconds
                    long loadSeconds = ((System.currentTimeMillis() - currentTimeMillis) / 5000L + 1L) * 5L;
                    idle = true;

                    Integer code;
                    if (adError != null) {
                        code = adError.getErrorCode();
                    } else {
                        code = null;
                    }
                    String errorMessage;
                    if (adError != null) {
                        errorMessage = adError.getErrorMessage();
                    } else {
                        errorMessage = null;
                    }
                    String errorText = code + StringCrypt.decrypt("") + errorMessage;

                    EventTracker.trackTimedEvent(placementId, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), errorText, loadSeconds);

                    int errorCode;

                    if (adError != null) {
                        errorCode = adError.getErrorCode();
                    } else {
                        errorCode = -1;
                    }
                    callback.onError(errorCode, errorText);

                    final class DestroyTask extends Lambda<Unit> implements Function0<Unit> {
                        DestroyTask() {
                            super(0);
                        }

                        @Override
                        public final Unit invoke() {
                            interstitial.destroy();
                            return Unit.INSTANCE;
                        }
                    }
                    ThreadUtils.runOnMain(new DestroyTask());
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Load time rounded up to the next 5 seconds
                    long loadSeconds = ((System.currentTimeMillis() - currentTimeMillis) / 5000L + 1L) * 5L;
                    idle = true;

                    EventTracker.trackTimedEvent(placementId, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), "", loadSeconds);

                    if (!callback.onReady(new InterstitialAdPresenter(placementId, interstitial, AdLoader.this.eventCounter))) {
                        interstitialReady = true;
                        interstitialAd = interstitial;
                    }
                }
            };

            interstitial.setAdListener(listener);

            EventTracker.trackTimedEventWithDefaults(placementId, sourceTag, StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0, 48);

            interstitial.loadAd();
        }
    }

    @Override
    public final String toString() {
        return StringCrypt.decrypt("") + adUnitId + StringCrypt.decrypt("") + loadEnabled + StringCrypt.decrypt("") + loadPriority + StringCrypt.decrypt("") + frequencyCap + StringCrypt.decrypt("") + sessionLimit + StringCrypt.decrypt("") + dailyCap + StringCrypt.decrypt("") + nativeAdIds + StringCrypt.decrypt("") + nativeBannerIds + StringCrypt.decrypt("") + interstitialIds + ")";
    }

    @Override
    public final int getFallbackLimit() {
        return dailyCap;
    }

    @Override
    public final String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public final void setRetryCount(int count) {
        loadPriority = count;
    }

    @Override
    public final void setAutoRefresh(boolean enabled) {
        loadEnabled = enabled;
    }

    @Override
    public final void setTimeoutSeconds(int seconds) {
        frequencyCap = seconds;
    }

    @Override
    public final boolean isReady() {
        return loadEnabled;
    }

    @Override
    public final int getDefaultWeight() {
        return loadPriority;
    }

    @Override
    public final void setPriority(int priority) {
        sessionLimit = priority;
    }

    @Override
    public final int getImpressionCount() {
        return frequencyCap;
    }

    @Override
    public final void setRefreshInterval(int interval) {
        dailyCap = interval;
    }

    @Override
    public final int getLoadState() {
        return sessionLimit;
    }

    @Override
    public final ArrayList<String> getBannerIds() {
        return nativeAdIds;
    }

    @Override
    public final ArrayList<String> getInterstitialIds() {
        return interstitialIds;
    }

    @Override
    public final boolean isInterstitialReady() {
        return interstitialReady;
    }

    @Override
    public final boolean isPreloading() {
        return interstitialLoading;
    }

    public static final class NativeBannerListener implements NativeAdListener {

        public AdController adView;
        public final AdLoader loader;
        public final String placement;
        public final ResultCallback callback;
        public final NativeBannerAd bannerAd;
        public final ADSize adSize;
        public final ViewGroup group;

        public NativeBannerListener(final AdLoader loader, final String placement, final ResultCallback callback, final NativeBannerAd bannerAd, final ADSize adSize, final ViewGroup group) {
            this.loader = loader;
            this.placement = placement;
            this.callback = callback;
            this.bannerAd = bannerAd;
            this.adSize = adSize;
            this.group = group;
        }

        public static final class BannerDestroyTask extends Lambda<Unit> implements Function0<Unit> {
            public final NativeBannerListener listener;

            @Override
            public final Unit invoke() {
                listener.bannerAd.destroy();
                return Unit.INSTANCE;
            }

            public BannerDestroyTask(final NativeBannerListener listener) {
                super(0);
                this.listener = listener;
            }
        }

        @Override
        public final void onAdLoaded(final Ad ad) {
            View bannerAdView;
            if (adSize == ADSize.SMALL) {
                Context context = group.getContext();

                NativeBannerAd banner = bannerAd;
                banner.unregisterView();

                bannerAdView = LayoutInflater.from(context).inflate(R.layout.fb_ad_native_banner, null);

                ((RelativeLayout) bannerAdView.findViewById(R.id.ad_choices_container)).removeAllViews();

                ((RelativeLayout) bannerAdView.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(context, banner, true), 0);
                TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
                nativeAdTitle.setText(banner.getAdvertiserName());
                Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(banner.getAdCallToAction());
                nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setVisibility(!banner.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
                TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
                nativeAdSocialContext.setText(banner.getAdSocialContext());

                List<View> clickableViews = new ArrayList<>();
                nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);

                clickableViews.add(nativeAdTitle);
                nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);
                clickableViews.add(nativeAdCallToAction);

                AdIconView adIconView = bannerAdView.findViewById(R.id.native_icon_view);

                clickableViews.add(adIconView);

                nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
                clickableViews.add(nativeAdSocialContext);
                banner.registerViewForInteraction(bannerAdView, (AdIconView) bannerAdView.findViewById(R.id.native_icon_view), clickableViews);
            } else {
                Context context = group.getContext();
                bannerAdView = NativeBannerAdView.render(context, bannerAd, NativeBannerAdView.Type.HEIGHT_120);
            }

            EventTracker.trackTimedEventWithDefaults(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0, 48);
            adView = new NativeBannerAdHolder(bannerAd, bannerAdView, group);
            callback.onReady(adView);
        }

        @Override
        public final void onLoggingImpression(final Ad ad) {
            EventTracker.trackTimedEventWithDefaults(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0, 48);

            EventTracker.trackEventWithParams(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            loader.eventCounter.increment(StringCrypt.decrypt("") + placement);
            AdController loadedAdController = adView;

            if (loadedAdController != null) {
                Function0<Unit> result = loadedAdController.getOnShown();
                if (result != null) {
                    result.invoke();
                }
            }
            AdController showingAdController = adView;
            if (showingAdController != null) {
                showingAdController.clearOnShown();
            }
        }

        @Override
        public final void onAdClicked(final Ad ad) {
            EventTracker.trackTimedEventWithDefaults(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0, 48);

            EventTracker.trackEventWithParams(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            AdController clickedAdController = adView;

            if (clickedAdController != null) {
                Function0<Unit> result = clickedAdController.getOnClicked();
                if (result != null) {
                    result.invoke();
                }
            }
            AdController releasedAdController = adView;
            if (releasedAdController != null) {
                releasedAdController.clearOnClicked();
            }
        }

        @Override
        public final void onError(Ad ad, AdError error) {
            Integer code;
            if (error != null) {
                code = error.getErrorCode();
            } else {
                code = null;
            }
            String errorMessage;
            if (error != null) {
                errorMessage = error.getErrorMessage();
            } else {
                errorMessage = null;
            }
            String errorText = code + StringCrypt.decrypt("") + errorMessage;
            EventTracker.trackTimedEventWithDefaults(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), errorText, 0, 32);
            callback.onError(error != null ? error.getErrorCode() : -1, errorText);
            ThreadUtils.runOnMain(new BannerDestroyTask(this));
        }

        @Override
        public final void onMediaDownloaded(Ad ad) {
        }
    }


    public static final class InterstitialListener implements InterstitialAdListener {

        public final AdLoader loader;
        public final String placement;
        public final int attempt;
        public final InterstitialAd interstitialAd;

        public InterstitialListener(final AdLoader loader, final String placement, final int attempt, final InterstitialAd interstitialAd) {
            this.loader = loader;
            this.placement = placement;
            this.attempt = attempt;
            this.interstitialAd = interstitialAd;
        }

        public static final class InterstitialDestroyTask extends Lambda<Unit> implements Function0<Unit> {

            public final InterstitialListener listener;

            public InterstitialDestroyTask(final InterstitialListener listener) {
                super(0);
                this.listener = listener;
            }

            @Override
            public final Unit invoke() {
                listener.interstitialAd.destroy();
                return Unit.INSTANCE;
            }
        }

        public static final class InterstitialRetryTask extends Lambda<Unit> implements Function0<Unit> {

            public final InterstitialListener listener;

            public InterstitialRetryTask(final InterstitialListener listener) {
                super(0);
                this.listener = listener;
            }

            @Override
            public final Unit invoke() {
                listener.loader.preloadInterstitial(listener.placement, listener.attempt + 1);
                return Unit.INSTANCE;
            }

        }

        @Override
        public final void onError(Ad ad, AdError error) {
            Integer code;

            if (error != null) {
                code = error.getErrorCode();
            } else {
                code = null;
            }

            String errorMessage;

            if (error != null) {
                errorMessage = error.getErrorMessage();
            } else {
                errorMessage = null;
            }

            String errorText = code + StringCrypt.decrypt("") + errorMessage;

            EventTracker.trackTimedEventWithDefaults(StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), errorText, 0, 32);

            loader.interstitialLoading = false;

            if (loader.loadCallback != null) {
                Function2<? super InterstitialAd, ? super AdError, Unit> cb = loader.loadCallback;
                loader.loadCallback = null;
                if (cb != null) {
                    cb.invoke(null, error);
                }
            } else {
                // Nobody is waiting: try the preload again in 30 seconds
                loader.retryTask = ThreadUtils.runDelayed(30000, new InterstitialRetryTask(this));
            }
            ThreadUtils.runOnMain(new InterstitialDestroyTask(this));
        }

        @Override
        public final void onAdLoaded(Ad ad) {
            EventTracker.trackTimedEventWithDefaults(StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0, 48);

            loader.interstitialAd = interstitialAd;
            loader.interstitialReady = true;

            loader.interstitialLoading = false;

            Function2<? super InterstitialAd, ? super AdError, Unit> cb = loader.loadCallback;
            if (cb != null) {
                cb.invoke(loader.interstitialAd, null);
            }

            loader.loadCallback = null;
        }

        @Override
        public final void onLoggingImpression(Ad ad) {
        }

        @Override
        public final void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public final void onInterstitialDismissed(Ad ad) {
        }

        @Override
        public final void onAdClicked(Ad ad) {
        }
    }

    public static final class NativeListener implements NativeAdListener {

        public AdController adView;
        public final AdLoader loader;
        public final String placement;
        public final ResultCallback callback;
        public final NativeAd nativeAd;
        public final ViewGroup group;

        public NativeListener(AdLoader loader, String placement, ResultCallback callback, NativeAd nativeAd, ViewGroup group) {
            this.loader = loader;
            this.placement = placement;
            this.callback = callback;
            this.nativeAd = nativeAd;
            this.group = group;
        }

        public static final class NativeDestroyTask extends Lambda<Unit> implements Function0<Unit> {
            public final NativeListener listener;

            public NativeDestroyTask(final NativeListener listener) {
                super(0);
                this.listener = listener;
            }

            @Override
            public final Unit invoke() {
                listener.nativeAd.destroy();
                return Unit.INSTANCE;
            }
        }

        @Override
        public final void onAdLoaded(Ad ad) {
            Context context = group.getContext();
            NativeAd nativeAd = this.nativeAd;
            nativeAd.unregisterView();

            View adView = LayoutInflater.from(context).inflate(R.layout.fb_ad_native_new, null);

            ((RelativeLayout) adView.findViewById(R.id.ad_choices_container)).removeAllViews();

            RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            int adChoicesIndex = 0;
            boolean adChoicesLoadRemoteAsset = true;
            adChoicesContainer.addView(new AdChoicesView(context, nativeAd, adChoicesLoadRemoteAsset), adChoicesIndex);

            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());

            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);

            nativeAdBody.setText(nativeAd.getAdBodyText());

            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setVisibility(!nativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);

            nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

            List<View> clickableViews = new ArrayList<View>();
            nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            clickableViews.add(nativeAdTitle);
            nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            clickableViews.add(nativeAdCallToAction);
            nativeAdBody = adView.findViewById(R.id.native_ad_body);

            clickableViews.add(nativeAdBody);
            nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            clickableViews.add(nativeAdSocialContext);
            nativeAd.registerViewForInteraction(adView, (MediaView) adView.findViewById(R.id.native_ad_media), (AdIconView) adView.findViewById(R.id.native_ad_icon), clickableViews);
            EventTracker.trackTimedEventWithDefaults(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0, 48);
            this.adView = new NativeAdHolder(nativeAd, adView, group);
            callback.onReady(this.adView);
        }

        @Override
        public final void onLoggingImpression(Ad ad) {
            EventTracker.trackTimedEventWithDefaults(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0, 48);
            EventTracker.trackEventWithParams(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""));

            loader.eventCounter.increment(StringCrypt.decrypt("") + placement);
            AdController loadedAdController = adView;

            if (loadedAdController != null) {
                Function0<Unit> result = loadedAdController.getOnShown();

                if (result != null) {
                    result.invoke();
                }
            }
            AdController showingAdController = adView;

            if (showingAdController != null) {
                showingAdController.clearOnShown();
            }
        }

        @Override
        public final void onAdClicked(Ad ad) {
            EventTracker.trackTimedEventWithDefaults(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), null, 0, 48);

            EventTracker.trackEventWithParams(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            AdController clickedAdController = adView;

            if (clickedAdController != null) {
                Function0<Unit> result = clickedAdController.getOnClicked();
                if (result != null) {
                    result.invoke();
                }
            }
            AdController releasedAdController = adView;

            if (releasedAdController != null) {
                releasedAdController.clearOnClicked();
            }
        }

        @Override
        public final void onError(Ad ad, AdError error) {
            Integer code;
            if (error != null) {
                code = error.getErrorCode();
            } else {
                code = null;
            }
            String errorMessage;
            if (error != null) {
                errorMessage = error.getErrorMessage();
            } else {
                errorMessage = null;
            }
            String errorText = code + StringCrypt.decrypt("") + errorMessage;

            EventTracker.trackTimedEventWithDefaults(placement, StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), errorText, 0, 32);
            callback.onError(error != null ? error.getErrorCode() : -1, errorText);
            ThreadUtils.runOnMain(new NativeDestroyTask(this));
        }

        @Override
        public final void onMediaDownloaded(Ad ad) {
        }
    }
}
