/*
 * Runs the login screen, which offers three ways in: phone number or email with a password
 * (loginType 1), phone number with an SMS code (loginType 2), or WeChat authorization through the
 * Umeng share API. When a field reaches 11 characters and holds a valid phone number, the
 * presenter is asked for the accounts tied to that number, and the chosen account id must be
 * non-zero before a phone login is sent. The presenter replies through the UserLoginView
 * callbacks. A successful login stores the token in the "user" preferences and then calls
 * queryuserInfo, whose result opens MainActivity, the phone-binding page or the password page. On
 * creation the screen also finishes other activities, checks for an app update and listens on an
 * Rx bus for download progress.
 */
package com.hr.manniu.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseActivity;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.listener.PermissionListener;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.LoginEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.VersionUpdateEntity;
import com.hr.manniu.model.WxLoginEntity;
import com.hr.manniu.model.ZhangHaoListEntity;
import com.hr.manniu.rxjavamanager.RxFlowableBus;
import com.hr.manniu.services.AppUtils;
import com.hr.manniu.services.DownLoadService;
import com.hr.manniu.ui.adapter.ZhangHaoListAdapter;
import com.hr.manniu.ui.presenter.LoginPresenter;
import com.hr.manniu.ui.view.UserLoginView;
import com.hr.manniu.utils.BackHandlerHelper;
import com.hr.manniu.utils.SpStorage;
import com.hr.manniu.widget.HorizontalProgressBarWithNumber;
import com.hr.manniu.widget.RYHEditTextLayout;
import com.hr.manniu.widget.TextUtil;
import com.nanchen.compresshelper.StringUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import rx.functions.Action1;

/**
 * 登录页面
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements UserLoginView {
    /**
     * Sends whichever form loginType selects. It is made unclickable while a request runs, and
     * either the failure callbacks or the queryUserInfo callbacks make it clickable again.
     */
    @BindView(R.id.login_bt)
    ImageView loginBt;
    @BindView(R.id.weixin_login_bt)
    ImageView wxLogin_bt;
    @BindView(R.id.zhuce_bt)
    TextView zhuceTv;
    @BindView(R.id.loginwangjipass_tv)
    TextView zhaohuiTv;
    /**
     * Account field of mode 1. It takes a phone number or an email, and reaching 11 characters
     * starts the account lookup that fills zhanghaolist1.
     */
    @BindView(R.id.login_shoujiandyouxiang_et)
    RYHEditTextLayout phoneandyouxiangEt;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    /**
     * Shows the nickname of the selected mode-1 account. zhanghaoTv2 below does the same for mode
     * 2.
     */
    @BindView(R.id.login_zhanghao_tv)
    TextView zhanghaoTv1;
    @BindView(R.id.login_zhanghao_tv2)
    TextView zhanghaoTv2;

    @BindView(R.id.zhucexieyi_bt)
    TextView xieyi_bt;
    /**
     * 1 means phone/email with password and 2 means phone with SMS code; duanxinBt toggles it. It
     * also decides which field, account list, selected id and row the lookup, the popup and the
     * login use.
     */
    private int loginType=1;//默认为手机号/邮箱登录

    private UMAuthListener umAuthListener;
    private UMShareAPI umShareAPI;
    /**
     * Set to true only after a successful WeChat login response, so the queryUserInfo callbacks
     * know to send WeChat users to the binding or password pages and to blank the stored token on
     * failure. Every outcome resets it to false.
     */
    boolean isWxLogin=false;
    /**
     * Filled from the WeChat profile in onComplete. These four values are kept so they can be
     * passed to BindPhoneActivity.
     */
    String Wxopenid="";
    String Wxnickname="";
    String Wxhead="";
    String Wxsex="";


    /**
     * Phone field used only in SMS mode, both for sending the code and for the login itself.
     */
    @BindView(R.id.login_shouji_et)
    RYHEditTextLayout shoujiEt;
    @BindView(R.id.login_mima_et)
    RYHEditTextLayout mimaEt;
    @BindView(R.id.login_send_bt)
    TextView sendCodeBt;
    @BindView(R.id.duanxin_bt)
    TextView duanxinBt;
    @BindView(R.id.login_yanzheng_lin)
    LinearLayout yanzhengLin;
    @BindView(R.id.login_youxiang_lin)
    LinearLayout youxiangLin;
    @BindView(R.id.login_yanzhengma_et)
    RYHEditTextLayout codeEt;

    /**
     * Row shown once a lookup returns at least one account. Tapping it, or zhanghaoRel2 in SMS
     * mode, reopens the account picker.
     */
    @BindView(R.id.login_zhanghao_rel)
    RelativeLayout zhanghaoRel1;
    @BindView(R.id.login_zhanghao_rel2)
    RelativeLayout zhanghaoRel2;
    ZhangHaoListAdapter zhangHaoListAdapter;

    /*数据*/
    List<ZhangHaoListEntity.DataBean2> zhanghaolist1 =new ArrayList<>();
    /**
     * Account list for SMS mode. The picker adapter wraps this same list object, so clear plus
     * addAll followed by notifyDataSetChanged refreshes a popup that is already open.
     */
    List<ZhangHaoListEntity.DataBean2> zhanghaolist2 =new ArrayList<>();
    /**
     * Id of the account selected in each mode; 0 means none. The login click refuses a phone login
     * while the id of its mode is 0.
     */
    int thisId1 =0;
    int thisId2 =0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // On API 23 and above the storage permissions are requested at runtime, and the UUID is
        // saved only in onGranted, so a denial leaves it unsaved. Older versions grant at install
        // time, so it is saved at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Log.i("qqqqqqqqqqqqqqq","you");
                    //此方法内写执行操作
                    MyApplication.saveUUID();
                }
                @Override
                public void onDenied(List<String> deniedPermission) {

                }
            });
        }else{
            //此方法内写执行操作
            MyApplication.saveUUID();
        }

        //清空activitylist
        for (int i = 0; i < mActivities.size(); i++) {
            // Each entry of mActivities that is not a LoginActivity is finished, leaving this
            // screen as the only one kept from that list.
            if (!(mActivities.get(i) instanceof LoginActivity)) {
                mActivities.get(i).finish();
            }
        }

        // The editor is reused by the login success callbacks, so it must exist before any
        // presenter reply can arrive.
        sharedPreferences=getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        getApplicationContext();
        // initView also calls checkUpdate, so the version request is sent here. initRxListener
        // then subscribes to the download progress that the update dialog shows.
        initView();
        initRxListener();

        umShareAPI = UMShareAPI.get(LoginActivity.this);
        // Receives the result of getPlatformInfo. onComplete reads uid, name, iconurl and gender
        // from the map and passes them to wxLogin. Error and cancel do nothing, so the screen
        // simply stays as it is.
        umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.i("openid: ",data.get("uid"));
                Log.i("昵称: ",data.get("name"));
                Log.i("头像: ",data.get("iconurl"));
                Log.i("性别: ",data.get("gender"));

                Wxopenid=data.get("uid");
                Wxnickname=data.get("name");
                Wxhead=data.get("iconurl");
                Wxsex=data.get("gender");
                // This loading state is cleared by the getWxLogin callbacks or, on the bound-phone
                // path, by the queryUserInfo callbacks.
                showLoading();
                mvpPresenter.wxLogin(Wxopenid,Wxhead,Wxsex,Wxnickname);
            }
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        };


    }

    /**
     * Kept as fields so onDestroy can unregister these same instances under the tags they were
     * registered with.
     */
    Flowable<String> flowable;
    Flowable<Integer> flowable2;
    private void initRxListener() {
        // Messages posted under "LoginRxBus" are received but not acted on.
        flowable= RxFlowableBus.getInstance().register("LoginRxBus");
        flowable.subscribe(new Consumer<String>() {
            @Override
            public void accept(String backMsg) throws Exception {

            }
        });

        // Integer percentages posted under "DownListener" drive the update dialog. mProgressBar
        // and jinduTv stay null until showUpdate builds the dialog, which is why each is checked
        // before use. A value of exactly 100 exits the whole app through BaseActivity.exitApp.
        flowable2= RxFlowableBus.getInstance().register("DownListener");
        flowable2.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer backMsg) throws Exception {
                if(mProgressBar!=null){
                    mProgressBar.setProgress(backMsg);
                    if(backMsg==100){
                        //安装程序需要先退出
                        BaseActivity.exitApp();
                    }
                }
                if(jinduTv!=null){
                    jinduTv.setText(backMsg+"%");
                }

            }
        });
    }


    PopupWindow popupWindow;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Wires every control on the screen and ends with the update check and the phone-lookup
     * listeners.
     */
    private void initView() {
        //切换登录方式
        duanxinBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching modes swaps the visible form and the button label. The text, list and
                // selected id of the other mode are left untouched.
                if(loginType==1){
                    loginType=2;
                    duanxinBt.setText("手机号/邮箱登录");
                    yanzhengLin.setVisibility(View.VISIBLE);
                    youxiangLin.setVisibility(View.GONE);
                }else{
                    loginType=1;
                    duanxinBt.setText("短信快捷登录");
                    yanzhengLin.setVisibility(View.GONE);
                    youxiangLin.setVisibility(View.VISIBLE);
                }

            }
        });
        //手机号或者邮箱格式，密码都正确
        loginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields are read on each click, but only those of the active mode are
                // checked and sent.
                String accountOrphone = phoneandyouxiangEt.getText().toString().trim();
                String phone = shoujiEt.getText().toString().trim();
                String pass = mimaEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();

                Log.e("llllllllllllllllogin",""+thisId1+"=="+thisId2);
                if(loginType==1) {
                    //账户或者邮箱
                    String account = "";
                    String email = "";
                    int login_type = 1;
                    if (StringUtil.isEmpty(accountOrphone)) {
                        Snackbar.make(rootView, "手机号或邮箱不能为空", 1000).show();
                        return;
                    } else if (StringUtil.isEmpty(pass)) {
                        Snackbar.make(rootView, "密码不能为空", 1000).show();
                        return;
                    } else {
                        if (isChinaPhoneLegal(accountOrphone)) {
                            Log.e("llllllllllllllllogin2",""+thisId1+"=="+thisId2);
                            if(thisId1 ==0){
                                Snackbar.make(rootView, "该手机号暂未查询到用户信息，请重新输入", 1000).show();
                                return;
                            }
                            login_type = 1;
                            account = accountOrphone;
                        } else {
                            account = "";
                            login_type = 2;
                            email = accountOrphone;
                        }
                        // Blocks repeated submits until a callback restores the button. The two
                        // focus calls let the root view hold focus.
                        loginBt.setClickable(false);
                        //可获得焦点
                        rootView.setFocusable(true);
                        rootView.setFocusableInTouchMode(true);
                        showLoading();
                        mvpPresenter.userLogin(account, email, pass, login_type,thisId1);

                    }
                }else{
                    // Checks run in this order: empty phone, wrong format, empty code, then no
                    // selected account. The first one that fails shows a snackbar and stops the
                    // login.
                    if (StringUtil.isEmpty(phone)) {
                        Snackbar.make(rootView, "手机号不能为空", 1000).show();
                        return;
                    } else if(!isChinaPhoneLegal(phone)) {
                        Snackbar.make(rootView, "手机号格式不正确", 1000).show();
                        return;
                    }else if (StringUtil.isEmpty(code)) {
                        Snackbar.make(rootView, "验证码不能为空", 1000).show();
                        return;
                    }else if(thisId2 ==0) {
                        Snackbar.make(rootView, "该手机号暂未查询到用户信息，请重新输入", 1000).show();
                        return;
                    }else{
                        loginBt.setClickable(false);
                        //可获得焦点
                        rootView.setFocusable(true);
                        rootView.setFocusableInTouchMode(true);
                        showLoading();
                        mvpPresenter.userLoginByCode(phone,code, thisId2);
                    }
                }

            }
        });
        zhuceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LoginActivity.this, ZhuCeActivity.class);
                startActivity(intent);
            }
        });
        zhaohuiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Starts WeChat authorization. The result reaches umAuthListener only because
        // onActivityResult forwards it to UMShareAPI.
        wxLogin_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                umShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        });

        xieyi_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示网页
                Intent intent=new Intent(LoginActivity.this,XieYiActivity.class);
                intent.putExtra("intentType",1);
                startActivity(intent);
            }
        });

        //跳转到找回密码的地方
        zhaohuiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LoginActivity.this, ForgetPassActivity.class);
                startActivity(intent);
            }
        });

        // Only emptiness is checked before sending. The button stays unclickable until
        // getInvlitdCodeSuccess or getInvlitdCodeFail restores it.
        sendCodeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = shoujiEt.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    Snackbar.make(rootView, "手机号不能为空", 1000).show();
                    return;
                } else {
                    showLoading();
                    sendCodeBt.setClickable(false);
                    mvpPresenter.getInvlitdCode(phone);
                }
            }
        });

        //获取最新的版本,检测版本更新，并弹窗提示
        checkUpdate();

        //查询手机号对应的购物账号信息
        phoneandyouxiangEt.setOnChangeTextListener(new RYHEditTextLayout.RYHTextChangeListener() {
            @Override
            public void onChange(String str) {
                // Exactly 11 characters triggers a lookup. Any other length, including 12 after
                // one extra keystroke, clears the selected id, the list, the row and any open
                // picker, so an old account is never paired with an edited number.
                if(str.length()==11){//等于11位时查询
                    getZhanghaoData();
                }else{
                    thisId1 =0;
                    zhanghaolist1.clear();
                    zhanghaoRel1.setVisibility(View.GONE);//隐藏选择账号的提示
                    if(popupWindow!=null){
                        if(popupWindow.isShowing()){
                            popupWindow.dismiss();
                        }
                    }
                }
            }
        });

        //查询手机号对应的购物账号信息
        shoujiEt.setOnChangeTextListener(new RYHEditTextLayout.RYHTextChangeListener() {
            @Override
            public void onChange(String str) {
                // Same rule for the SMS-mode phone field, acting on thisId2, zhanghaolist2 and
                // zhanghaoRel2.
                if(str.length()==11){//等于11位时查询
                    getZhanghaoData();
                }else{
                    thisId2 =0;
                    zhanghaolist2.clear();
                    zhanghaoRel2.setVisibility(View.GONE);//隐藏选择账号的提示
                    if(popupWindow!=null){
                        if(popupWindow.isShowing()){
                            popupWindow.dismiss();
                        }
                    }
                }
            }
        });


        // Opens the picker with the current list and also runs a new query. When the reply arrives
        // the popup is showing, so the reply only refreshes it through notifyDataSetChanged.
        zhanghaoRel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZhangHao();
                getZhanghaoData();
            }
        });

        zhanghaoRel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZhangHao();
                getZhanghaoData();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both bus subscriptions. Clearing the handler stops a running code countdown
        // from touching the button after the activity is gone.
        RxFlowableBus.getInstance().unregister("LoginRxBus",flowable);
        RxFlowableBus.getInstance().unregister("DownListener",flowable2);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Both are set in onCreate, on the "user" preferences file.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    @Override
    public void getUserLoginSuccess(LoginEntity entity) {
        // Status 1 stores the text of the active mode's field as "phone" and the access token,
        // both in preferences (commit writes synchronously) and in MyApplication.token, then
        // fetches the profile. The loading state and button are left for the queryUserInfo
        // callbacks. Any other status shows the server message and restores the button.
        if(entity.getStatus()==1){
            //记住这个token
            editor.putString("phone", (loginType==1 ? phoneandyouxiangEt : shoujiEt).getText().toString().trim());
            editor.putString("token", entity.getResponse_data().getAccess_token());
            editor.commit();
            MyApplication.token=entity.getResponse_data().getAccess_token();
            //登录成功后去获取个人用户信息
            mvpPresenter.queryuserInfo();
        }else {
            loginBt.setClickable(true);
            hideLoading();
            Snackbar.make(rootView, entity.getError_msg(), 1000).show();
        }
    }

    @Override
    public void getUserLoginFail(String errorMsg) {
        loginBt.setClickable(true);
        hideLoading();
    }

    @Override
    public void getWxLoginSuccess(WxLoginEntity entity) {
        // is_mobile_binding 2 stores the token and keeps isWxLogin true so queryuserInfo routes
        // the WeChat user. Any other value clears the flag and passes the WeChat profile to
        // BindPhoneActivity instead.
        if(entity.getStatus()==1){
            isWxLogin=true;
            if(entity.getResponse_data().getIs_mobile_binding()==2){//已经绑定了手机号
                editor.putString("token", entity.getResponse_data().getAccess_token());
                editor.commit();
                mvpPresenter.queryuserInfo();
            }else{
                isWxLogin=false;
                hideLoading();
                //跳转绑定手机号页面
                Intent intent=new Intent(LoginActivity.this, BindPhoneActivity.class);
                intent.putExtra("Wxopenid",Wxopenid);
                intent.putExtra("Wxnickname",Wxnickname);
                intent.putExtra("Wxhead",Wxhead);
                intent.putExtra("Wxsex",Wxsex);
                startActivity(intent);
            }
        }else {
            isWxLogin=false;
            hideLoading();
            Snackbar.make(rootView, entity.getError_msg(), 1000).show();
        }
    }

    @Override
    public void getWxLoginFail(String errorMsg) {
        // Clears the WeChat flag so a later password login is not routed as a WeChat user.
        isWxLogin=false;
        hideLoading();
    }
    @Override
    public void getInvlitdCodeSuccess(BaseEntity entity) {
        // The button is made clickable first. On status 1, startJishi makes it unclickable again
        // for the whole countdown.
        hideLoading();
        sendCodeBt.setClickable(true);
        if(entity.getStatus()==1){
            startJishi();
        }else{
            Snackbar.make(rootView, ""+entity.getError_msg(), 1000).show();
        }
    }

    @Override
    public void getInvlitdCodeFail(String errorMsg) {
        hideLoading();
        sendCodeBt.setClickable(true);
        Snackbar.make(rootView, "发送失败,请检查网络~", 1000).show();
    }

    @Override
    public void queryUserInfoSuccess(UserEntity userEntity) {
        loginBt.setClickable(true);
        hideLoading();
        if (userEntity.getStatus() == 1) {
            //1代表成功
            //进入首页
            if(isWxLogin&&TextUtil.isEmpty(userEntity.getResponse_data().getMobile())){
                Intent intent=new Intent(LoginActivity.this, BindPhoneActivity.class);
                intent.putExtra("Wxopenid",Wxopenid);
                intent.putExtra("Wxnickname",Wxnickname);
                intent.putExtra("Wxhead",Wxhead);
                intent.putExtra("Wxsex",Wxsex);
                startActivity(intent);
            }
            else if(isWxLogin&&TextUtil.isEmpty(userEntity.getResponse_data().getPassword())){
                Intent intent=new Intent(LoginActivity.this,UpdateLoginPassActivity.class);
                intent.putExtra("intentType",2);
                startActivity(intent);
            }
            else{
                MyApplication.user = userEntity;
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.putExtra("formLogin", 1);
                startActivity(intent);
            }
            isWxLogin=false;

        } else {
            // After a failed profile fetch for a WeChat login, the token written by
            // getWxLoginSuccess is blanked in the "user" preferences.
            if(isWxLogin){
                SpStorage.setStringValue(MyApplication.getContext(), "user", "token", "");
            }
            isWxLogin=false;
            Snackbar.make(rootView, "获取用户信息失败", 1000).show();
        }
    }

    @Override
    public void queryUserInfoFail(String s) {
        // Mirrors the failure branch of queryUserInfoSuccess. It also restores the login button
        // and hides loading, since this may end a password login too.
        if(isWxLogin){
            SpStorage.setStringValue(MyApplication.getContext(), "user", "token", "");
        }
        isWxLogin=false;
        loginBt.setClickable(true);
        hideLoading();

    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * only show the toast.
     */
    private long firstTime = 0;
    @Override
    public void onBackPressed() {
        // If BackHandlerHelper reports the press as handled, nothing else happens. Otherwise,
        // presses at 10000 and 11500 ms are 1500 ms apart, which is within 2000, so the app exits.
        // Presses at 10000 and 12500 ms are 2500 ms apart, so the toast shows again and firstTime
        // becomes 12500.
        if (!BackHandlerHelper.handleBackPress(this)) {
            //两秒内多次返回，退出
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;//更新firstTime
                return;
            } else {                                                                                   //两次按键小于2秒时，退出应用
                exitApp();
                super.onBackPressed();
            }
        }//否则，什么也不做

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the WeChat authorization can complete into
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 检测是否有版本更新
     */
    private void checkUpdate() {
        // On API 23 and above, if write-storage is not granted, it is requested with code 101 and
        // the method returns without calling versionUpdate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (String permission : mPermissionList) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(mPermissionList, 101);
                    return;
                }
            }
        }
        mvpPresenter.versionUpdate();
    }


    HorizontalProgressBarWithNumber mProgressBar;
    TextView jinduTv;
    /**
     * 显示更新
     * @param versionUpdateEntity
     */
    private void showUpdate(VersionUpdateEntity versionUpdateEntity) {
        // A dialog appears only when the server's edition_code is higher than the installed
        // version code; for example local 12 against server 13 shows it, while 13 against 13 shows
        // nothing.
        int localCode= AppUtils.getCurrentVersionCode(this);
        if(localCode<versionUpdateEntity.getResponse_data().getEdition_code()){

            // Clears "showtime" in the "gonggaoTable" preferences whenever an update dialog is
            // about to appear.
            SpStorage.setStringValue(LoginActivity.this, "gonggaoTable", "showtime", "");
            Dialog updateDialog = new Dialog(this, R.style.dialogNoBg);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_updateapp,
                    null);
            TextView banben_nameTv = view.findViewById(R.id.banben_name);
            TextView miaoshuTv = view.findViewById(R.id.banben_miaoshu);
            mProgressBar =view.findViewById(R.id.id_progressbar01);
            jinduTv =view.findViewById(R.id.download_num_tv);
            //进度条的布局
            RelativeLayout jindurl=view.findViewById(R.id.download_jindu_rel);
            RelativeLayout backImageRel=view.findViewById(R.id.gonggao_bg_img_rel);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams)backImageRel.getLayoutParams(); //取控件当前的布局参数
            // Width is the screen width minus 100dp and height is that width divided by the ratio;
            // for example 980 px wide gives about 1416 px tall.
            double maxWidth=MyApplication.screenWidth- MyApplication.dp2px(100);
            linearParams.height = (int)(maxWidth/ 0.6918918918918919);// 按背景图比例设置控件的高
            linearParams.width = (int)maxWidth;
            backImageRel.setLayoutParams(linearParams);


            banben_nameTv.setText("此次更新版本为:"+versionUpdateEntity.getResponse_data().getEdition()+",更新后体验更流畅。");

            // The server text carries literal backslash-n pairs, which are turned into real line
            // breaks here.
            miaoshuTv.setText(""+ versionUpdateEntity.getResponse_data().getContent().replace("\\n","\n"));

            Button imgOk = view.findViewById(R.id.img_gengxin);

            // The dialog cannot be closed by touching outside it or by the back key. The key
            // listener set below also consumes key events.
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setCancelable(false);
            updateDialog.setContentView(view);
            updateDialog.show();
            imgOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The URL only has to contain "http" somewhere. Without it a toast is shown
                    // and no download starts.
                    if (!versionUpdateEntity.getResponse_data().getUrl().contains("http")) {
                        Toast.makeText(LoginActivity.this, "错误路径", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // On Android 8 and above, if unknown-source installs are not allowed, a
                    // permission request starts. Its answer arrives asynchronously: a denial opens
                    // the unknown-sources settings and sets showUpdateType to true. The lines
                    // after this block run without waiting for that answer.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //android 8.0需要先获取权限
                        boolean isAllow = LoginActivity.this.getPackageManager().canRequestPackageInstalls();
                        if (!isAllow) {


                            RxPermissions rxPermissions = new RxPermissions(LoginActivity.this);
                            rxPermissions.request(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (!granted) {
                                                Toast.makeText(LoginActivity.this, "请允许安装应用", Toast.LENGTH_SHORT).show();
                                                Intent intent1 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                                startActivity(intent1);
                                                MyApplication.showUpdateType = true;
                                                return;
                                            }
                                        }
                                    });

                        }
                    }
                    // Swaps the button for the progress area and starts DownLoadService with the
                    // URL, description, an app name and the file name "manniu.apk". Progress
                    // values posted on DownListener then update mProgressBar and jinduTv.
                    jindurl.setVisibility(View.VISIBLE);
                    imgOk.setVisibility(View.GONE);
                    MyApplication.showUpdateType=false;
                    Intent intent = new Intent(LoginActivity.this, DownLoadService.class);
                    intent.putExtra("url", versionUpdateEntity.getResponse_data().getUrl());
                    intent.putExtra("description", versionUpdateEntity.getResponse_data().getContent());
                    intent.putExtra("AppName", "蛮牛科技");
                    intent.putExtra("pathName", "manniu.apk");
                    startService(intent);
                }
            });

            // The search key is swallowed. Any other key event, down or up and including back,
            // sends the user to the home screen and is consumed, so the dialog stays open.
            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true;
                    }
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addCategory(Intent.CATEGORY_HOME);
                    startActivity(i);
                    return true;
                }
            });
        }
    }



    /**
     * 判断手机号码是否合法
     * @param phoneNumber
     * @return
     */
    public static boolean isChinaPhoneLegal(String phoneNumber) throws PatternSyntaxException {
        //验证手机号
        if(phoneNumber==null){
            // Null and wrong lengths are rejected before the regex runs. The pattern needs a 1
            // followed by ten digits, so "13800138000" passes while "23800138000" and
            // "1380013800a" fail. The pattern is compiled again on every call.
            return false;
        }else if(phoneNumber.length()!=11){
            return  false;
        }
        String regExp = "^1[0-9]{10}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }
    /**
     * Seconds left in the SMS-code countdown. The handler steps it down and resets it to 60 when
     * the countdown ends.
     */
    int time = 60;
    Handler handler = new Handler();
    /**
     * 倒计时开始计时
     */
    private void startJishi() {
        // Each call shows the current value and posts one step for a second later. That step
        // either decrements and calls again, or ends the countdown. Starting from 60 the button
        // reads "60 s" down to "1 s", and the step after "1 s" restores the retry text, makes the
        // button clickable and resets time to 60, about 60 s in all.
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


    /**
     * 获取对应的账号信息
     */
    private void getZhanghaoData() {
        //是短信登录还是邮箱登录
        Log.e("lllllllllllllll0",""+phoneandyouxiangEt.getText().length());
        // Reads the field of the active mode and returns unless it holds exactly 11 characters
        // that also pass isChinaPhoneLegal. So an 11-character email never sends a query.
        String phone="";
        if(loginType==1) {
            //手机或者邮箱
            if (phoneandyouxiangEt.getText().length() != 11) {
                return;
            }
            phone = phoneandyouxiangEt.getText().trim();
        }else{
            if (shoujiEt.getText().length() != 11) {
                return;
            }
            phone = shoujiEt.getText().trim();
        }
        Log.e("lllllllllllllll",""+phone);
        if(!isChinaPhoneLegal(phone)){
            return;
        }
        Log.e("lllllllllllllll2",""+phone);
        mvpPresenter.getZhangHaoList(""+phone);
    }

    @Override
    public void getZhangHaoListFail(String errorMsg) {

    }

    @Override
    public void getZhangHaoListSuccess(ZhangHaoListEntity entity) {
        // A reply is dropped if its status is not 1 or if the active field no longer has 11
        // characters, which means the user edited it while waiting. The mode is read when the
        // reply arrives, not when the query was sent.
        if(entity.getStatus()==1){
            if(loginType==1) {
                //手机或者邮箱
                if (phoneandyouxiangEt.getText().length() != 11) {
                    return;
                }
                zhanghaolist1.clear();
                zhanghaolist1.addAll(entity.getResponse_data().getLists());
            }else{
                if (shoujiEt.getText().length() != 11) {
                    return;
                }
                zhanghaolist2.clear();
                zhanghaolist2.addAll(entity.getResponse_data().getLists());
            }

            // Keeps the current selection if its id is still in the new list. Otherwise the first
            // entry is selected; for example thisId1 of 0 picks the first account automatically.
            // The row is then shown, and the picker is either refreshed or opened.
            boolean show=true;

            if(loginType==1) {
                if(zhanghaolist1.size()>0){

                    for(int i=0;i<zhanghaolist1.size();i++){
                        if(thisId1 ==zhanghaolist1.get(i).getId()){
                            show=false;
                        }
                    }
                    if(show){
                        thisId1 =zhanghaolist1.get(0).getId();
                        zhanghaoTv1.setText("当前账号："+zhanghaolist1.get(0).getNickname());
                    }
                    zhanghaoRel1.setVisibility(View.VISIBLE);

                    //如果已经展示了那么就不再显示
                    if(popupWindow!=null){
                        if(popupWindow.isShowing()){
                            //需要更新数据
                            zhangHaoListAdapter.notifyDataSetChanged();
                        }else{
                            showZhangHao();
                        }
                    } else{
                        showZhangHao();
                    }
                }
            }else{
                // Same selection rule for SMS mode, working on thisId2 and zhanghaoTv2.
                if(zhanghaolist2.size()>0){

                    for(int i=0;i<zhanghaolist2.size();i++){
                        if(thisId2 ==zhanghaolist2.get(i).getId()){
                            show=false;
                        }
                    }
                    if(show){
                        thisId2 =zhanghaolist2.get(0).getId();
                        zhanghaoTv2.setText("当前账号："+zhanghaolist2.get(0).getNickname());
                    }
                    zhanghaoRel2.setVisibility(View.VISIBLE);

                    //如果已经展示了那么就不再显示
                    if(popupWindow!=null){
                        if(popupWindow.isShowing()){
                            //需要更新数据
                            zhangHaoListAdapter.notifyDataSetChanged();
                        }else{
                            showZhangHao();
                        }
                    } else{
                        showZhangHao();
                    }
                }
            }


        }
    }

    @SuppressLint("NewApi")
    private void showZhangHao() {
        // Stops unless the active field holds 11 characters. Each call builds a new popup anchored
        // under that field and as wide as it. With five or more accounts the height is capped at
        // 200dp; otherwise it wraps its content.
        if(loginType==1) {
            //手机或者邮箱
            if (phoneandyouxiangEt.getText().length() != 11) {
                return;
            }
        }else{
            if (shoujiEt.getText().length() != 11) {
                return;
            }
        }
        View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.layout_zhanghao_dialog, null);
        int[] location = new int[2];// 定义一个数组
        if(loginType==1) {
            phoneandyouxiangEt.getLocationOnScreen(location);// 用来获取控件距离屏幕的位置
        }else{
            shoujiEt.getLocationOnScreen(location);// 用来获取控件距离屏幕的位置
        }
        if(loginType==1) {
            popupWindow = new PopupWindow(view, phoneandyouxiangEt.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            if (zhanghaolist1.size() >= 5) {
                popupWindow.setHeight(MyApplication.dp2px(200));
            }
        }else{
            popupWindow = new PopupWindow(view, shoujiEt.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            if (zhanghaolist2.size() >= 5) {
                popupWindow.setHeight(MyApplication.dp2px(200));
            }
        }
        popupWindow.setElevation(10);
        popupWindow.setAnimationStyle(R.style.pop_selecttime_animation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);//设置PopupWindow可获得焦点
        popupWindow.setTouchable(true);//设置PopupWindow可触摸
        popupWindow.setOutsideTouchable(true);//设置非PopupWindow区域可触摸

        if(loginType==1) {
            if(phoneandyouxiangEt.getText().length()==11){
                popupWindow.showAsDropDown(phoneandyouxiangEt);
            }
        }else{
            if(shoujiEt.getText().length()==11){
                popupWindow.showAsDropDown(shoujiEt);
            }
        }

        RecyclerView listView = view.findViewById(R.id.dialog_zhanghao_rv);
        listView.setNestedScrollingEnabled(false);

        listView.setLayoutManager(new LinearLayoutManager(this));
        // Each new adapter wraps the same list object, so the refresh path in
        // getZhangHaoListSuccess reaches it. The field always points at the adapter of the most
        // recent popup.
        if(loginType==1) {
            zhangHaoListAdapter=new ZhangHaoListAdapter(this,zhanghaolist1);
        }else{
            zhangHaoListAdapter=new ZhangHaoListAdapter(this,zhanghaolist2);
        }
        listView.setAdapter(zhangHaoListAdapter);
        zhangHaoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选择账号

                if(loginType==1) {
                    // Selects the tapped account's id and shows its nickname for the active mode,
                    // then closes the popup.
                    if(zhanghaolist1.size()!=0){
                        thisId1 =zhanghaolist1.get(position).getId();
                        zhanghaoTv1.setText("当前账号："+zhanghaolist1.get(position).getNickname());
                    }
                }else{
                    if(zhanghaolist2.size()!=0){
                        thisId2 =zhanghaolist2.get(position).getId();
                        zhanghaoTv2.setText("当前账号："+zhanghaolist2.get(position).getNickname());
                    }
                }

                //然后隐藏弹窗
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void versionUpdateSuccess(VersionUpdateEntity entity) {
        // Only status 1 reaches showUpdate, and even then nothing appears unless the server
        // version is newer. A failed check is ignored.
        if (entity.getStatus() == 1) {
            showUpdate(entity);//显示更新弹窗
        }
    }

    @Override
    public void versionUpdateFail(String errorMsg) {

    }


}
