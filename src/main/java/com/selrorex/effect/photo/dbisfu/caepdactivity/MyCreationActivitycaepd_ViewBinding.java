/*
 * ButterKnife binding for MyCreationActivitycaepd. It assigns the five view fields and gives only
 * the left header icon a debounced click listener that calls onViewClicked; unbind clears the
 * fields and that listener. Each lookup throws if the layout lacks the id or the view has another
 * type.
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

public class MyCreationActivitycaepd_ViewBinding implements Unbinder {
    private MyCreationActivitycaepd target;

    private View viewLeft;

    public MyCreationActivitycaepd_ViewBinding(final MyCreationActivitycaepd target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This calls the no-argument onViewClicked, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad_head, "field 'llAd'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyCreationActivitycaepd target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.ivRight = null;
        target.tvTitle = null;
        target.llAd = null;
        target.rv = null;

        // iv_left is the only view with a listener, so it is the only view reference kept and
        // cleared.
        viewLeft.setOnClickListener(null);
        viewLeft = null;
    }
}
