/*
 * Fills the SucaiHolder's thumbnail and selection-mark ImageViews from the row view and sets both
 * to null on unbind. The constructor fails if either id is missing or is not an ImageView, and a
 * second unbind throws.
 */
package com.selrorex.effect.photo.dbisfu.caepdadapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrorex.effect.photo.dbisfu.R;

public class SucaiAdaptercaepd$SucaiHolder_ViewBinding implements Unbinder {
    private SucaiAdaptercaepd.SucaiHolder target;

    public SucaiAdaptercaepd$SucaiHolder_ViewBinding(SucaiAdaptercaepd.SucaiHolder target,
                                                View source) {
        this.target = target;

        target.ivItemSuCai = Utils.findRequiredViewAsType(source, R.id.iv_item_sucai, "field 'ivItemSuCai'",
                ImageView.class);
        // ivItemSelect is the mark that SucaiAdaptercaepd makes visible only on the selected row.
        target.ivItemSelect = Utils.findRequiredViewAsType(source, R.id.iv_item_select, "field 'ivItemSelect'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        SucaiAdaptercaepd.SucaiHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivItemSuCai = null;
        target.ivItemSelect = null;
    }
}
