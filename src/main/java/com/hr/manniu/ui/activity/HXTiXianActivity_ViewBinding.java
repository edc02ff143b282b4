/*
 * Wires the seventeen views of HXTiXianActivity's layout into its fields with Butter Knife's
 * Utils.findRequiredViewAsType. That call throws when an id is missing or the view has another
 * type, and the quoted field name appears in the message. The activity's initView reads these
 * fields, so they must be set before it runs. unbind() nulls every field and drops the target;
 * after that the activity must not touch them, and a second unbind() throws.
 */
package com.hr.manniu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;

public class HXTiXianActivity_ViewBinding implements Unbinder {
    private HXTiXianActivity target;

    @UiThread
    public HXTiXianActivity_ViewBinding(HXTiXianActivity target) {
        // The decor view is the search root, so the content view must already be set, or the first
        // lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HXTiXianActivity_ViewBinding(HXTiXianActivity target, View source) {
        this.target = target;

        // Each id matches the one in the activity's @BindView annotation for the same field, so
        // the two must be changed together.
        target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.yueNumTv = Utils.findRequiredViewAsType(source, R.id.haxitixian_dangqian_yue, "field 'yueNumTv'", TextView.class);
        target.numEt = Utils.findRequiredViewAsType(source, R.id.haxitixian_jine_et, "field 'numEt'", EditText.class);
        target.jinecha = Utils.findRequiredViewAsType(source, R.id.haxitixian_jine_cha, "field 'jinecha'", ImageView.class);
        target.qianbaoBt = Utils.findRequiredViewAsType(source, R.id.haxitixian_qianbao_bt_lin, "field 'qianbaoBt'", LinearLayout.class);
        target.yinhangBt = Utils.findRequiredViewAsType(source, R.id.haxitixian_yinhang_bt_lin, "field 'yinhangBt'", LinearLayout.class);
        target.qianbaoLin = Utils.findRequiredViewAsType(source, R.id.haxitixian_qianbao_lin, "field 'qianbaoLin'", LinearLayout.class);
        target.yinhangLin = Utils.findRequiredViewAsType(source, R.id.haxitixian_yinhangka_lin, "field 'yinhangLin'", LinearLayout.class);
        target.qianbaoBtImg = Utils.findRequiredViewAsType(source, R.id.haxitixian_qianbao_bt_img, "field 'qianbaoBtImg'", ImageView.class);
        target.yinhangBtImg = Utils.findRequiredViewAsType(source, R.id.haxitixian_yinhang_bt_img, "field 'yinhangBtImg'", ImageView.class);
        target.qianbaoDiZhiEt = Utils.findRequiredViewAsType(source, R.id.haxitixian_qianbao_dizhi_et, "field 'qianbaoDiZhiEt'", EditText.class);
        target.qianbaoErWeiMa = Utils.findRequiredViewAsType(source, R.id.haxitixian_qianbao_erweima, "field 'qianbaoErWeiMa'", ImageView.class);
        target.yinhangUserNameEt = Utils.findRequiredViewAsType(source, R.id.haxitixian_yinhang_username_et, "field 'yinhangUserNameEt'", EditText.class);
        target.yinhangBankNameEt = Utils.findRequiredViewAsType(source, R.id.haxitixian_yinhang_bankname_et, "field 'yinhangBankNameEt'", EditText.class);
        target.yinhangKaHaoEt = Utils.findRequiredViewAsType(source, R.id.haxitixian_yinhang_kahao_et, "field 'yinhangKaHaoEt'", EditText.class);
        // tixianBt is checked as a Button, so swapping the layout's view for another type breaks
        // binding here.
        target.tixianBt = Utils.findRequiredViewAsType(source, R.id.haxitixian_bt, "field 'tixianBt'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HXTiXianActivity target = this.target;
        // A null target marks a finished unbind, so a second call fails here rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBt = null;
        target.title = null;
        target.yueNumTv = null;
        target.numEt = null;
        target.jinecha = null;
        target.qianbaoBt = null;
        target.yinhangBt = null;
        target.qianbaoLin = null;
        target.yinhangLin = null;
        target.qianbaoBtImg = null;
        target.yinhangBtImg = null;
        target.qianbaoDiZhiEt = null;
        target.qianbaoErWeiMa = null;
        target.yinhangUserNameEt = null;
        target.yinhangBankNameEt = null;
        target.yinhangKaHaoEt = null;
        target.tixianBt = null;
    }
}
