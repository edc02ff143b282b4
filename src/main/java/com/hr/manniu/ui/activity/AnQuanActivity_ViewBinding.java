/*
 * Assigns AnQuanActivity's back button, title and password row from the layout by id, requiring
 * each one to exist with the expected type; unbind nulls them again.
 */
package com.hr.manniu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;

public class AnQuanActivity_ViewBinding implements Unbinder {
  private AnQuanActivity target;

  @UiThread
  public AnQuanActivity_ViewBinding(AnQuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnQuanActivity_ViewBinding(AnQuanActivity target, View source) {
    this.target = target;

    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.updatePassRel = Utils.findRequiredViewAsType(source, R.id.anquan_update_pass_rel, "field 'updatePassRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnQuanActivity target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.title = null;
    target.updatePassRel = null;
  }
}
