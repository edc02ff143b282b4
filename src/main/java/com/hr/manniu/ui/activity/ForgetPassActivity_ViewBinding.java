/*
 * Fills the view fields of ForgetPassActivity by finding each id under a source view and casting
 * it to the field's declared type; unbind sets them back to null. ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted field
 * name is used in that error.
 */
package com.hr.manniu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;
import com.hr.manniu.widget.RYHEditTextLayout;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // Uses the window's decor view as the search root, so any id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.sendCodeBt = Utils.findRequiredViewAsType(source, R.id.zhuce_send_bt, "field 'sendCodeBt'", TextView.class);
    target.shoujiLin = Utils.findRequiredViewAsType(source, R.id.zhuce_shouji_lin, "field 'shoujiLin'", LinearLayout.class);
    target.youxiangLin = Utils.findRequiredViewAsType(source, R.id.zhuce_youxiang_lin, "field 'youxiangLin'", LinearLayout.class);
    target.shoujiBt = Utils.findRequiredViewAsType(source, R.id.zhuce_shouji_bt, "field 'shoujiBt'", TextView.class);
    target.youxiangBt = Utils.findRequiredViewAsType(source, R.id.zhuce_youxiang_bt, "field 'youxiangBt'", TextView.class);
    target.shoujiEt = Utils.findRequiredViewAsType(source, R.id.zhuce_shouji_et, "field 'shoujiEt'", RYHEditTextLayout.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.zhuce_yanzhengma_et, "field 'codeEt'", RYHEditTextLayout.class);
    target.youxiangEt = Utils.findRequiredViewAsType(source, R.id.zhuce_youxiang_et, "field 'youxiangEt'", RYHEditTextLayout.class);
    target.zhuceBt = Utils.findRequiredViewAsType(source, R.id.zhuce_bt, "field 'zhuceBt'", ImageView.class);
    target.zhanghaoRel = Utils.findRequiredViewAsType(source, R.id.login_zhanghao_rel, "field 'zhanghaoRel'", RelativeLayout.class);
    target.zhanghaoTv = Utils.findRequiredViewAsType(source, R.id.login_zhanghao_tv, "field 'zhanghaoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields, so each binding is released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.backBt = null;
    target.sendCodeBt = null;
    target.shoujiLin = null;
    target.youxiangLin = null;
    target.shoujiBt = null;
    target.youxiangBt = null;
    target.shoujiEt = null;
    target.codeEt = null;
    target.youxiangEt = null;
    target.zhuceBt = null;
    target.zhanghaoRel = null;
    target.zhanghaoTv = null;
  }
}
