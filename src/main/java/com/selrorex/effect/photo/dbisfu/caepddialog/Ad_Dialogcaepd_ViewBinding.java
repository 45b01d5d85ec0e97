/*
 * Wires up Ad_Dialogcaepd's views: it fills llAdDialog and routes clicks on both buttons to
 * onViewClicked, which tells yes from no by the view id. The button views are kept so that unbind
 * can remove their listeners, and a second unbind throws.
 */
package com.selrorex.effect.photo.dbisfu.caepddialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrorex.effect.photo.dbisfu.R;

public class Ad_Dialogcaepd_ViewBinding implements Unbinder {
    private Ad_Dialogcaepd target;

    private View yesView;
    private View noView;

    public Ad_Dialogcaepd_ViewBinding(final Ad_Dialogcaepd target, View source) {
        this.target = target;

        target.llAdDialog = Utils.findRequiredViewAsType(source, R.id.ll_ad_dialog, "field 'llAdDialog'",
                LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialog_yes, "method 'onViewClicked'");
        yesView = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, so rapid taps
        // reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The no button gets the same handler; for this id, onViewClicked only dismisses the
        // dialog.
        view = Utils.findRequiredView(source, R.id.tv_dialog_no, "method 'onViewClicked'");
        noView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Ad_Dialogcaepd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAdDialog = null;

        // Clearing the listeners stops the buttons from holding the dialog through the anonymous
        // handlers.
        yesView.setOnClickListener(null);
        yesView = null;
        noView.setOnClickListener(null);
        noView = null;
    }
}
