/*
 * Connects ZhuanRangActivity's view fields to views found by ID and clears them again. The
 * constructors look up each of the eleven IDs under a root view and assign the typed result to the
 * matching field. unbind drops the activity reference and sets each field back to null.
 */
package com.hr.manniu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;

public class ZhuanRangActivity_ViewBinding implements Unbinder {
  private ZhuanRangActivity target;

  @UiThread
  public ZhuanRangActivity_ViewBinding(ZhuanRangActivity target) {
    // Uses the window's decor view as the root, so the whole window hierarchy is searched for the
    // IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanRangActivity_ViewBinding(ZhuanRangActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has a different class, with
    // the field name in the message, so the layout must contain every one of these views.
    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'titleSave'", TextView.class);
    target.bizhongNameTv = Utils.findRequiredViewAsType(source, R.id.zhaunrang_bizhong_name, "field 'bizhongNameTv'", TextView.class);
    target.bizhongRel = Utils.findRequiredViewAsType(source, R.id.zhuanrang_bizhong_rel, "field 'bizhongRel'", RelativeLayout.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.zhuanrang_jieshou_dizhi_et, "field 'addressEt'", EditText.class);
    target.jieshouIdEt = Utils.findRequiredViewAsType(source, R.id.zhuanrang_jieshou_id_et, "field 'jieshouIdEt'", EditText.class);
    target.numEt = Utils.findRequiredViewAsType(source, R.id.zhuanrang_jine_et, "field 'numEt'", EditText.class);
    target.jinecha = Utils.findRequiredViewAsType(source, R.id.zhuanrang_jine_cha, "field 'jinecha'", ImageView.class);
    target.numZongTv = Utils.findRequiredViewAsType(source, R.id.zhuanrang_dangqian_yue, "field 'numZongTv'", TextView.class);
    target.zhuanrangBt = Utils.findRequiredViewAsType(source, R.id.zhuanrang_bt, "field 'zhuanrangBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanRangActivity target = this.target;
    // A second unbind throws, because the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.backBt = null;
    target.title = null;
    target.titleSave = null;
    target.bizhongNameTv = null;
    target.bizhongRel = null;
    target.addressEt = null;
    target.jieshouIdEt = null;
    target.numEt = null;
    target.jinecha = null;
    target.numZongTv = null;
    target.zhuanrangBt = null;
  }
}
