package com.facebook.ads;

import android.content.Context;
import android.view.View;

// Stand-in for the Facebook Audience Network SDK (not served here): no network; the ad choices mark, a plain view.
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAdBase ad, boolean loadRemoteAsset) {
        super(context);
    }
}
