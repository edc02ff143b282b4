/*
 * ButterKnife binding for TiXianActivity: it looks up the sixteen views of the withdrawal form by
 * id under a root view, checks each one's class and stores it in the matching activity field.
 * unbind sets every one of those fields, and its own target reference, back to null. The
 * one-argument constructor uses the window's decor view as the root, so it only works once the
 * layout has been inflated, and a binding can be unbound only once.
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

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Delegates with the decor view, so one lookup routine serves both the activity case and any
    // other root passed in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at once, naming the field in the message, so
    // layout ids and field declarations must change together.
    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The generic header img view is stored here; TiXianActivity turns it into the button that
    // opens the withdrawal records.
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'titleImg'", ImageView.class);
    target.bizhongNameTv = Utils.findRequiredViewAsType(source, R.id.tixian_bizhong_name, "field 'bizhongNameTv'", TextView.class);
    target.bizhongRel = Utils.findRequiredViewAsType(source, R.id.tixian_bizhong_rel, "field 'bizhongRel'", RelativeLayout.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.tixian_address_et, "field 'addressEt'", EditText.class);
    target.addressBt = Utils.findRequiredViewAsType(source, R.id.tixian_address_bt, "field 'addressBt'", ImageView.class);
    target.numEt = Utils.findRequiredViewAsType(source, R.id.tixian_num_et, "field 'numEt'", EditText.class);
    target.numNameTv = Utils.findRequiredViewAsType(source, R.id.tixian_num_name_tv, "field 'numNameTv'", TextView.class);
    target.numALLTv = Utils.findRequiredViewAsType(source, R.id.tixian_num_all_bt, "field 'numALLTv'", TextView.class);
    target.numZongTv = Utils.findRequiredViewAsType(source, R.id.tixian_num_zong, "field 'numZongTv'", TextView.class);
    target.shouxuTv = Utils.findRequiredViewAsType(source, R.id.tixian_shouxu_tv, "field 'shouxuTv'", TextView.class);
    target.shouxuNameTv = Utils.findRequiredViewAsType(source, R.id.tixian_shouxu_name, "field 'shouxuNameTv'", TextView.class);
    target.minNumTv = Utils.findRequiredViewAsType(source, R.id.tixian_min_num_tv, "field 'minNumTv'", TextView.class);
    target.endNumTv = Utils.findRequiredViewAsType(source, R.id.tixian_end_num, "field 'endNumTv'", TextView.class);
    target.tixianBt = Utils.findRequiredViewAsType(source, R.id.tixian_bt, "field 'tixianBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.backBt = null;
    target.title = null;
    target.titleImg = null;
    target.bizhongNameTv = null;
    target.bizhongRel = null;
    target.addressEt = null;
    target.addressBt = null;
    target.numEt = null;
    target.numNameTv = null;
    target.numALLTv = null;
    target.numZongTv = null;
    target.shouxuTv = null;
    target.shouxuNameTv = null;
    target.minNumTv = null;
    target.endNumTv = null;
    target.tixianBt = null;
  }
}
