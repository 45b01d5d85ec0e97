/*
 * Binds the activity's four view fields and its left-icon click by looking up IDs in the source
 * view, and undoes both in unbind. The constructor keeps the target and the clicked view so unbind
 * can null the fields and detach the listener.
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

public class PhotoDirListActivitycaepd_ViewBinding implements Unbinder {
  private PhotoDirListActivitycaepd target;

  private View ivLeftView;

  public PhotoDirListActivitycaepd_ViewBinding(final PhotoDirListActivitycaepd target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has another type; the string names the
    // field in that error.
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivSave'", ImageView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad_head, "field 'llAd'", LinearLayout.class);
    target.rvDirs = Utils.findRequiredViewAsType(source, R.id.rv_dirs, "field 'rvDirs'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    // Debounced listener that forwards clicks to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoDirListActivitycaepd target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSave = null;
    target.llAd = null;
    target.rvDirs = null;
    target.titleTv = null;

    // Removing the listener drops its captured reference to the target activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
