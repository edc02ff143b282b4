/*
 * Wires the views of ForgetPassAfterActivity's window into that activity's fields with Butter
 * Knife's Utils.findRequiredViewAsType. That call throws when an id is missing or its view has
 * another type, and the quoted field name appears in the error. unbind() nulls the five fields and
 * then the target, so it works once only.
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

public class ForgetPassAfterActivity_ViewBinding implements Unbinder {
    private ForgetPassAfterActivity target;

    @UiThread
    public ForgetPassAfterActivity_ViewBinding(ForgetPassAfterActivity target) {
        // The decor view is the search root, so the content view must already be set; otherwise
        // the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPassAfterActivity_ViewBinding(ForgetPassAfterActivity target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
        target.zhuceBt = Utils.findRequiredViewAsType(source, R.id.zhuce_bt, "field 'zhuceBt'", ImageView.class);
        // The two password inputs are checked against the custom RYHEditTextLayout type, so a
        // plain EditText under these ids fails the lookup.
        target.mimaEt = Utils.findRequiredViewAsType(source, R.id.zhuce_mima_et, "field 'mimaEt'", RYHEditTextLayout.class);
        target.mimatwoEt = Utils.findRequiredViewAsType(source, R.id.zhuce_mimatwo_et, "field 'mimatwoEt'", RYHEditTextLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPassAfterActivity target = this.target;
        // A null target means unbind already ran, so a second call throws here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.backBt = null;
        target.zhuceBt = null;
        target.mimaEt = null;
        target.mimatwoEt = null;
    }
}
