/*
 * Binds the six views of ZhuCeAfterActivity into its fields by id: the root, back and register
 * buttons, and the account and two password inputs. unbind nulls them all again, and a second
 * unbind is refused.
 */
package com.hr.manniu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;
import com.hr.manniu.widget.RYHEditTextLayout;

public class ZhuCeAfterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind.
   */
  private ZhuCeAfterActivity target;

  @UiThread
  public ZhuCeAfterActivity_ViewBinding(ZhuCeAfterActivity target) {
    // Uses the decor view as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuCeAfterActivity_ViewBinding(ZhuCeAfterActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has another class.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.zhuceBt = Utils.findRequiredViewAsType(source, R.id.zhuce_bt, "field 'zhuceBt'", ImageView.class);
    target.mimaEt = Utils.findRequiredViewAsType(source, R.id.zhuce_mima_et, "field 'mimaEt'", RYHEditTextLayout.class);
    target.mimatwoEt = Utils.findRequiredViewAsType(source, R.id.zhuce_mimatwo_et, "field 'mimatwoEt'", RYHEditTextLayout.class);
    target.zhanghaoEt = Utils.findRequiredViewAsType(source, R.id.zhuce_zhanghao_et, "field 'zhanghaoEt'", RYHEditTextLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuCeAfterActivity target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.backBt = null;
    target.zhuceBt = null;
    target.mimaEt = null;
    target.mimatwoEt = null;
    target.zhanghaoEt = null;
  }
}
