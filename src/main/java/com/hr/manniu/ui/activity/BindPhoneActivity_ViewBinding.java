/*
 * Binds BindPhoneActivity's back button, title, the two input fields, the send-code button and the
 * finish button to its fields by id, and nulls them on unbind. With only the activity given, the
 * root view is the window's decor view. A second unbind throws instead of clearing the views
 * again.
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
import com.hr.manniu.widget.RYHEditTextInLayout;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Looking up from the decor view needs setContentView to have run first, or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Both input fields must be RYHEditTextInLayout in the layout; if a view has another type, the
    // lookup throws instead of returning null.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.bindphone_phone_et, "field 'phoneEt'", RYHEditTextInLayout.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.bindphone_yanzhengma_et, "field 'codeEt'", RYHEditTextInLayout.class);
    target.sendCodeBt = Utils.findRequiredViewAsType(source, R.id.bindphone_send_bt, "field 'sendCodeBt'", TextView.class);
    target.wanchengBt = Utils.findRequiredViewAsType(source, R.id.updatepass_bt, "field 'wanchengBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target is cleared on the first unbind, so this check stops the fields from being reset
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.title = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.sendCodeBt = null;
    target.wanchengBt = null;
  }
}
