/*
 * First step of sign-up, in which the user picks phone or email mode and fills in the fields for
 * that mode. They can ask the presenter to send a verification code, and a success starts a
 * 60-second countdown on the send button, driven by the shared handler and the time field. Next
 * checks the fields for the chosen mode and passes all four inputs and the mode to
 * ZhuCeAfterActivity in an Intent. The registration callbacks hide the loading view, and on
 * success they close this screen.
 */
package com.hr.manniu.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.hr.manniu.R;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.ZhuceEntity;
import com.hr.manniu.ui.presenter.ZhucePresenter;
import com.hr.manniu.ui.view.UserZhuceView;
import com.hr.manniu.widget.RYHEditTextLayout;
import com.hr.manniu.widget.TextUtil;
import com.nanchen.compresshelper.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ZhuCeActivity extends BaseMvpActivity<ZhucePresenter> implements UserZhuceView {
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.zhuce_send_bt)
    TextView sendCodeBt;
    @BindView(R.id.zhuce_shouji_lin)
    LinearLayout shoujiLin;
    @BindView(R.id.zhuce_youxiang_lin)
    LinearLayout youxiangLin;
    @BindView(R.id.zhuce_shouji_bt)
    TextView shoujiBt;
    @BindView(R.id.zhuce_youxiang_bt)
    TextView youxiangBt;
    @BindView(R.id.zhuce_shouji_et)
    RYHEditTextLayout shoujiEt;        //手机
    @BindView(R.id.zhuce_yanzhengma_et)
    RYHEditTextLayout codeEt;             //验证
    @BindView(R.id.zhuce_yaoqing_et)
    RYHEditTextLayout yaoqingEt;            //邀请码
    @BindView(R.id.zhuce_youxiang_et)
    RYHEditTextLayout youxiangEt;         //邮箱
    @BindView(R.id.zhuce_bt)
    ImageView zhuceBt;
    /**
     * Decides which checks the next button runs, and is passed on as the zhuceType extra.
     */
    int zhuceType = 1;                 //1手机号注册，2邮箱注册
    /**
     * Seconds still shown on the countdown, counted down from 60 and put back to 60 once the
     * countdown ends.
     */
    int time = 60;
    /**
     * Nothing to do when user info arrives on this screen.
     */
    @Override
    public void queryUserInfoSuccess(UserEntity userEntity) {

    }

    @Override
    public void queryUserInfoFail(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuce);
        getApplicationContext();
        initView();
    }

    @Override
    protected ZhucePresenter createPresenter() {
        return new ZhucePresenter(this);
    }

    private void initView() {
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shoujiBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks phone mode by making its tab fully white and the other tab a faded white
                // (ARGB alpha 0x60), and showing only the phone input group.
                zhuceType = 1;
                shoujiBt.setTextColor(Color.parseColor("#FFFFFF"));
                youxiangBt.setTextColor(Color.parseColor("#60FFFFFF"));
                shoujiLin.setVisibility(View.VISIBLE);
                youxiangLin.setVisibility(View.GONE);
            }
        });
        youxiangBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks email mode, the mirror image of the phone tab handler.
                zhuceType = 2;
                shoujiBt.setTextColor(Color.parseColor("#60FFFFFF"));
                youxiangBt.setTextColor(Color.parseColor("#FFFFFF"));
                shoujiLin.setVisibility(View.GONE);
                youxiangLin.setVisibility(View.VISIBLE);
            }
        });
        //下一步
        zhuceBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields are read whatever the mode, so the fields of the other mode are
                // forwarded with whatever they hold, often empty.
                String phone = shoujiEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                String yaoqingCode = yaoqingEt.getText().toString().trim();
                String email = youxiangEt.getText().toString().trim();
                // Phone mode checks for an empty phone, then an empty code, then the phone format,
                // in that order, so only the first failure is shown; email mode checks only that
                // the email is non-empty, with no format check.
                if (zhuceType == 1) {
                    if (TextUtil.isEmpty(phone)) {
                        Snackbar.make(rootView, "手机号不能为空", 1000).show();
                        return;
                    }
                    if (TextUtil.isEmpty(code)) {
                        Snackbar.make(rootView, "验证码不能为空", 1000).show();
                        return;
                    }
                    if (!isChinaPhoneLegal(phone)) {
                        Snackbar.make(rootView, "手机号格式不正确", 1000).show();
                        return;
                    }
                } else {
                    if (TextUtil.isEmpty(email)) {
                        Snackbar.make(rootView, "邮箱不能为空", 1000).show();
                        return;
                    }
                }
                // These extra keys must match those read in ZhuCeAfterActivity.initView; the
                // invite code may be empty.
                Intent intent = new Intent(ZhuCeActivity.this, ZhuCeAfterActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("code", code);
                intent.putExtra("email", email);
                intent.putExtra("yaoqingCode", yaoqingCode);
                intent.putExtra("zhuceType", zhuceType);
                startActivity(intent);
            }
        });
        //获取验证码
        sendCodeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = shoujiEt.getText().toString().trim();
                // Only emptiness is checked here, so a badly formed number is still sent to the
                // presenter.
                if (StringUtil.isEmpty(phone)) {
                    Snackbar.make(rootView, "手机号不能为空", 1000).show();
                    return;
                }
                showLoading();
                // Disabling the button until a callback arrives stops a second request while one
                // is in flight.
                sendCodeBt.setClickable(false);
                mvpPresenter.getInvlitdCode(phone);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so none runs against this screen's views after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getInvlitdCodeSuccess(BaseEntity baseEntity) {
        hideLoading();
        // The button is enabled here first, and on status 1 startJishi disables it again straight
        // away for the countdown.
        sendCodeBt.setClickable(true);
        // Status 1 means the code was sent; otherwise the server message is shown, and
        // concatenating with "" turns a null message into the text "null".
        if (baseEntity.getStatus() == 1) {
            startJishi();
        } else {
            Snackbar.make(rootView, "" + baseEntity.getError_msg(), 1000).show();
        }
    }

    @Override
    public void getInvlitdCodeFail(String msg) {
        hideLoading();
        sendCodeBt.setClickable(true);
        // The msg argument is not shown; a fixed network hint is used instead.
        Snackbar.make(rootView, "发送失败,请检查网络~", 1000).show();
    }

    @Override
    public void ZhuceSuccess(ZhuceEntity zhuceEntity) {
        hideLoading();
        // On status 1 this screen closes; otherwise it stays open and shows the server message.
        if (zhuceEntity.getStatus() == 1) {
            Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Snackbar.make(rootView, "" + zhuceEntity.getError_msg(), 1000).show();
        }
    }

    @Override
    public void ZhuceFail(String msg) {
        // The failure message is not shown here; only the loading view is hidden.
        hideLoading();
    }

    //手机号码判断
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        if (str == null) {
            return false;
        }
        if (str.length() != 11) {
            return false;
        }
        String regExp = "^1[0-9]{10}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Created along with the activity, so its ticks run on the thread that builds the activity.
     */
    Handler handler = new Handler();

    //验证码倒计时
    private void startJishi() {
        // Each tick shows the seconds left and keeps the button disabled, so "60 s" appears first
        // and "1 s" last.
        sendCodeBt.setClickable(false);
        sendCodeBt.setText(time + " s");
        // Each tick schedules the next on the screen's handler, one second apart: 60, 59, ... 1,
        // then "重新获取"; onDestroy removes what is still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time > 1) {
                    time -= 1;
                    startJishi();
                } else {
                    sendCodeBt.setText("重新获取");
                    sendCodeBt.setClickable(true);
                    // The reset lets the next successful code request start again from 60.
                    time = 60;
                }
            }
        }, 1000);
    }

}
