/*
 * Lets the user recover a password by phone number or by email, then passes what was entered to
 * ForgetPassAfterActivity. In phone mode, once the phone field holds exactly 11 characters, the
 * presenter is asked for the accounts tied to that number. The reply fills zhanghaolist, picks
 * thisId and opens a popup list where the user can choose another account. The send-code button
 * stays disabled while a code request is pending and during a 60-second countdown that a Handler
 * drives by reposting itself each second. Phone mode can only continue once thisId is non-zero, so
 * the account lookup must have succeeded first.
 */
package com.hr.manniu.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.ZhangHaoListEntity;
import com.hr.manniu.ui.adapter.ZhangHaoListAdapter;
import com.hr.manniu.ui.presenter.ZhaoHuiPresenter;
import com.hr.manniu.ui.view.UserZhaoHuiView;
import com.hr.manniu.widget.RYHEditTextLayout;
import com.hr.manniu.widget.TextUtil;
import com.nanchen.compresshelper.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ForgetPassActivity extends BaseMvpActivity<ZhaoHuiPresenter> implements UserZhaoHuiView {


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
    RYHEditTextLayout shoujiEt;
    @BindView(R.id.zhuce_yanzhengma_et)
    RYHEditTextLayout codeEt;
    @BindView(R.id.zhuce_youxiang_et)
    RYHEditTextLayout youxiangEt;
    @BindView(R.id.zhuce_bt)
    ImageView zhuceBt;
    @BindView(R.id.login_zhanghao_rel)
    RelativeLayout zhanghaoRel;
    @BindView(R.id.login_zhanghao_tv)
    TextView zhanghaoTv;
    PopupWindow popupWindow;
    ZhangHaoListAdapter zhangHaoListAdapter;

    /**
     * Recovery mode: 1 for phone, 2 for email. It is set only by the two tab buttons and is
     * forwarded to the next screen.
     */
    int zhuceType = 1;
    /**
     * Accounts returned for the current phone number. The adapter is built over this same list
     * object, so it is cleared and refilled in place and the adapter is notified rather than
     * rebuilt.
     */
    List<ZhangHaoListEntity.DataBean2> zhanghaolist = new ArrayList<>();
    /**
     * Id of the chosen account, where 0 means none. It is set by the lookup reply or by a popup
     * tap, and reset whenever the phone text is not 11 characters long.
     */
    int thisId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wangjipass);
        getApplicationContext();
        initView();
    }

    @Override
    protected ZhaoHuiPresenter createPresenter() {
        return new ZhaoHuiPresenter(this);
    }

    private void initView(){


        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shoujiBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhuceType = 1;
                // The active tab is drawn opaque white and the other tab in white with reduced
                // alpha. The matching input row is shown and the other is removed from layout.
                shoujiBt.setTextColor(Color.parseColor("#FFFFFF"));
                youxiangBt.setTextColor(Color.parseColor("#60FFFFFF"));

                shoujiLin.setVisibility(View.VISIBLE);
                youxiangLin.setVisibility(View.GONE);
            }
        });
        youxiangBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhuceType = 2;
                shoujiBt.setTextColor(Color.parseColor("#60FFFFFF"));
                youxiangBt.setTextColor(Color.parseColor("#FFFFFF"));

                shoujiLin.setVisibility(View.GONE);
                youxiangLin.setVisibility(View.VISIBLE);
            }
        });
        zhuceBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = shoujiEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                String youxiang = youxiangEt.getText().toString().trim();

                // Phone mode checks, in order, an empty phone, an empty code, the number format
                // and then that an account was found. The first failure shows a one-second
                // Snackbar and stops the click.
                if (zhuceType == 1){
                    if (TextUtil.isEmpty(phone)){
                        Snackbar.make(rootView,"手机号不能为空",1000).show();
                        return;
                    }
                    if (TextUtil.isEmpty(code)){
                        Snackbar.make(rootView,"验证码不能为空",1000).show();
                        return;
                    }
                    if (!isChinaPhoneLegal(phone)){
                        Snackbar.make(rootView,"手机号格式不正确",1000).show();
                        return;
                    }
                    // A well-formed number with no matching account still stops here, because
                    // thisId only becomes non-zero after a successful lookup or a popup selection.
                    if (thisId == 0){
                        Snackbar.make(rootView,"该手机号暂未查询到用户信息，请重新输入",1000).show();
                        return;
                    }
                }else {
                    if (TextUtil.isEmpty(youxiang)){
                        Snackbar.make(rootView,"邮箱不能为空",1000).show();
                        return;
                    }

                }

                // All five extras are sent whatever the mode. ForgetPassAfterActivity reads them
                // back by these exact keys, so the key names must stay in sync.
                Intent intent = new Intent(ForgetPassActivity.this, ForgetPassAfterActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("code",code);
                intent.putExtra("email",youxiang);
                intent.putExtra("thisId",thisId);
                intent.putExtra("zhuceType",zhuceType);
                startActivity(intent);
            }
        });
        sendCodeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = shoujiEt.getText().toString().trim();
                // Only emptiness is checked before requesting a code; the 11-digit format is not
                // enforced here.
                if (StringUtil.isEmpty(phone)){
                    Snackbar.make(rootView,"手机号不能为空",1000).show();
                    return;
                }
                showLoading();
                // The button stays disabled until the presenter answers through
                // getInvlitdCodeSuccess or getInvlitdCodeFail, which both re-enable it. This stops
                // duplicate requests.
                sendCodeBt.setClickable(false);
                mvpPresenter.getInvlitdCode(phone);
            }
        });

        shoujiEt.setOnChangeTextListener(new RYHEditTextLayout.RYHTextChangeListener() {
            @Override
            public void onChange(String text) {
                // Exactly 11 characters starts a lookup. Any other length drops the selection, the
                // list and the popup, so an account found for an earlier number is not carried
                // over.
                if (text.length() == 11){
                    getZhanghaoData();
                }else {
                    thisId = 0;
                    zhanghaolist.clear();
                    zhanghaoRel.setVisibility(View.GONE);
                    if (popupWindow != null){
                        if (popupWindow.isShowing()){
                            popupWindow.dismiss();
                        }
                    }
                }
            }
        });
        zhanghaoRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens at once with the current list, and a fresh lookup runs. When its
                // reply arrives while the popup is showing, the adapter is notified instead of a
                // new popup being built.
                showZhangHao();
                getZhanghaoData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown runnables so they do not touch views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getInvlitdCodeSuccess(BaseEntity baseEntity) {
        hideLoading();
        sendCodeBt.setClickable(true);
        // Status 1 means the code was sent, so the countdown starts and disables the button again.
        // Any other status shows the server's error message.
        if (baseEntity.getStatus() == 1){
            startJishi();
        }else {
            Snackbar.make(rootView,""+baseEntity.getError_msg(),1000).show();
        }
    }

    @Override
    public void getInvlitdCodeFail(String info) {
        hideLoading();
        sendCodeBt.setClickable(true);
        Toast.makeText(this,"发送失败,请检查网络~",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void ZhaoHuiPassSuccess(BaseEntity baseEntity) {
        hideLoading();
        if (baseEntity.getStatus() == 1){
            Toast.makeText(this,"找回成功",Toast.LENGTH_SHORT).show();
            finish();
        }else {
            Snackbar.make(rootView,""+baseEntity.getError_msg(),1000).show();
        }
    }

    @Override
    public void ZhaoHuiPassFail(String info) {

    }

    @Override
    public void queryUserInfoSuccess(UserEntity userResultBean) {

    }

    @Override
    public void queryUserInfoFail(String info) {

    }


    @Override
    public void getZhangHaoListSuccess(ZhangHaoListEntity zhangHaoListEntity) {
        if (zhangHaoListEntity.getStatus() == 1){
            // A reply is dropped if the phone field no longer holds 11 characters, for example
            // when the user edited it while the request was in flight.
            if (shoujiEt.getText().length() != 11){
                return;
            }
            zhanghaolist.clear();
            zhanghaolist.addAll(zhangHaoListEntity.getResponse_data().getLists());
            if (zhanghaolist.size() > 0){
                // Keeps the current thisId if the new list still contains it; otherwise the first
                // account is chosen. For example, with thisId 0 and ids [7, 9], thisId becomes 7
                // and the label shows the first nickname.
                boolean noGet = true;
                for (int i = 0;i < zhanghaolist.size(); i++){
                    if (thisId == zhanghaolist.get(i).getId()){
                        noGet = false;
                    }
                }
                if (noGet){
                    thisId = zhanghaolist.get(0).getId();
                    zhanghaoTv.setText("当前账号："+zhanghaolist.get(0).getNickname());
                }
                zhanghaoRel.setVisibility(View.VISIBLE);
                // A visible popup is refreshed in place; otherwise a new popup is built. An empty
                // list changes nothing on screen apart from clearing zhanghaolist.
                if (popupWindow != null){
                    if (popupWindow.isShowing()){
                        zhangHaoListAdapter.notifyDataSetChanged();
                    }else {
                        showZhangHao();
                    }
                }else {
                    showZhangHao();
                }
            }
        }
    }

    @Override
    public void getZhangHaoListFail(String info) {

    }

    /**
     * Shows the current count, then posts a runnable one second later that decrements time and
     * calls this method again. Starting from 60, the labels run from "60 s" down to "1 s"; the
     * next tick restores the button text and sets time back to 60.
     */
    private void startJishi() {
        sendCodeBt.setClickable(false);
        sendCodeBt.setText(time+" s");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time > 1){
                    time = --time;
                    startJishi();
                }else {
                    sendCodeBt.setText("重新获取");
                    sendCodeBt.setClickable(true);
                    time = 60;
                }
            }
        }, 1000);
    }

    /**
     * Seconds left in the countdown, shared by every scheduled tick of startJishi.
     */
    int time = 60;
    /**
     * Created while the activity is constructed on the main thread, so its runnables run there and
     * can update views.
     */
    Handler handler = new Handler();

    /**
     * 验证手机号码
     */
    public static boolean isChinaPhoneLegal(String phoneNumber) throws PatternSyntaxException {
        // Returns false for null or any length other than 11. Otherwise the regex requires a
        // leading 1 followed by ten digits, so "12345678901" passes and "22345678901" fails.
        if (phoneNumber == null) return false;
        if (phoneNumber.length() != 11) {
            return false;
        } else {
            String regex = "^1[0-9]{10}$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(phoneNumber);

            return m.matches();
        }
    }
    /**
     * Runs the same length and format checks as the phone row before calling the presenter. The
     * result comes back through getZhangHaoListSuccess.
     */
    private void getZhanghaoData(){
        Log.e("lllllllllllllll0",""+shoujiEt.getText().length());
        if (shoujiEt.getText().length() != 11){
            return;
        }
        String phone = shoujiEt.getText().trim();
        Log.e("lllllllllllllll",""+phone);
        if (!isChinaPhoneLegal(phone)){
            return;
        }
        Log.e("lllllllllllllll2",""+phone);
        mvpPresenter.getZhangHaoList(""+phone);
    }
    @SuppressLint("NewApi")
    private void showZhangHao(){
        // No popup is built unless the phone field holds exactly 11 characters.
        if (shoujiEt.getText().length() != 11){
            return;
        }
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_zhanghao_dialog, null);
        int[] location = new int[2];
        shoujiEt.getLocationOnScreen(location);
        // The popup width matches the phone field and its height wraps the list. With five or more
        // accounts the height is fixed at 200dp, so the list scrolls.
        popupWindow = new PopupWindow(popupView, shoujiEt.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (zhanghaolist.size() >= 5){
            popupWindow.setHeight(MyApplication.dp2px(200));
        }
        popupWindow.setElevation(10); // 设置阴影
        popupWindow.setAnimationStyle(R.style.pop_selecttime_animation);
        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        // A background drawable, together with focusable and outside-touchable, lets a tap outside
        // the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        if (shoujiEt.getText().length() == 11){
            popupWindow.showAsDropDown(shoujiEt); // 弹出PopupWindow
        }

        RecyclerView rv = popupView.findViewById(R.id.dialog_zhanghao_rv);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Each call creates a new adapter over the shared zhanghaolist and replaces the field.
        // getZhangHaoListSuccess then notifies this newest adapter.
        zhangHaoListAdapter = new ZhangHaoListAdapter(this,zhanghaolist);
        rv.setAdapter(zhangHaoListAdapter);
        zhangHaoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap selects that account and updates the label. The popup is dismissed either
                // way.
                if (zhanghaolist.size() != 0){
                    thisId = zhanghaolist.get(position).getId();
                    zhanghaoTv.setText("当前账号："+zhanghaolist.get(position).getNickname());
                }
                popupWindow.dismiss();
            }
        });
    }

}
