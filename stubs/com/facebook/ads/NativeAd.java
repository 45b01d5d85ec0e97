package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

// Stand-in for the Facebook Audience Network SDK (not served here): no network; a native ad with media.
public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        registered();
    }
}
