/*
 * Links the login-password screen's back button, title, two password fields and submit button to
 * the views with matching ids under a root view. unbind sets those fields back to null. The
 * one-argument constructor uses the window's decor view, so it must run after setContentView. This
 * is why onCreate sets the layout before initView touches any of these fields.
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

public class UpdateLoginPassActivity_ViewBinding implements Unbinder {
    private UpdateLoginPassActivity target;

    @UiThread
    public UpdateLoginPassActivity_ViewBinding(UpdateLoginPassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateLoginPassActivity_ViewBinding(UpdateLoginPassActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class, naming the field
        // in the error message.
        target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mimaEt = Utils.findRequiredViewAsType(source, R.id.updatepass_mima_et, "field 'mimaEt'", RYHEditTextInLayout.class);
        target.mimaTwoEt = Utils.findRequiredViewAsType(source, R.id.updatepass_mimatwo_et, "field 'mimaTwoEt'", RYHEditTextInLayout.class);
        target.wanchengBt = Utils.findRequiredViewAsType(source, R.id.updatepass_bt, "field 'wanchengBt'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UpdateLoginPassActivity target = this.target;
        // The first unbind clears target, so a repeated call throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBt = null;
        target.title = null;
        target.mimaEt = null;
        target.mimaTwoEt = null;
        target.wanchengBt = null;
    }
}
