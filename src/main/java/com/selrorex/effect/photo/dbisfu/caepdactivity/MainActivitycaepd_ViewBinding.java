/*
 * ButterKnife binding for MainActivitycaepd. The constructor looks up the ad container and ad
 * image fields and gives each of the five buttons a click listener that forwards to onViewClicked;
 * unbind undoes all of it. The View references are kept only so unbind can remove those listeners.
 */
package com.selrorex.effect.photo.dbisfu.caepdactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrorex.effect.photo.dbisfu.R;

public class MainActivitycaepd_ViewBinding implements Unbinder {
    private MainActivitycaepd target;

    private View viewAd;
    private View viewCamera;
    private View viewGallery;
    private View viewPrivacyPolicy;
    private View viewCreation;

    public MainActivitycaepd_ViewBinding(final MainActivitycaepd target, View source) {
        this.target = target;

        View view;
        // The findRequired methods throw with the quoted description when the layout lacks the id
        // or the view has another type.
        target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
        // iv_ad is both a field and a click target; the other four views are click targets only.
        view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
        target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        viewAd = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it after a click, so a double tap does not start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
        viewCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gallery, "method 'onViewClicked'");
        viewGallery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacyPolicy, "method 'onViewClicked'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_creation, "method 'onViewClicked'");
        viewCreation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivitycaepd target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAd = null;
        target.ivAd = null;

        // Removing the listeners drops the inner classes' references to the activity.
        viewAd.setOnClickListener(null);
        viewAd = null;
        viewCamera.setOnClickListener(null);
        viewCamera = null;
        viewGallery.setOnClickListener(null);
        viewGallery = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewCreation.setOnClickListener(null);
        viewCreation = null;
    }
}
