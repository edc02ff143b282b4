/*
 * Connects the nine views of a MeFragment layout to the fragment's fields and later disconnects
 * them. The constructor looks up each view by id in the source view and stores it, cast to
 * TextView or RelativeLayout, in the matching field. unbind drops the binding's reference to the
 * fragment and sets those fields back to null, so the fragment's click listeners and presenter
 * callbacks must not touch these fields after that. Each binding can be cleared only once.
 */
package com.hr.manniu.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the source view or the view
    // has another type.
    target.loginOutBt = Utils.findRequiredViewAsType(source, R.id.me_loginout_bt, "field 'loginOutBt'", TextView.class);
    target.TyueTv = Utils.findRequiredViewAsType(source, R.id.me_t_yue, "field 'TyueTv'", TextView.class);
    target.zhuangrangBt = Utils.findRequiredViewAsType(source, R.id.me_zhuanrang_bt, "field 'zhuangrangBt'", TextView.class);
    target.tixianBt = Utils.findRequiredViewAsType(source, R.id.me_tixian_bt, "field 'tixianBt'", TextView.class);
    target.gerenRel = Utils.findRequiredViewAsType(source, R.id.me_geren_rel, "field 'gerenRel'", RelativeLayout.class);
    target.anquanRel = Utils.findRequiredViewAsType(source, R.id.me_anquan_rel, "field 'anquanRel'", RelativeLayout.class);
    target.orderRel = Utils.findRequiredViewAsType(source, R.id.me_order_rel, "field 'orderRel'", RelativeLayout.class);
    target.shimingRel = Utils.findRequiredViewAsType(source, R.id.me_shiming_rel, "field 'shimingRel'", RelativeLayout.class);
    target.versionCheck = Utils.findRequiredViewAsType(source, R.id.rl_version_check, "field 'versionCheck'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind fails here because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginOutBt = null;
    target.TyueTv = null;
    target.zhuangrangBt = null;
    target.tixianBt = null;
    target.gerenRel = null;
    target.anquanRel = null;
    target.orderRel = null;
    target.shimingRel = null;
    target.versionCheck = null;
  }
}
