/*
 * Fills the PhotoHolder's ivItemPhoto field with the row's ImageView and sets it to null on
 * unbind, so the holder no longer refers to the view; construction fails if the id is missing or
 * is not an ImageView.
 */
package com.selrorex.effect.photo.dbisfu.caepdadapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrorex.effect.photo.dbisfu.R;

public class PhotoAdaptercaepd$PhotoHolder_ViewBinding implements Unbinder {
    private PhotoAdaptercaepd.PhotoHolder target;

    public PhotoAdaptercaepd$PhotoHolder_ViewBinding(PhotoAdaptercaepd.PhotoHolder target,
                                                View source) {
        this.target = target;

        target.ivItemPhoto = Utils.findRequiredViewAsType(source, R.id.iv_item_photo, "field 'ivItemPhoto'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoAdaptercaepd.PhotoHolder target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivItemPhoto = null;
    }
}
