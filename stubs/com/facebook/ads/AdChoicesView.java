package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

// Stand-in for the Facebook Audience Network SDK (not served here): no network; the ad choices mark, a small grey square.
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAdBase ad, boolean loadRemoteAsset) {
        super(context);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        setBackgroundColor(Color.GRAY);
    }
}
