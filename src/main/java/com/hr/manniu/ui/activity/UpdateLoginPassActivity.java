/*
 * Screen where the user types a new login password twice and sends it through the presenter, in
 * change mode (intentType 1) or set mode (intentType 2). Text listeners keep the submit button
 * dimmed and unclickable until both fields hold text, and the click handler checks length and
 * equality before calling updatePass. Results come back through the AnQuanView callbacks. In
 * change mode, success opens the login screen. In set mode, success reloads the user info and then
 * opens the main screen. If a set-mode screen closes without success, onDestroy blanks the stored
 * token.
 */
package com.hr.manniu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.ui.presenter.AnQuanPresenter;
import com.hr.manniu.ui.view.AnQuanView;
import com.hr.manniu.utils.AndroidBug5497Workaround;
import com.hr.manniu.utils.SpStorage;
import com.hr.manniu.widget.RYHEditTextInLayout;

public class UpdateLoginPassActivity extends BaseMvpActivity<AnQuanPresenter>implements AnQuanView {
    /**
     * 1 means change an existing password and 2 means set one; any other value leaves the layout's
     * title and takes neither success branch.
     */
    int intentType = 1;
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.updatepass_mima_et)
    RYHEditTextInLayout mimaEt;
    @BindView(R.id.updatepass_mimatwo_et)
    RYHEditTextInLayout mimaTwoEt;
    @BindView(R.id.updatepass_bt)
    Button wanchengBt;
    /**
     * Becomes true once a set-mode update succeeds, which stops onDestroy from blanking the token.
     */
    boolean setboo = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatelogin_pass);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        initView();
    }

    @Override
    protected AnQuanPresenter createPresenter() {
        return new AnQuanPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        // Falls back to 1, change mode, when the starting intent carries no such extra.
        intentType = getIntent().getIntExtra("intentType",1);

        if(intentType==1){
            title.setText("修改登录密码");
        }else if(intentType==2){
            title.setText("设置登录密码");
        }


        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mimaEt.setOnTextChangeListener(new RYHEditTextInLayout.TextChangeListener() {
            @Override
            public void TextChangeCall(String s) {
                shuaxinButton();
            }
        });
        mimaTwoEt.setOnTextChangeListener(new RYHEditTextInLayout.TextChangeListener() {
            @Override
            public void TextChangeCall(String s) {
                shuaxinButton();
            }
        });

        wanchengBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are trimmed, so surrounding spaces count toward neither the length
                // nor the equality check, and the trimmed text is what gets sent.
                String pass = mimaEt.getText().toString().trim();
                String passTwo = mimaTwoEt.getText().toString().trim();

                // Example: "abc12345" has 8 characters and passes; a 7-character password is
                // rejected here.
                if(pass.length()<8){
                    Toast.makeText(UpdateLoginPassActivity.this, "密码太过简单", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(!pass.equals(passTwo)){
                    Toast.makeText(UpdateLoginPassActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }



                // The loading indicator stays up until one of the update or user-info callbacks
                // hides it.
                showLoading();
                mvpPresenter.updatePass(pass);

            }
        });
    }

    /**
     * Checks the raw, untrimmed text, so a field holding only spaces still enables the button; the
     * click handler's length check then rejects it.
     */
    private void shuaxinButton(){
        if(mimaEt.getText().toString().equals("")||mimaTwoEt.getText().toString().equals("")){
            wanchengBt.setClickable(false);
            wanchengBt.setAlpha(0.4f);
        }else {
            wanchengBt.setClickable(true);
            wanchengBt.setAlpha(1);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a set-mode screen whose update never succeeded blanks the token in the "user"
        // store; change mode never touches it here.
        if(intentType==2 && !setboo){
            SpStorage.setStringValue(MyApplication.getContext(), "user", "token", "");
        }
    }

    @Override
    public void updatePassSuccess(BaseEntity entity) {
        // Status 1 counts as success; any other status shows the server's error message instead.
        if(entity.getStatus()==1){
            if(intentType==1){
                hideLoading();
                Toast.makeText(this, "修改成功，需重新登录", Toast.LENGTH_SHORT).show();
                // The login screen is started without calling finish on this one.
                startActivity(new Intent(this,LoginActivity.class));
            }else if(intentType==2){
                // Set before the user query is sent, so onDestroy keeps the token even if that
                // query later fails.
                setboo = true;
                mvpPresenter.queryuserInfo();
            }
        }else {
            hideLoading();
            Toast.makeText(UpdateLoginPassActivity.this, "" + entity.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updatePassFail(String msg) {
        hideLoading();
    }



    @Override
    public void queryUserInfoSuccess(UserEntity user) {
        hideLoading();
        // On status 1 the fetched user replaces the cached MyApplication.user before MainActivity
        // is started with formLogin set to 1. This screen then finishes.
        if (user.getStatus() == 1) {

            MyApplication.user = user;    //缓存用户信息

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("formLogin", 1);
            startActivity(intent);
            finish();

        } else {
            Toast.makeText(this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void queryUserInfoFail(String msg) {
        hideLoading();
    }
}
