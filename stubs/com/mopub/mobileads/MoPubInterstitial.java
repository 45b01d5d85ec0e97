package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

// Stand-in for the MoPub SDK (not served here): no network; loading succeeds at once, and show() reports it shown and then dismissed.
public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean destroyed;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub always reports the ad loaded once the main looper runs the posted task, with no
     * network and never onInterstitialFailed, whereas the real MoPub SDK fetches an ad and can
     * fail.
     */
    public void load() {
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onInterstitialLoaded(this);
        });
    }

    public boolean show() {
        InterstitialAdListener shown = listener;
        handler.post(() -> {
            if (shown == null) return;
            shown.onInterstitialShown(this);
            shown.onInterstitialDismissed(this);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
