/*
 * Finds the two ImageViews of a FilterAdaptercaepd.SucaiHolder, the thumbnail and the selection
 * marker, and fails if either id is missing. unbind nulls both fields and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.selrorex.effect.photo.dbisfu.caepdadapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrorex.effect.photo.dbisfu.R;

public class FilterAdaptercaepd$SucaiHolder_ViewBinding implements Unbinder {
    private FilterAdaptercaepd.SucaiHolder target;

    public FilterAdaptercaepd$SucaiHolder_ViewBinding(FilterAdaptercaepd.SucaiHolder target, View source) {
        this.target = target;

        target.ivItemSuCai = Utils.findRequiredViewAsType(source, R.id.iv_item_sucai, "field 'ivItemSuCai'", ImageView.class);
        target.ivItemSelect = Utils.findRequiredViewAsType(source, R.id.iv_item_select, "field 'ivItemSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        FilterAdaptercaepd.SucaiHolder target = this.target;
        // The target becomes null on the first unbind, so this check blocks a second one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivItemSuCai = null;
        target.ivItemSelect = null;
    }
}
