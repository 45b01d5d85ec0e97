package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// Stand-in for the Facebook Audience Network SDK (not served here): no network; a plain view in the ad layouts.
public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
