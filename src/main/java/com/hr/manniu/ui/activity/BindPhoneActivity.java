/*
 * Screen that links a phone number to a third-party login, using the openid, nickname, avatar and
 * sex passed in the Intent. The user asks the presenter for a verification code, then submits
 * phone plus code; each request shows a loader, and the matching success or fail callback hides
 * it. A successful bind saves the new access token and asks for the user profile. That profile
 * decides whether to go to password setup or to the main screen. Unless the bind succeeded,
 * onDestroy clears the stored token, and it also stops the resend countdown driven by the shared
 * handler.
 */
package com.hr.manniu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.hr.manniu.model.WxLoginEntity;
import com.hr.manniu.ui.presenter.BindPhonePresenter;
import com.hr.manniu.ui.view.BindPhoneView;
import com.hr.manniu.utils.AndroidBug5497Workaround;
import com.hr.manniu.utils.SpStorage;
import com.hr.manniu.widget.RYHEditTextInLayout;
import com.hr.manniu.widget.TextUtil;
import com.nanchen.compresshelper.StringUtil;

public class BindPhoneActivity extends BaseMvpActivity<BindPhonePresenter> implements BindPhoneView {
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.bindphone_phone_et)
    RYHEditTextInLayout phoneEt;
    @BindView(R.id.bindphone_yanzhengma_et)
    RYHEditTextInLayout codeEt;
    @BindView(R.id.bindphone_send_bt)
    TextView sendCodeBt;
    @BindView(R.id.updatepass_bt)
    Button wanchengBt;

    /**
     * Set only when the bind succeeds; onDestroy reads it to decide whether to keep the saved
     * token.
     */
    boolean bindBoo = false;

    //第三方登录参数
    String Wxopenid = "";
    /**
     * These defaults are overwritten in initView, and getStringExtra gives null for any extra the
     * Intent lacks, so the presenter may receive nulls.
     */
    String Wxnickname = "";
    String Wxhead = "";
    String Wxsex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        initView();
    }

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        title.setText("绑定手机号");
        Wxopenid = getIntent().getStringExtra("Wxopenid");
        Wxnickname = getIntent().getStringExtra("Wxnickname");
        Wxhead = getIntent().getStringExtra("Wxhead");
        Wxsex = getIntent().getStringExtra("Wxsex");

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //输入框监听
        phoneEt.setOnTextChangeListener(new RYHEditTextInLayout.TextChangeListener() {
            @Override
            public void TextChangeCall(String TextValue) {
                shuaxinButton();
            }
        });
        codeEt.setOnTextChangeListener(new RYHEditTextInLayout.TextChangeListener() {
            @Override
            public void TextChangeCall(String TextValue) {
                shuaxinButton();
            }
        });

        //获取验证码
        sendCodeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEt.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    Toast.makeText(BindPhoneActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The send button stays unclickable until one of the code callbacks turns it back
                // on, which blocks repeat requests while one is pending.
                showLoading();
                sendCodeBt.setClickable(false);
                mvpPresenter.getInvlitdCode(phone);   //获取验证码
            }
        });

        wanchengBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                if (TextUtil.isEmpty(phone)) {
                    Toast.makeText(BindPhoneActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtil.isEmpty(code)) {
                    Toast.makeText(BindPhoneActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                showLoading();
                // The login profile extras go along with the phone and code, so the server can tie
                // the account to this number.
                mvpPresenter.bindPhone(phone,code,Wxopenid,Wxhead,Wxnickname,Wxsex);   //绑定手机号
            }
        });

    }

    /**
     * Runs on each text change in either field: the finish button is clickable and fully opaque
     * only when both fields are non-empty. Because it looks at the raw text, a field holding only
     * spaces counts as filled here, but the click handler trims and rejects it.
     */
    private void shuaxinButton() {
        if (phoneEt.getText().toString().equals("") || codeEt.getText().toString().equals("")) {
            wanchengBt.setClickable(false);
            wanchengBt.setAlpha(0.4f);
        } else {
            wanchengBt.setClickable(true);
            wanchengBt.setAlpha(1.0f);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the user leaves before binding succeeds, the stored token is overwritten with an
        // empty string.
        if (!bindBoo){
            SpStorage.setStringValue(MyApplication.getContext(), "user", "token", "");
        }
        // Removes the pending countdown Runnable so it cannot touch the views after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 绑定手机号成功
     */
    @Override
    public void bindPhoneSuccess(WxLoginEntity entity) {
        // A status of 1 is success. The loader is left on here because queryuserInfo follows, and
        // its callbacks hide it.
        if (entity.getStatus() == 1){
            bindBoo = true;
            // The token is stored before the profile request, so that request can use it.
            SpStorage.setStringValue(MyApplication.getContext(), "user", "token", "" + entity.getResponse_data().getAccess_token());
            mvpPresenter.queryuserInfo();    //请求个人信息
        }else {
            hideLoading();
            Toast.makeText(BindPhoneActivity.this, "" + entity.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 绑定手机号失败
     */
    @Override
    public void bindPhoneFail(String errorMsg) {
        hideLoading();
        Toast.makeText(BindPhoneActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getInvlitdCodeSuccess(BaseEntity baseEntity) {
        hideLoading();
        // Turned back on here, but startJishi turns it off again at once when the code was sent.
        sendCodeBt.setClickable(true);
        if (baseEntity.getStatus() == 1) {
            startJishi();
        } else {
            Toast.makeText(BindPhoneActivity.this, "" + baseEntity.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getInvlitdCodeFail(String errorMsg) {
        hideLoading();
        sendCodeBt.setClickable(true);
        Toast.makeText(BindPhoneActivity.this, "发送失败,请检查网络~", Toast.LENGTH_SHORT).show();
    }

    /**
     * 个人信息获取成功
     */
    @Override
    public void queryUserInfoSuccess(UserEntity userEntity) {
        hideLoading();
        if (userEntity.getStatus() == 1) {
            //没设置密码的 去设置密码
            if (TextUtil.isEmpty(userEntity.getResponse_data().getPassword())){
                Intent setPassIntent = new Intent(BindPhoneActivity.this,UpdateLoginPassActivity.class);
                setPassIntent.putExtra("intentType",2);
                startActivity(setPassIntent);
                finish();
            }else {
                MyApplication.user = userEntity;
                Intent mainIntent = new Intent(BindPhoneActivity.this, MainActivity.class);
                mainIntent.putExtra("formLogin", 1);//1是从登录过来的
                startActivity(mainIntent);
                finish();
            }
        } else {
            Toast.makeText(BindPhoneActivity.this, "" + userEntity.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 个人信息获取失败
     */
    @Override
    public void queryUserInfoFail(String errorMsg) {
        hideLoading();
        Toast.makeText(BindPhoneActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    //发送验证码后 验证码60秒使用要求
    int time = 60;
    /**
     * Created on the main thread, so the countdown Runnables run there and may update sendCodeBt
     * directly.
     */
    Handler handler = new Handler();

    /**
     * Each call shows the current count and posts itself again one second later. For example,
     * starting at 60 the label shows "60 s", then "59 s", and so on down to "1 s". At the next
     * tick time is 1, so the label becomes "重新获取", the button turns clickable and time resets to
     * 60, about 60 seconds after the first call.
     */
    private void startJishi() {
        sendCodeBt.setClickable(false);
        sendCodeBt.setText(time + " s");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time > 1) {
                    time--;
                    startJishi();
                } else {
                    sendCodeBt.setText("重新获取");
                    sendCodeBt.setClickable(true);
                    time = 60;
                }
            }
        }, 1000);
    }
}
