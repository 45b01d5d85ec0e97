/*
 * Connects SaveSuccessActivitycaepd's annotated fields and click handlers to the views under a
 * given root view. The constructor looks up each required id, assigns the four view fields on the
 * target and attaches debouncing click listeners. iv_right and iv_left call onViewClicked(View),
 * iv_success calls the no-argument onViewClicked, and share_01 to share_05 each call onClickShare.
 * It keeps its own reference to every view that got a listener so that unbind can detach them.
 * unbind may run only once: it drops the target, clears the target's fields and removes every
 * listener.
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

public class SaveSuccessActivitycaepd_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; that null is the only sign that the bindings have been cleared.
     */
    private SaveSuccessActivitycaepd target;

    /**
     * homeView holds iv_right, successView holds iv_success, leftView holds iv_left and the share
     * fields hold share_01 to share_05; they are kept only so unbind can remove their listeners.
     */
    private View homeView;
    private View successView;
    private View leftView;
    private View share01View;
    private View share02View;
    private View share03View;
    private View share04View;
    private View share05View;

    public SaveSuccessActivitycaepd_ViewBinding(SaveSuccessActivitycaepd target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, naming the field and method in the message, if the id is absent,
        // so a layout without iv_right cannot be bound; the same view serves as both the field and
        // the click source.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivHome' and method 'onViewClicked'");
        target.ivHome = Utils.castView(view, R.id.iv_right, "field 'ivHome'", ImageView.class);
        homeView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and it re-enables itself on the main thread, so a fast double tap does not run the
        // navigation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can branch on its id.
                target.onViewClicked(p0);
            }
        });
        target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_success, "field 'ivSuccess' and method 'onViewClicked'");
        target.ivSuccess = Utils.castView(view, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
        successView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        // iv_left has no field on the target; only its click listener is wired.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All five share buttons call the same handler with no argument, so they behave the same.
        view = Utils.findRequiredView(source, R.id.share_01, "method 'onClickShare'");
        share01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_02, "method 'onClickShare'");
        share02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_03, "method 'onClickShare'");
        share03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_04, "method 'onClickShare'");
        share04View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_05, "method 'onClickShare'");
        share05View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
    }

    @Override
    public void unbind() {
        SaveSuccessActivitycaepd target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the rest, so any later unbind call is stopped by the check
        // above.
        this.target = null;

        target.ivHome = null;
        target.llAd = null;
        target.ivSuccess = null;
        target.titleTv = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the target activity.
        homeView.setOnClickListener(null);
        homeView = null;
        successView.setOnClickListener(null);
        successView = null;
        leftView.setOnClickListener(null);
        leftView = null;

        share01View.setOnClickListener(null);
        share01View = null;
        share02View.setOnClickListener(null);
        share02View = null;
        share03View.setOnClickListener(null);
        share03View = null;
        share04View.setOnClickListener(null);
        share04View = null;
        share05View.setOnClickListener(null);
        share05View = null;
    }
}
