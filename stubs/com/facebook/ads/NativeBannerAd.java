package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

// Stand-in for the Facebook Audience Network SDK (not served here): no network; a native banner ad.
public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
        registered();
    }
}
