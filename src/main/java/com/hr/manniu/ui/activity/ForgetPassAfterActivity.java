/*
 * Second step of password recovery. It reads the phone, code, email, account id and mode that
 * ForgetPassActivity put in the Intent, asks for a new password twice, and submits everything
 * through the presenter's zhaohuiPass. A successful reply opens LoginActivity, and a failing one
 * shows the error in a Snackbar. The password must be at least 8 characters after trimming and
 * must equal the confirmation.
 */
package com.hr.manniu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.hr.manniu.model.ZhangHaoListEntity;
import com.hr.manniu.ui.presenter.ZhaoHuiPresenter;
import com.hr.manniu.ui.view.UserZhaoHuiView;
import com.hr.manniu.widget.RYHEditTextLayout;

public class ForgetPassAfterActivity extends BaseMvpActivity<ZhaoHuiPresenter> implements UserZhaoHuiView {


    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.iv_back)
    ImageView backBt;

    @BindView(R.id.zhuce_mima_et)
    RYHEditTextLayout mimaEt;
    @BindView(R.id.zhuce_mimatwo_et)
    RYHEditTextLayout mimatwoEt;

    @BindView(R.id.zhuce_bt)
    ImageView zhuceBt;
    /**
     * These defaults are replaced in initView. getStringExtra returns null when a key is absent,
     * so these fields can end up null.
     */
    String phone = "";
    String code = "";
    String email = "";
    String yaoqingCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaohuipass_after);
        getApplicationContext();
        initView();
    }

    @Override
    protected ZhaoHuiPresenter createPresenter() {
        return new ZhaoHuiPresenter(this);
    }

    /**
     * The mode falls back to 1 and the account id to 0 when the Intent lacks those extras.
     */
    int zhuceType = 1;
    int thisId = 0;
    private void initView(){
        thisId = getIntent().getIntExtra("thisId",0);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        email = getIntent().getStringExtra("email");
        zhuceType = getIntent().getIntExtra("zhuceType",1);

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zhuceBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = mimaEt.getText().toString().trim();
                String passTwo = mimatwoEt.getText().toString().trim();
                // Both checks use trimmed text. For example, "  abcdefg " trims to 7 characters
                // and is rejected, while "abcdefgh " and "abcdefgh" count as equal.
                if (pass.length() < 8){
                    Snackbar.make(rootView,"密码太过简单~",1000).show();
                    return;
                }
                if (!pass.equals(passTwo)){
                    Snackbar.make(rootView,"两次密码输入不一致~",1000).show();
                    return;
                }


                // The loading indicator stays up until ZhaoHuiPassSuccess or ZhaoHuiPassFail hides
                // it.
                showLoading();
                mvpPresenter.zhaohuiPass(phone,pass,code,email,zhuceType,thisId);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void ZhaoHuiPassSuccess(BaseEntity baseEntity) {
        hideLoading();
        // Status 1 means the password was reset. Any other status shows the server's error_msg
        // instead.
        if (baseEntity.getStatus() == 1){
            Toast.makeText(this,"找回成功，需重新登录",Toast.LENGTH_SHORT).show();


            Intent intent = new Intent(ForgetPassAfterActivity.this, LoginActivity.class);
            startActivity(intent);
        }else {
            Snackbar.make(rootView,""+baseEntity.getError_msg(),1000).show();
        }
    }

    @Override
    public void ZhaoHuiPassFail(String info) {
        hideLoading();
        Snackbar.make(rootView,""+info,1000).show();
    }

    @Override
    public void queryUserInfoSuccess(UserEntity userResultBean) {
        hideLoading();
        if (userResultBean.getStatus() == 1){
            // Stores the returned user in the application-wide field before opening MainActivity
            // with the formLogin extra set to 1.
            MyApplication.user = userResultBean;

            Intent intent = new Intent(ForgetPassAfterActivity.this, MainActivity.class);
            intent.putExtra("formLogin",1);
            startActivity(intent);
        }else {
            Snackbar.make(rootView,""+userResultBean.getError_msg(),1000).show();
        }
    }

    @Override
    public void queryUserInfoFail(String info) {
        hideLoading();
        Snackbar.make(rootView,""+info,1000).show();
    }



    @Override
    public void getInvlitdCodeSuccess(BaseEntity baseEntity) {

    }

    @Override
    public void getInvlitdCodeFail(String info) {

    }

    @Override
    public void getZhangHaoListSuccess(ZhangHaoListEntity zhangHaoListEntity) {

    }

    @Override
    public void getZhangHaoListFail(String info) {

    }
}
