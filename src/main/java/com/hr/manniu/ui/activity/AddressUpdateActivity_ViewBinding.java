/*
 * Binds AddressUpdateActivity's back button, title, save button and address field to their layout
 * views by id, checking each one's type, and unbind clears them. The one-argument constructor
 * looks them up under the window's decor view.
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

public class AddressUpdateActivity_ViewBinding implements Unbinder {
  private AddressUpdateActivity target;

  @UiThread
  public AddressUpdateActivity_ViewBinding(AddressUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressUpdateActivity_ViewBinding(AddressUpdateActivity target, View source) {
    this.target = target;

    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.saveBt = Utils.findRequiredViewAsType(source, R.id.update_address_save_bt, "field 'saveBt'", Button.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.update_address_et, "field 'addressEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressUpdateActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.title = null;
    target.saveBt = null;
    target.addressEt = null;
  }
}
