/*
 * Binds the preview screen's views to fields of its activity. The delete, cancel, save-done and
 * back views all route their clicks to onViewClicked(View), which tells them apart by view id.
 * Three of those views also fill fields, so one lookup serves both the field and the listener. The
 * four clickable views are kept so that unbind can detach their listeners; unbind then clears
 * every field and fails if it is called again.
 */
package com.selrorex.effect.photo.dbisfu.caepdactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrorex.effect.photo.dbisfu.R;

public class PhotoPreActivitycaepd_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call uses that to fail.
     */
    private PhotoPreActivitycaepd target;

    /**
     * Kept only so unbind can remove the listeners it set.
     */
    private View viewCancel;
    private View viewDelete;
    private View viewLeft;
    private View viewSaveDone;

    public PhotoPreActivitycaepd_ViewBinding(final PhotoPreActivitycaepd target, final View source) {
        this.target = target;

        // iv_right gets a field but no listener here; the activity attaches its own listener for
        // types 2 and 4.
        target.ivSure = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivSure'", ImageView.class);
        View view;
        // Each required lookup throws if the id is missing from the layout or has another type.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        viewDelete = view;
        // The debouncing listener drops a click that arrives before the previous one has been let
        // through, which keeps a double tap from running two navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad_head, "field 'llAd'", LinearLayout.class);
        target.ivPre = Utils.findRequiredViewAsType(source, R.id.iv_pre, "field 'ivPre'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_save_done, "field 'ivYes' and method 'onViewClicked'");
        target.ivYes = Utils.castView(view, R.id.iv_save_done, "field 'ivYes'", TextView.class);
        viewSaveDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // Back has no field, only a listener, and shares onViewClicked with cancel.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoPreActivitycaepd target = this.target;
        // The listener views are already null after a first unbind, so a repeat call fails here
        // instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSure = null;
        target.ivDelete = null;
        target.ivCancel = null;
        target.tvTitle = null;
        target.llAd = null;
        target.ivPre = null;
        target.ivYes = null;

        // Detaching the listeners removes their references to the activity.
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSaveDone.setOnClickListener(null);
        viewSaveDone = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
    }
}
