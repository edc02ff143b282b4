/*
 * Copies views from a layout into the view fields of YaoQingActivity, then clears those fields
 * again in unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any root it is given. The views must already be inflated, because each
 * lookup by id throws if the view is missing or is not of the requested class, naming the field in
 * the message.
 */
package com.hr.manniu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;
import com.hr.manniu.widget.RoundImageTopView;
import com.zyp.cardview.YcCardView;

public class YaoQingActivity_ViewBinding implements Unbinder {
  private YaoQingActivity target;

  @UiThread
  public YaoQingActivity_ViewBinding(YaoQingActivity target) {
    // The decor view is the window's top-level view, so it holds everything setContentView has
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoQingActivity_ViewBinding(YaoQingActivity target, View source) {
    this.target = target;

    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.yaoqingCode = Utils.findRequiredViewAsType(source, R.id.yaoqing_code, "field 'yaoqingCode'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.yaoqing_name, "field 'nameTv'", TextView.class);
    target.erweimaImg = Utils.findRequiredViewAsType(source, R.id.yaoqing_erweima_img, "field 'erweimaImg'", ImageView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.yaoqing_head, "field 'headImg'", ImageView.class);
    target.yaoqingBg = Utils.findRequiredViewAsType(source, R.id.yaoqing_bg, "field 'yaoqingBg'", RoundImageTopView.class);
    target.yaoqingCard = Utils.findRequiredViewAsType(source, R.id.yaoqing_card, "field 'yaoqingCard'", YcCardView.class);
    target.yaoqingBt = Utils.findRequiredViewAsType(source, R.id.yaoqing_bt, "field 'yaoqingBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YaoQingActivity target = this.target;
    // The target is nulled before any field is cleared, so a second unbind call finds null here
    // and throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.title = null;
    target.yaoqingCode = null;
    target.nameTv = null;
    target.erweimaImg = null;
    target.headImg = null;
    target.yaoqingBg = null;
    target.yaoqingCard = null;
    target.yaoqingBt = null;
  }
}
