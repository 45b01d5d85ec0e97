/*
 * Pads every RecyclerView item equally on all four sides, converting the dp value to pixels once
 * at construction.
 */
package com.selrorex.effect.photo.dbisfu.caepdview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Leaves a gap round each item: 4dp, or what a subclass asks for.
public class ReyclerViewItemDecorationcaepd extends RecyclerView.ItemDecoration {
    private final int space;

    public ReyclerViewItemDecorationcaepd(Context context) {
        this(context, 4);
    }

    protected ReyclerViewItemDecorationcaepd(Context context, int spaceDp) {
        // The cast truncates: 4dp at density 1.5 gives 6px, and at 2.75 gives 11px.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own padding, so the gap between two items is twice
        // space.
        outRect.set(space, space, space, space);
    }
}
