package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

// Stand-in for the Facebook Audience Network SDK (not served here): no network; renders a native banner as a plain text bar of the given height.
public final class NativeBannerAdView {
    public enum Type {
        HEIGHT_120(120);

        private final int height;

        Type(int height) {
            this.height = height;
        }
    }

    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        TextView view = new TextView(context);
        view.setText(ad.getAdvertiserName());
        view.setBackgroundColor(Color.rgb(255, 224, 130));
        view.setTextColor(Color.BLACK);
        view.setHeight((int) (type.height * context.getResources().getDisplayMetrics().density));
        ad.registered();
        return view;
    }
}
