package com.google.android.gms.ads;

// Stand-in for the AdMob SDK (not served here): show() reports the ad opened, seen and closed.
public final class InterstitialAd {
    private AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener == null) return;
        listener.onAdOpened();
        listener.onAdImpression();
        listener.onAdClosed();
    }
}
