/*
 * Binds the photo-edit screen's views to fields of its activity and routes five clickable views to
 * the activity's onViewClicked(View), which tells them apart by view id. The constructor looks
 * each id up in the source view, casts it to the declared type and stores it in the target. It
 * keeps its own references to the clickable views so that unbind can detach their listeners. The
 * ids ll_magic and ll_smoke_white receive only listeners, while the fields llMagic and
 * llSmokeWhite hold the iv_magic and iv_smoke_white image views. unbind clears everything and may
 * run only once per binding.
 */
package com.selrorex.effect.photo.dbisfu.caepdactivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrorex.effect.photo.dbisfu.R;
import com.selrorex.effect.photo.dbisfu.caepdsticker.view.sticker.StickerView;

public class PhotoEditActivitycaepd_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which then uses null to detect a second call.
     */
    private PhotoEditActivitycaepd target;

    /**
     * Views that carry click listeners, kept so unbind can remove exactly those listeners later.
     */
    private View viewLeft;
    private View viewRight;
    private View viewSmokeWhite;
    private View viewMagic;
    private View viewAddImg;

    public PhotoEditActivitycaepd_ViewBinding(final PhotoEditActivitycaepd target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type, and the
        // quoted description names the field in that error.
        target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad_head, "field 'llAd'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivFg = Utils.findRequiredViewAsType(source, R.id.iv_fg, "field 'ivFg'", ImageView.class);
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
        target.llMagic = Utils.findRequiredViewAsType(source, R.id.iv_magic, "field 'llMagic'", ImageView.class);
        target.rvSucai = Utils.findRequiredViewAsType(source, R.id.rv_sucai, "field 'rvSucai'", RecyclerView.class);
        target.bg_rv_sucai = Utils.findRequiredViewAsType(source, R.id.bg_rv_sucai, "field 'bg_rv_sucai'", TextView.class);
        target.llSmokeWhite = Utils.findRequiredViewAsType(source, R.id.iv_smoke_white, "field 'llSmokeWhite'", ImageView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", StickerView.class);
        View view;
        // One lookup serves both the addImg field and its click listener, so the view is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_add_img, "field 'addImg' and method 'onViewClicked'");
        target.addImg = Utils.castView(view, R.id.iv_add_img, "field 'addImg'", ImageView.class);
        viewAddImg = view;
        // The debouncing listener drops a click that arrives before the previous one has been let
        // through, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // This id gets only a listener; no field of the activity refers to it.
        view = Utils.findRequiredView(source, R.id.ll_smoke_white, "method 'onViewClicked'");
        viewSmokeWhite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_magic, "method 'onViewClicked'");
        viewMagic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoEditActivitycaepd target = this.target;
        // A second unbind call fails here instead of dereferencing the listener views, which are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the null check above reflects the unbound state.
        this.target = null;

        target.llAd = null;
        target.tvTitle = null;
        target.ivFg = null;
        target.flRoot = null;
        target.llMagic = null;
        target.rvSucai = null;
        target.bg_rv_sucai = null;
        target.llSmokeWhite = null;
        target.sv = null;
        target.addImg = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer reference it.
        viewAddImg.setOnClickListener(null);
        viewAddImg = null;
        viewSmokeWhite.setOnClickListener(null);
        viewSmokeWhite = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewMagic.setOnClickListener(null);
        viewMagic = null;
    }
}
