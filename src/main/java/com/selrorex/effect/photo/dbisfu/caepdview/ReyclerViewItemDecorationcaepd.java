package com.selrorex.effect.photo.dbisfu.caepdview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Leaves a 4dp gap round each item.
public class ReyclerViewItemDecorationcaepd extends RecyclerView.ItemDecoration {
    private final int space;

    public ReyclerViewItemDecorationcaepd(Context context) {
        space = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
