/*
 * Fills the AdHolder's adRoot field from the row view and clears it again on unbind; the
 * constructor fails if the view has no LinearLayout with that id.
 */
package com.selrorex.effect.photo.dbisfu.caepdadapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrorex.effect.photo.dbisfu.R;

public class PhotoAdaptercaepd$AdHolder_ViewBinding implements Unbinder {
    private PhotoAdaptercaepd.AdHolder target;

    public PhotoAdaptercaepd$AdHolder_ViewBinding(PhotoAdaptercaepd.AdHolder target, View source) {
        this.target = target;

        target.adRoot = Utils.findRequiredViewAsType(source, R.id.adRoot, "field 'adRoot'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        PhotoAdaptercaepd.AdHolder target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adRoot = null;
    }
}
