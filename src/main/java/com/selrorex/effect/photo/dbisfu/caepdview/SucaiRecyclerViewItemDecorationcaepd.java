package com.selrorex.effect.photo.dbisfu.caepdview;

import android.content.Context;

// Leaves a 6dp gap round each item.
public class SucaiRecyclerViewItemDecorationcaepd extends ReyclerViewItemDecorationcaepd {
    public SucaiRecyclerViewItemDecorationcaepd(Context context) {
        super(context, 6);
    }
}
