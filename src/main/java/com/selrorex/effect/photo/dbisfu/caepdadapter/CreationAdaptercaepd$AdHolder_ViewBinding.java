/*
 * Finds the adRoot LinearLayout for a CreationAdaptercaepd.AdHolder and fails if the id is
 * missing. unbind clears the field, and a second unbind throws IllegalStateException because the
 * target is already null.
 */
package com.selrorex.effect.photo.dbisfu.caepdadapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrorex.effect.photo.dbisfu.R;

public class CreationAdaptercaepd$AdHolder_ViewBinding implements Unbinder {
    private CreationAdaptercaepd.AdHolder target;

    public CreationAdaptercaepd$AdHolder_ViewBinding(CreationAdaptercaepd.AdHolder target, View source) {
        this.target = target;

        target.adRoot = Utils.findRequiredViewAsType(source, R.id.adRoot, "field 'adRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CreationAdaptercaepd.AdHolder target = this.target;
        // The null target set by the first unbind is the guard against clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.adRoot = null;
    }
}
