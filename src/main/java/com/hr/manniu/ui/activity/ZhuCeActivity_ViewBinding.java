/*
 * Binds the twelve views of ZhuCeActivity into its fields by id, including the tabs, the two input
 * groups, the four input layouts and the buttons, and nulls them all in unbind. The activity's
 * click handlers in initView rely on these fields having been set.
 */
package com.hr.manniu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;
import com.hr.manniu.widget.RYHEditTextLayout;

public class ZhuCeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null so that a repeated unbind can be caught.
   */
  private ZhuCeActivity target;

  @UiThread
  public ZhuCeActivity_ViewBinding(ZhuCeActivity target) {
    // Searches the whole window through its decor view, so ids from any part of the layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuCeActivity_ViewBinding(ZhuCeActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is missing or the view has another class, so a layout
    // change that breaks a binding fails when the screen is bound rather than on first use.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.sendCodeBt = Utils.findRequiredViewAsType(source, R.id.zhuce_send_bt, "field 'sendCodeBt'", TextView.class);
    target.shoujiLin = Utils.findRequiredViewAsType(source, R.id.zhuce_shouji_lin, "field 'shoujiLin'", LinearLayout.class);
    target.youxiangLin = Utils.findRequiredViewAsType(source, R.id.zhuce_youxiang_lin, "field 'youxiangLin'", LinearLayout.class);
    target.shoujiBt = Utils.findRequiredViewAsType(source, R.id.zhuce_shouji_bt, "field 'shoujiBt'", TextView.class);
    target.youxiangBt = Utils.findRequiredViewAsType(source, R.id.zhuce_youxiang_bt, "field 'youxiangBt'", TextView.class);
    // The four input fields are bound as RYHEditTextLayout, so the layout must use that widget for
    // these ids.
    target.shoujiEt = Utils.findRequiredViewAsType(source, R.id.zhuce_shouji_et, "field 'shoujiEt'", RYHEditTextLayout.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.zhuce_yanzhengma_et, "field 'codeEt'", RYHEditTextLayout.class);
    target.yaoqingEt = Utils.findRequiredViewAsType(source, R.id.zhuce_yaoqing_et, "field 'yaoqingEt'", RYHEditTextLayout.class);
    target.youxiangEt = Utils.findRequiredViewAsType(source, R.id.zhuce_youxiang_et, "field 'youxiangEt'", RYHEditTextLayout.class);
    target.zhuceBt = Utils.findRequiredViewAsType(source, R.id.zhuce_bt, "field 'zhuceBt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuCeActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; any handler still pending
    // after this would get null views.
    target.rootView = null;
    target.backBt = null;
    target.sendCodeBt = null;
    target.shoujiLin = null;
    target.youxiangLin = null;
    target.shoujiBt = null;
    target.youxiangBt = null;
    target.shoujiEt = null;
    target.codeEt = null;
    target.yaoqingEt = null;
    target.youxiangEt = null;
    target.zhuceBt = null;
  }
}
