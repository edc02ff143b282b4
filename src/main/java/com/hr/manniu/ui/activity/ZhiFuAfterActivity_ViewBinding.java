/*
 * Binds the seven payment-result views of ZhiFuAfterActivity into its fields by id from a root
 * view, and nulls them all again in unbind; the activity's fields stay valid only between these
 * two calls.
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

public class ZhiFuAfterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by the first unbind, which is how a second unbind
   * is detected.
   */
  private ZhiFuAfterActivity target;

  @UiThread
  public ZhiFuAfterActivity_ViewBinding(ZhiFuAfterActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiFuAfterActivity_ViewBinding(ZhiFuAfterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used only in that error message.
    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.jieguoImg = Utils.findRequiredViewAsType(source, R.id.zhifu_after_img, "field 'jieguoImg'", ImageView.class);
    target.jieguo2Img = Utils.findRequiredViewAsType(source, R.id.zhifu_after2_img, "field 'jieguo2Img'", ImageView.class);
    target.jieguotitle = Utils.findRequiredViewAsType(source, R.id.zhifu_after_title, "field 'jieguotitle'", TextView.class);
    target.jieguotitle_small = Utils.findRequiredViewAsType(source, R.id.zhifu_after_title_small, "field 'jieguotitle_small'", TextView.class);
    target.orderBt = Utils.findRequiredViewAsType(source, R.id.zhifu_after_bt, "field 'orderBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiFuAfterActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.title = null;
    target.jieguoImg = null;
    target.jieguo2Img = null;
    target.jieguotitle = null;
    target.jieguotitle_small = null;
    target.orderBt = null;
  }
}
