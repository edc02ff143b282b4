/*
 * Second step of sign-up, which reads the phone, code, email, invite code and mode passed on by
 * ZhuCeActivity. It asks for an account and a password typed twice, then sends everything to the
 * presenter's Zhuce. On success it saves the returned access token and asks for user info with
 * that token. When that reply has status 1, it puts the user in MyApplication.user and opens
 * MainActivity, so two requests run in turn through the same presenter.
 */
package com.hr.manniu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.ZhuceEntity;
import com.hr.manniu.ui.presenter.ZhucePresenter;
import com.hr.manniu.ui.view.UserZhuceView;
import com.hr.manniu.utils.SpStorage;
import com.hr.manniu.widget.RYHEditTextLayout;

public class ZhuCeAfterActivity extends BaseMvpActivity<ZhucePresenter> implements UserZhuceView {
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.zhuce_bt)
    ImageView zhuceBt;
    @BindView(R.id.zhuce_mima_et)
    RYHEditTextLayout mimaEt;         //密码
    @BindView(R.id.zhuce_mimatwo_et)
    RYHEditTextLayout mimatwoEt;      //再次密码
    @BindView(R.id.zhuce_zhanghao_et)
    RYHEditTextLayout zhanghaoEt;
    /**
     * These defaults are overwritten in initView, and getStringExtra yields null for any missing
     * extra.
     */
    String phone = "";          //手机号
    String code = "";           //验证码
    String email = "";          //邮箱
    String yaoqingCode = "";    //邀请码
    int zhuceType = 1;           // 1手机注册  2邮箱注册

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuce_after);
        getApplicationContext();
        initView();
    }

    @Override
    protected ZhucePresenter createPresenter() {
        return new ZhucePresenter(this);
    }

    private void initView() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        email = getIntent().getStringExtra("email");
        yaoqingCode = getIntent().getStringExtra("yaoqingCode");
        // Falls back to 1, phone mode, if the extra is missing.
        zhuceType = getIntent().getIntExtra("zhuceType", 1);
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //注册
        zhuceBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = mimaEt.getText().toString().trim();
                String passwordAgain = mimatwoEt.getText().toString().trim();
                String account = zhanghaoEt.getText().toString().trim();
                // Checks run in this order: account non-empty, password at least 8 characters,
                // then both passwords equal, and the first failure is the one shown.
                if (TextUtils.isEmpty(account)) {
                    Snackbar.make(rootView, "账号不能为空", 1000).show();
                    return;
                }
                // Only the length is checked, so "aaaaaaaa" passes and "abc1234", at 7 characters,
                // fails.
                if (password.length() < 8) {
                    Snackbar.make(rootView, "密码太过简单~", 1000).show();
                    return;
                }
                if (!password.equals(passwordAgain)) {
                    Snackbar.make(rootView, "两次密码输入不一致~", 1000).show();
                    return;
                }
                showLoading();
                // The values from step one are passed on unchanged, together with the account and
                // password entered here.
                mvpPresenter.Zhuce(phone, password, code, yaoqingCode, email, zhuceType, account);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void ZhuceSuccess(ZhuceEntity zhuceEntity) {
        hideLoading();
        if (zhuceEntity.getStatus() == 1) {
            // The token is saved under file "user" and key "token" before the user-info request; a
            // null token would be stored as the text "null".
            SpStorage.setStringValue(this, "user", "token", "" + zhuceEntity.getResponse_data().getAccess_token());
            Toast.makeText(this, "注册成功,正在登录~", Toast.LENGTH_SHORT).show();
            // Starts the second request with the same token, and its result arrives in
            // queryUserInfoSuccess or queryUserInfoFail.
            mvpPresenter.queryuserInfo(""+zhuceEntity.getResponse_data().getAccess_token());

        } else {
            Snackbar.make(rootView, "" + zhuceEntity.getError_msg(), 1000).show();
        }
    }

    @Override
    public void ZhuceFail(String msg) {
        // Hides the loading view and shows why the request failed.
        hideLoading();
        Snackbar.make(rootView, "" + msg, 1000).show();
    }

    /**
     * No verification code is requested from this screen, so there is nothing to handle.
     */
    @Override
    public void getInvlitdCodeSuccess(BaseEntity baseEntity) {

    }

    @Override
    public void getInvlitdCodeFail(String msg) {

    }

    @Override
    public void queryUserInfoSuccess(UserEntity user) {
        hideLoading();
        // Status 1 stores the user in the application-wide field and opens MainActivity with
        // formLogin set to 1; this screen itself is not finished here.
        if(user.getStatus() == 1){
            MyApplication.user = user;
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("formLogin",1);
            startActivity(intent);
        }else{
            Snackbar.make(rootView, "" + user.getError_msg(), 1000).show();
        }
    }

    @Override
    public void queryUserInfoFail(String msg) {
        hideLoading();
        Snackbar.make(rootView, "" + msg, 1000).show();
    }
}
