/*
 * Wires the eighteen views of LoginActivity's layout, the buttons, input rows, text links and
 * layout groups, into its fields with Butter Knife's Utils.findRequiredViewAsType. That call
 * throws when an id is missing or the view has another type, and the quoted field name appears in
 * the error. unbind() nulls every field and then the target, so it can succeed only once.
 */
package com.hr.manniu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;
import com.hr.manniu.widget.RYHEditTextLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view is the search root, so the content view must already be set, or the first
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.loginBt = Utils.findRequiredViewAsType(source, R.id.login_bt, "field 'loginBt'", ImageView.class);
        // The four input fields are checked against the custom RYHEditTextLayout type, so their
        // layout views must be of that type.
        target.mimaEt = Utils.findRequiredViewAsType(source, R.id.login_mima_et, "field 'mimaEt'", RYHEditTextLayout.class);
        target.phoneandyouxiangEt = Utils.findRequiredViewAsType(source, R.id.login_shoujiandyouxiang_et, "field 'phoneandyouxiangEt'", RYHEditTextLayout.class);
        target.shoujiEt = Utils.findRequiredViewAsType(source, R.id.login_shouji_et, "field 'shoujiEt'", RYHEditTextLayout.class);
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.login_yanzhengma_et, "field 'codeEt'", RYHEditTextLayout.class);
        target.zhuceTv = Utils.findRequiredViewAsType(source, R.id.zhuce_bt, "field 'zhuceTv'", TextView.class);
        target.duanxinBt = Utils.findRequiredViewAsType(source, R.id.duanxin_bt, "field 'duanxinBt'", TextView.class);
        target.zhaohuiTv = Utils.findRequiredViewAsType(source, R.id.loginwangjipass_tv, "field 'zhaohuiTv'", TextView.class);
        // Here root_view must be a RelativeLayout, while ForgetPassAfterActivity's binding expects
        // a LinearLayout under the same id; each binding checks only its own layout.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.youxiangLin = Utils.findRequiredViewAsType(source, R.id.login_youxiang_lin, "field 'youxiangLin'", LinearLayout.class);
        target.yanzhengLin = Utils.findRequiredViewAsType(source, R.id.login_yanzheng_lin, "field 'yanzhengLin'", LinearLayout.class);
        target.wxLogin_bt = Utils.findRequiredViewAsType(source, R.id.weixin_login_bt, "field 'wxLogin_bt'", ImageView.class);
        target.xieyi_bt = Utils.findRequiredViewAsType(source, R.id.zhucexieyi_bt, "field 'xieyi_bt'", TextView.class);
        target.sendCodeBt = Utils.findRequiredViewAsType(source, R.id.login_send_bt, "field 'sendCodeBt'", TextView.class);
        target.zhanghaoRel1 = Utils.findRequiredViewAsType(source, R.id.login_zhanghao_rel, "field 'zhanghaoRel1'", RelativeLayout.class);
        target.zhanghaoTv1 = Utils.findRequiredViewAsType(source, R.id.login_zhanghao_tv, "field 'zhanghaoTv1'", TextView.class);
        target.zhanghaoRel2 = Utils.findRequiredViewAsType(source, R.id.login_zhanghao_rel2, "field 'zhanghaoRel2'", RelativeLayout.class);
        target.zhanghaoTv2 = Utils.findRequiredViewAsType(source, R.id.login_zhanghao_tv2, "field 'zhanghaoTv2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginBt = null;
        target.mimaEt = null;
        target.phoneandyouxiangEt = null;
        target.shoujiEt = null;
        target.codeEt = null;
        target.zhuceTv = null;
        target.duanxinBt = null;
        target.zhaohuiTv = null;
        target.rootView = null;
        target.youxiangLin = null;
        target.yanzhengLin = null;
        target.wxLogin_bt = null;
        target.xieyi_bt = null;
        target.sendCodeBt = null;
        target.zhanghaoRel1 = null;
        target.zhanghaoTv1 = null;
        target.zhanghaoRel2 = null;
        target.zhanghaoTv2 = null;
    }
}
