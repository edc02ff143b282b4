/*
 * Looks up the fourteen views that ZhiFuActivity uses by their ids in a root view, assigns them to
 * its package-visible fields, and sets all fourteen back to null in unbind. ZhiFuActivity.initView
 * puts listeners and text on these fields without null checks, so they must be bound before it
 * runs.
 */
package com.hr.manniu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;

public class ZhiFuActivity_ViewBinding implements Unbinder {
  private ZhiFuActivity target;

  @UiThread
  public ZhiFuActivity_ViewBinding(ZhiFuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiFuActivity_ViewBinding(ZhiFuActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the source tree or the view is not of the given
    // class. The quoted field name appears in that error.
    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.weixinRel = Utils.findRequiredViewAsType(source, R.id.zhifu_weixin_rel, "field 'weixinRel'", RelativeLayout.class);
    target.zhifubaoRel = Utils.findRequiredViewAsType(source, R.id.zhifu_zhifubao_rel, "field 'zhifubaoRel'", RelativeLayout.class);
    target.yueRel = Utils.findRequiredViewAsType(source, R.id.zhifu_yue_rel, "field 'yueRel'", RelativeLayout.class);
    target.xianxiaRel = Utils.findRequiredViewAsType(source, R.id.zhifu_xianxia_rel, "field 'xianxiaRel'", RelativeLayout.class);
    // This is the block whose visibility ZhiFuActivity toggles. It is separate from xianxiaRel,
    // the row that takes clicks.
    target.xianxiaLin = Utils.findRequiredViewAsType(source, R.id.zhifu_xianxia_lin, "field 'xianxiaLin'", LinearLayout.class);
    target.weixinBt = Utils.findRequiredViewAsType(source, R.id.zhifu_weixin_bt, "field 'weixinBt'", ImageView.class);
    target.zhifubaoBt = Utils.findRequiredViewAsType(source, R.id.zhifu_zhifubao_bt, "field 'zhifubaoBt'", ImageView.class);
    target.yueBt = Utils.findRequiredViewAsType(source, R.id.zhifu_yue_bt, "field 'yueBt'", ImageView.class);
    target.xianxiaBt = Utils.findRequiredViewAsType(source, R.id.zhifu_xianxia_bt, "field 'xianxiaBt'", ImageView.class);
    target.qianbaoAddressTv = Utils.findRequiredViewAsType(source, R.id.zhifu_xianxia_address, "field 'qianbaoAddressTv'", TextView.class);
    target.erweimaImg = Utils.findRequiredViewAsType(source, R.id.zhifu_xianxia_erweima, "field 'erweimaImg'", ImageView.class);
    target.zhifuBt = Utils.findRequiredViewAsType(source, R.id.zhifu_bt, "field 'zhifuBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiFuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a repeated unbind throws above instead of writing to a
    // released activity.
    this.target = null;

    target.backBt = null;
    target.title = null;
    target.weixinRel = null;
    target.zhifubaoRel = null;
    target.yueRel = null;
    target.xianxiaRel = null;
    target.xianxiaLin = null;
    target.weixinBt = null;
    target.zhifubaoBt = null;
    target.yueBt = null;
    target.xianxiaBt = null;
    target.qianbaoAddressTv = null;
    target.erweimaImg = null;
    target.zhifuBt = null;
  }
}
