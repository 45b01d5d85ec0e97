package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// Stand-in for the Facebook Audience Network SDK (not served here): no network; loading succeeds at once, and show() reports it displayed and then dismissed.
public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        InterstitialAdListener shown = listener;
        handler.post(() -> {
            if (shown == null) return;
            shown.onInterstitialDisplayed(this);
            shown.onLoggingImpression(this);
            shown.onInterstitialDismissed(this);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
