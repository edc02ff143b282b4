/*
 * Offers two document types and opens RenZhengAfterActivity with the chosen one as the "type"
 * extra. Each text view passes its own fixed value to toAfter, which starts the next screen and
 * closes this one.
 */
package com.hr.manniu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.base.BaseActivity;

/**
 * 实名认证：选择证件类型（1身份证，2护照），再到 RenZhengAfterActivity 填写信息、上传照片。
 */
public class RenZhengActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.renzheng_shenfenzheng_tv)
    TextView shenfenzhengTv;
    @BindView(R.id.renzheng_huzhao_tv)
    TextView huzhaoTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng);
        title.setText("实名认证");
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shenfenzhengTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAfter(1);
            }
        });
        huzhaoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAfter(2);
            }
        });
    }

    private void toAfter(int type) {
        Intent intent = new Intent(RenZhengActivity.this, RenZhengAfterActivity.class);
        // RenZhengAfterActivity reads this extra with a default of 1 and shows passport labels for
        // any other value.
        intent.putExtra("type", type);
        startActivity(intent);
        // Closing this screen means that going back from the form returns past the chooser.
        finish();
    }
}
