/*
 * Binds nine views of the verification screen to fields of RenZhengAfterActivity by looking each
 * id up under a root view, checking its class and assigning it; unbind clears all of them again.
 * The one-argument constructor uses the window's decor view as that root, so it must run after the
 * layout has been set, and each binding object can be unbound only once.
 */
package com.hr.manniu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;

public class RenZhengAfterActivity_ViewBinding implements Unbinder {
  private RenZhengAfterActivity target;

  @UiThread
  public RenZhengAfterActivity_ViewBinding(RenZhengAfterActivity target) {
    // The decor view is the top of the window hierarchy, so every id placed by setContentView can
    // be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZhengAfterActivity_ViewBinding(RenZhengAfterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class; the quoted field name
    // only goes into that error message.
    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.renzhengBt = Utils.findRequiredViewAsType(source, R.id.renzheng_bt, "field 'renzhengBt'", Button.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.renzheng_name_et, "field 'nameEt'", EditText.class);
    target.haomaEt = Utils.findRequiredViewAsType(source, R.id.renzheng_haoma_et, "field 'haomaEt'", EditText.class);
    target.zhengjianTitle = Utils.findRequiredViewAsType(source, R.id.renzheng_zhengjian_title, "field 'zhengjianTitle'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.renzheng_img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.renzheng_img2, "field 'img2'", ImageView.class);
    target.haomaTitle = Utils.findRequiredViewAsType(source, R.id.renzheng_haoma_title, "field 'haomaTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenZhengAfterActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.title = null;
    target.renzhengBt = null;
    target.nameEt = null;
    target.haomaEt = null;
    target.zhengjianTitle = null;
    target.img1 = null;
    target.img2 = null;
    target.haomaTitle = null;
  }
}
