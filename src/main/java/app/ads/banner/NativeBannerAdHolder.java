package app.ads.banner;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeBannerAd;

// A loaded Facebook NativeBannerAd and its rendered view, controlled as NativeAdHolder
public final class NativeBannerAdHolder extends NativeAdHolder {
    public NativeBannerAdHolder(NativeBannerAd ad, View adView, ViewGroup container) {
        super(ad, adView, container);
    }
}
