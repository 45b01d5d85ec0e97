/*
 * Finds the cover image, name text and count text for a DirsAdaptercaepd.DirsHolder, and fails
 * with a message naming the field if any of the three ids is missing. unbind nulls all three
 * fields. Because unbind first sets the target to null, a second call throws
 * IllegalStateException.
 */
package com.selrorex.effect.photo.dbisfu.caepdadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrorex.effect.photo.dbisfu.R;

public class DirsAdaptercaepd$DirsHolder_ViewBinding implements Unbinder {
    private DirsAdaptercaepd.DirsHolder target;

    public DirsAdaptercaepd$DirsHolder_ViewBinding(DirsAdaptercaepd.DirsHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_dir_cover, "field 'ivCover'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_dir_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_dir_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        DirsAdaptercaepd.DirsHolder target = this.target;
        // A null target is the sign that unbind already ran once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCover = null;
        target.tvName = null;
        target.tvCount = null;
    }
}
