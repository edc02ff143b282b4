/*
 * Connects RenZhengActivity's four view fields to its layout and sets them to null again on
 * unbind. Each field is looked up by id under a root view and checked against its type. unbind may
 * run only once.
 */
package com.hr.manniu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;

public class RenZhengActivity_ViewBinding implements Unbinder {
  private RenZhengActivity target;

  @UiThread
  public RenZhengActivity_ViewBinding(RenZhengActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZhengActivity_ViewBinding(RenZhengActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception when a view with this id is missing or has
    // another type.
    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shenfenzhengTv = Utils.findRequiredViewAsType(source, R.id.renzheng_shenfenzheng_tv, "field 'shenfenzhengTv'", TextView.class);
    target.huzhaoTv = Utils.findRequiredViewAsType(source, R.id.renzheng_huzhao_tv, "field 'huzhaoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenZhengActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.title = null;
    target.shenfenzhengTv = null;
    target.huzhaoTv = null;
  }
}
