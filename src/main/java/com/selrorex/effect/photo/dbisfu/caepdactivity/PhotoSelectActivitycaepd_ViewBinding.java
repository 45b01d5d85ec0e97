/*
 * Binds the photo-select screen's views to fields of its activity. iv_right fills a field and
 * calls onViewClicked(), and iv_left has only a listener that calls onBackClicked(). Both are kept
 * so unbind can detach their listeners before clearing the fields. Neither listener passes the
 * clicked view on, because each id maps to its own method.
 */
package com.selrorex.effect.photo.dbisfu.caepdactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrorex.effect.photo.dbisfu.R;

public class PhotoSelectActivitycaepd_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which lets a repeated unbind fail.
     */
    private PhotoSelectActivitycaepd target;

    /**
     * Held only so unbind can remove the listeners set here.
     */
    private View viewRight;
    private View viewLeft;

    public PhotoSelectActivitycaepd_ViewBinding(final PhotoSelectActivitycaepd target, View source) {
        this.target = target;

        View view;
        // One lookup gives both the ivSave field and the view that receives the listener.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivSave' and method 'onViewClicked'");
        target.ivSave = Utils.castView(view, R.id.iv_right, "field 'ivSave'", ImageView.class);
        viewRight = view;
        // The debouncing listener drops a click that arrives before the previous one has been let
        // through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked();
            }
        });
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad_head, "field 'llAd'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        // iv_left needs no field; its listener calls onBackClicked, which finishes without an ad.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onBackClicked'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoSelectActivitycaepd target = this.target;
        // A second call would find target null and throw, since the listener views were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSave = null;
        target.rvPhoto = null;
        target.llAd = null;
        target.titleTv = null;

        // Detaching the listeners removes their references to the activity.
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
    }
}
