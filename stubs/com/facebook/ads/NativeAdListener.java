package com.facebook.ads;

// Stand-in for the Facebook Audience Network SDK (not served here): no network; a native ad's callbacks.
public interface NativeAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
