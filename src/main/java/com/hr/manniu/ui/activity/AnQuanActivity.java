/*
 * Security settings screen with a back button and one row that opens UpdateLoginPassActivity. It
 * builds an AnQuanPresenter but makes no presenter calls itself. Its four AnQuanView callbacks are
 * empty, so any work happens in the opened screen.
 */
package com.hr.manniu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.ui.presenter.AnQuanPresenter;
import com.hr.manniu.ui.view.AnQuanView;
import com.hr.manniu.utils.AndroidBug5497Workaround;

public class AnQuanActivity extends BaseMvpActivity<AnQuanPresenter> implements AnQuanView {

    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.anquan_update_pass_rel)
    RelativeLayout updatePassRel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anquan_set);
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

        title.setText("安全设置");

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        updatePassRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are passed, so the opened screen starts with nothing from this one.
                Intent intent = new Intent(AnQuanActivity.this,UpdateLoginPassActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void queryUserInfoSuccess(UserEntity data) {

    }

    @Override
    public void queryUserInfoFail(String msg) {

    }

    @Override
    public void updatePassSuccess(BaseEntity data) {

    }

    @Override
    public void updatePassFail(String msg) {

    }
}
