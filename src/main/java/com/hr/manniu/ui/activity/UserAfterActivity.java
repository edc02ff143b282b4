/*
 * Lets the user edit their nickname. The field is prefilled from the app-wide user held by
 * MyApplication. Save writes the trimmed text back onto that same object, posts a "userRefresh"
 * event on RxFlowableBus and closes the screen. Saving changes only the in-memory user and makes
 * no presenter call. The UserView callbacks arrive from the UserPresenter built in
 * createPresenter. Only three of them act: the update result, and the query and update failures,
 * which hide loading, ask for fresh user info or toast the server error.
 */
package com.hr.manniu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.AddressShengBean;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UploadEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.rxjavamanager.RxFlowableBus;
import com.hr.manniu.ui.presenter.UserPresenter;
import com.hr.manniu.ui.view.UserView;
import com.hr.manniu.widget.TextUtil;

/**
 * 修改昵称
 */

public class UserAfterActivity extends BaseMvpActivity<UserPresenter> implements UserView {
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView titleSave;
    @BindView(R.id.user_bianji_et)
    EditText bianjiEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_after);
        initView();
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    private void initView() {
        title.setText("个人中心");
        titleSave.setText(getString(R.string.baocun));
        titleSave.setVisibility(View.VISIBLE);
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // MyApplication.user and its response data must already be non-null when the view is set
        // up. When TextUtil reports the nickname empty, the field keeps whatever text the layout
        // gives it.
        if (!TextUtil.isEmpty(MyApplication.user.getResponse_data().getNickname())) {
            bianjiEt.setText(MyApplication.user.getResponse_data().getNickname() + "");
        }
        titleSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bianji = bianjiEt.getText().toString().trim();
                // The input is trimmed first, so "   " counts as empty: a toast is shown and the
                // screen stays open. Otherwise the nickname is set, "userRefresh" listeners
                // receive the value 1, and finish runs last.
                if (!TextUtil.isEmpty(bianji)) {
                    MyApplication.user.getResponse_data().setNickname(bianji);
                    RxFlowableBus.getInstance().post("userRefresh", 1);
                    finish();
                } else {
                    Toast.makeText(UserAfterActivity.this, "昵称不能为空~", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void queryUserInfoSuccess(UserEntity userEntity) {

    }

    @Override
    public void queryUserInfoFail(String msg) {
        hideLoading();
    }

    @Override
    public void updateUserSuccess(BaseEntity baseEntity) {
        // Status 1 means the update was accepted, so fresh user info is requested and loading is
        // not hidden here. Any other status hides loading and toasts the server's error text.
        if (baseEntity.getStatus() == 1) {
            mvpPresenter.queryuserInfo();
        } else {
            hideLoading();
            Toast.makeText(this, baseEntity.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateUserFail(String msg) {
        hideLoading();
    }

    @Override
    public void uploadSuccess(UploadEntity uploadEntity) {

    }

    @Override
    public void uploadFail(String msg) {

    }

    @Override
    public void getShengSuccess(AddressShengBean addressShengBean) {

    }

    @Override
    public void getShengFail(String msg) {

    }

    @Override
    public void getShiSuccess(AddressShengBean addressShengBean) {

    }

    @Override
    public void getShiFail(String msg) {

    }

    @Override
    public void getQuSuccess(AddressShengBean addressShengBean) {

    }

    @Override
    public void getQuFail(String msg) {

    }
}
