package com.google.android.gms.ads;

// Stand-in for the AdMob SDK (not served here): the interstitial's callbacks.
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
