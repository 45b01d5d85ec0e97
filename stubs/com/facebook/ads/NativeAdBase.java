package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// Stand-in for the Facebook Audience Network SDK (not served here): no network; a native ad loads at once, names its placement as the advertiser and
// reports an impression once its view is registered.
public abstract class NativeAdBase implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private NativeAdListener listener;
    private boolean destroyed;

    protected NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onAdLoaded(this);
        });
    }

    protected void registered() {
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onLoggingImpression(this);
        });
    }

    public String getAdvertiserName() {
        return placementId;
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public void unregisterView() {
    }

    public void destroy() {
        destroyed = true;
    }
}
