/*
 * Binds UserAfterActivity's four annotated views to its fields by id, and clears those fields on
 * unbind. The one-argument constructor searches the activity's decor view; the two-argument one
 * searches the root it is given.
 */
package com.hr.manniu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;

public class UserAfterActivity_ViewBinding implements Unbinder {
  private UserAfterActivity target;

  @UiThread
  public UserAfterActivity_ViewBinding(UserAfterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAfterActivity_ViewBinding(UserAfterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type. A layout change therefore fails here at binding rather than as a later null.
    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'titleSave'", TextView.class);
    target.bianjiEt = Utils.findRequiredViewAsType(source, R.id.user_bianji_et, "field 'bianjiEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAfterActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.title = null;
    target.titleSave = null;
    target.bianjiEt = null;
  }
}
