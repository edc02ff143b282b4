/*
 * Shows the outcome of a payment from the intent extras, then opens the order page in
 * WebViewActivity after a three-second countdown or when the user taps the button. tiaozhuan
 * builds the page URL from a stored token and the order number, then finishes this screen. bootiao
 * stops the countdown from navigating once a tap has done so or once the screen has stopped. This
 * class never calls mvpPresenter, so its ZhiFuView callbacks do nothing.
 */
package com.hr.manniu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.OrderNumberEntity;
import com.hr.manniu.model.PingTaiSetUpEntity;
import com.hr.manniu.model.ZhiFuEntity;
import com.hr.manniu.net.Api;
import com.hr.manniu.ui.presenter.ZhiFuPresenter;
import com.hr.manniu.ui.view.ZhiFuView;
import com.hr.manniu.ui.webview.WebViewActivity;
import com.hr.manniu.utils.AndroidBug5497Workaround;
import com.hr.manniu.utils.SpStorage;

public class ZhiFuAfterActivity extends BaseMvpActivity<ZhiFuPresenter> implements ZhiFuView {
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.zhifu_after_img)
    ImageView jieguoImg;
    @BindView(R.id.zhifu_after2_img)
    ImageView jieguo2Img;
    @BindView(R.id.zhifu_after_title)
    TextView jieguotitle;
    @BindView(R.id.zhifu_after_title_small)
    TextView jieguotitle_small;

    @BindView(R.id.zhifu_after_bt)
    TextView orderBt;

    int intentType = 1;//    1支付成功，2支付失败
    /**
     * Set by tiaozhuan and by onStop. The countdown checks it so that it navigates at most once,
     * and not after the screen is stopped.
     */
    boolean bootiao = false;

    int zhifuType = 1;// 1为微信 2为支付宝 4为线下
    /**
     * Seconds shown in the countdown text, counting down from 3.
     */
    int time = 3;
    String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_after);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        initView();
    }

    @Override
    protected ZhiFuPresenter createPresenter() {
        return new ZhiFuPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        title.setText("支付结果");
        zhifuType =  getIntent().getIntExtra("zhifuType", 1);
        orderNumber =getIntent().getStringExtra("orderNumber");
        intentType = getIntent().getIntExtra("intentType", 1);

        // Four cases: success or failure, each split by whether zhifuType is 4. Type 4 uses
        // jieguo2Img and "提交" wording, and the others use jieguoImg with a success or failure
        // icon.
        if (intentType==1){
            if (zhifuType!=4){
                jieguoImg.setVisibility(View.VISIBLE);
                jieguo2Img.setVisibility(View.GONE);
                jieguoImg.setImageResource(R.mipmap.icon_renzheng_chenggong);
                jieguotitle.setText("支付成功");
            }else {
                jieguoImg.setVisibility(View.GONE);
                jieguo2Img.setVisibility(View.VISIBLE);
                jieguotitle.setText("提交成功");
            }
        }else {
            if (zhifuType!=4){
                jieguoImg.setVisibility(View.VISIBLE);
                jieguo2Img.setVisibility(View.GONE);
                jieguoImg.setImageResource(R.mipmap.icon_zhifu_shibai);
                jieguotitle.setText("支付失败");
            }else {
                jieguoImg.setVisibility(View.GONE);
                jieguo2Img.setVisibility(View.VISIBLE);
                jieguotitle.setText("提交失败");
            }
        }

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiaozhuan();
            }
        });

        startJishi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call shows time, then reschedules itself after 1 s. With time 3 it shows 3, 2 and 1 at
     * 0 s, 1 s and 2 s, and then at 3 s it navigates.
     */
    private void startJishi() {
        jieguotitle_small.setText(time + "s后自动跳转到订单列表");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time > 1) {
                    time--;
                    startJishi();
                } else {
                    if (!bootiao) {
                        tiaozhuan();
                    }
                    // Puts the counter back to 3 after the final tick.
                    time = 3;
                }
            }
        }, 1000);
    }


    private void tiaozhuan() {
        bootiao = true;
        Intent intent = new Intent(ZhiFuAfterActivity.this, WebViewActivity.class);
        // Reads the token saved under "user"/"token". A missing value is concatenated into the URL
        // as "null".
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        String url = Api.H5_ADDRESS + "pages/mine/order/order";
        // For example, token abc and order 42 give
        // "...pages/mine/order/order?access_token=abc&&order_number=42".
        intent.putExtra("url", url + "?access_token=" + token + "&&order_number="+orderNumber);
        intent.putExtra("title", "我的订单");
        startActivity(intent);
        // Finishing after startActivity means Back from the order page skips this result screen.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks navigation as done so that a countdown tick firing while the screen is stopped
        // does not open the order page.
        bootiao = true;
    }

    /**
     * These ZhiFuView callbacks are empty because no method here calls mvpPresenter.
     */
    @Override
    public void getPingTaiSetUpSuccess(PingTaiSetUpEntity data) {

    }

    @Override
    public void getPingTaiSetUpFail(String data) {

    }

    @Override
    public void getOrderNumberSuccess(OrderNumberEntity data) {

    }

    @Override
    public void getOrderNumberFail(String data) {

    }

    @Override
    public void toZhifuSuccess(ZhiFuEntity data) {

    }

    @Override
    public void toZhifuFail(String data) {

    }
}
