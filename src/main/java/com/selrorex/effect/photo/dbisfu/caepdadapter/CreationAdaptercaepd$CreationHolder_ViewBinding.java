/*
 * Finds the ivItem ImageView for a CreationAdaptercaepd.CreationHolder and fails if iv_item is
 * missing. unbind clears the field, and a second call throws IllegalStateException because the
 * target reference is already null.
 */
package com.selrorex.effect.photo.dbisfu.caepdadapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrorex.effect.photo.dbisfu.R;

public class CreationAdaptercaepd$CreationHolder_ViewBinding implements Unbinder {
    private CreationAdaptercaepd.CreationHolder target;

    public CreationAdaptercaepd$CreationHolder_ViewBinding(CreationAdaptercaepd.CreationHolder target, View source) {
        this.target = target;

        target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    }

    @Override
    public void unbind() {
        CreationAdaptercaepd.CreationHolder target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivItem = null;
    }
}
