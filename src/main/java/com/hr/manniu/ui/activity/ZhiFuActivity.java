/*
 * Lets the user pick one of four payment rows, gets an order number when needed, and starts the
 * matching payment. Pressing the pay button either reuses the order number from the intent or
 * first requests one from the item in the intent. getOrderNumberSuccess then calls toZhifu, and
 * toZhifuSuccess hands the returned sign to WXPayHelper or ZFBUtils. For row 4 it posts success to
 * the bus itself. Outcomes arrive as 1 or 2 on the "zhifuResult" bus, and RxListener turns them
 * into the result screen. payType, orderNumber and intentType are shared by the click handlers and
 * the presenter callbacks.
 */
package com.hr.manniu.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.OrderNumberEntity;
import com.hr.manniu.model.PingTaiSetUpEntity;
import com.hr.manniu.model.ZhiFuEntity;
import com.hr.manniu.rxjavamanager.RxFlowableBus;
import com.hr.manniu.ui.presenter.ZhiFuPresenter;
import com.hr.manniu.ui.view.ZhiFuView;
import com.hr.manniu.utils.AndroidBug5497Workaround;
import com.hr.manniu.utils.WXPayHelper;
import com.hr.manniu.zfbapi.ZFBUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;

public class ZhiFuActivity extends BaseMvpActivity<ZhiFuPresenter> implements ZhiFuView {
    @BindView(R.id.iv_back)
    ImageView backBt;
    /**
     * Holds the "zhifuResult" registration so that onDestroy can unregister this same instance.
     */
    Flowable<Integer> flowable;

    @BindView(R.id.title)
    TextView title;


    @BindView(R.id.zhifu_weixin_rel)
    RelativeLayout weixinRel;
    @BindView(R.id.zhifu_zhifubao_rel)
    RelativeLayout zhifubaoRel;
    @BindView(R.id.zhifu_yue_rel)
    RelativeLayout yueRel;
    @BindView(R.id.zhifu_xianxia_rel)
    RelativeLayout xianxiaRel;
    @BindView(R.id.zhifu_xianxia_lin)
    LinearLayout xianxiaLin;

    @BindView(R.id.zhifu_weixin_bt)
    ImageView weixinBt;
    @BindView(R.id.zhifu_zhifubao_bt)
    ImageView zhifubaoBt;
    @BindView(R.id.zhifu_yue_bt)
    ImageView yueBt;
    @BindView(R.id.zhifu_xianxia_bt)
    ImageView xianxiaBt;
    @BindView(R.id.zhifu_xianxia_address)
    TextView qianbaoAddressTv;
    @BindView(R.id.zhifu_xianxia_erweima)
    ImageView erweimaImg;

    @BindView(R.id.zhifu_bt)
    Button zhifuBt;

    String orderNumber;//订单id
    /**
     * The selected row. 1 leads to WXPayHelper, 2 to ZFBUtils, 3 is the yue row and 4 is the
     * xianxia row. It starts at 4, which matches xianxiaLin being shown in initView.
     */
    int payType = 4;
    /**
     * Item details from the intent. It is read only when intentType is not 2, to ask for a new
     * order number.
     */
    BiZhongEntity.DataBean2 dataBean;
    int intentType = 1;// 1商品直接购买进来，2订单列表进来


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        initView();
    }

    /**
     * Subscribes for the life of the activity. Any 1 or 2 posted on "zhifuResult" opens
     * ZhiFuAfterActivity with the current payType and orderNumber, and then this screen finishes.
     */
    @SuppressLint("CheckResult")
    private void RxListener() {
        flowable = RxFlowableBus.getInstance().register("zhifuResult");
        flowable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Any value other than 1 or 2 falls through and does nothing.
                switch (integer) {
                    case 1:
                        // Tells subscribers of "weborderRefresh" to reload before this screen
                        // leaves.
                        RxFlowableBus.getInstance().post("weborderRefresh",1);
                        Toast.makeText(ZhiFuActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ZhiFuActivity.this, ZhiFuAfterActivity.class);
                        intent.putExtra("intentType", 1);
                        intent.putExtra("zhifuType", payType);
                        intent.putExtra("orderNumber", orderNumber);
                        startActivity(intent);
                        // Finishing removes the payment screen, so Back from the result screen
                        // does not return to it.
                        finish();
                        break;
                    case 2:
                        Toast.makeText(ZhiFuActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        Intent intent2 = new Intent(ZhiFuActivity.this, ZhiFuAfterActivity.class);
                        intent2.putExtra("intentType", 2);
                        intent2.putExtra("zhifuType", payType);
                        intent2.putExtra("orderNumber", orderNumber);
                        startActivity(intent2);
                        finish();
                        break;
                }
            }
        });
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
        RxListener();
        title.setText("选择支付方式");
        // Defaults to 1 when the extra is absent, which means a new order is created on pay.
        intentType = getIntent().getIntExtra("intentType", 1);
        // Asynchronous request; getPingTaiSetUpSuccess later fills in the offline wallet address
        // and QR image.
        mvpPresenter.getPingTaiSetUp();
        if (intentType == 2) {
            orderNumber = getIntent().getStringExtra("orderNumber");
        }

        // This is null if the intent has no "dataBean" extra, and it is only read in the branch
        // that creates an order.
        dataBean = (BiZhongEntity.DataBean2) getIntent().getSerializableExtra("dataBean");
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        weixinRel.setOnClickListener(listener);
        zhifubaoRel.setOnClickListener(listener);
        yueRel.setOnClickListener(listener);
        xianxiaRel.setOnClickListener(listener);

        // Shown at start because payType begins at 4. The row listener hides it for the other
        // rows.
        xianxiaLin.setVisibility(View.VISIBLE);

        zhifuBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch below ends in a presenter callback that hides the loading view.
                // payType 3 matches no case; its balance row is kept hidden in the layout.
                showLoading();
                if (intentType == 2) {
                    // payType is mapped to the code the server expects: 1→1, 2→2, 4→3. For
                    // example, choosing row 4 sends toZhifu(orderNumber, 3).
                    switch (payType) {
                        case 1:
                            mvpPresenter.toZhifu(orderNumber, 1);
                            break;
                        case 2:
                            mvpPresenter.toZhifu(orderNumber, 2);
                            break;
                        case 4:
                            mvpPresenter.toZhifu(orderNumber, 3);
                            break;
                    }
                } else {
                    // Each value is turned into a string by concatenation, so a null field is sent
                    // as the text "null". A count of 2, for example, becomes "2".
                    mvpPresenter.getOrderNumber(dataBean.getId() + "", dataBean.getNum() + "", dataBean.getLianxiName() + "", dataBean.getLianxiPhone() + "");

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same Flowable that RxListener registered.
        RxFlowableBus.getInstance().unregister("zhifuResult", flowable);

    }


    @Override
    public void getPingTaiSetUpSuccess(PingTaiSetUpEntity data) {
        // Only status 1 updates the views. Any other status leaves the address and image as they
        // were in the layout.
        if (data.getStatus() == 1) {
            qianbaoAddressTv.setText(data.getResponse_data().getPlatform_wallet_address() + "");
            MyApplication.imageUtils.load(data.getResponse_data().getPlatform_wallet_image() + "", erweimaImg);
        }
    }

    @Override
    public void getPingTaiSetUpFail(String data) {

    }

    @Override
    public void getOrderNumberSuccess(OrderNumberEntity data) {
        // Status 1 keeps the new order number and goes straight on to payment, with the loading
        // view still showing until a toZhifu callback hides it.
        if (data.getStatus() == 1) {
            orderNumber = data.getResponse_data().getOrder_number() + "";
            switch (payType) {
                case 1:
                    mvpPresenter.toZhifu(orderNumber, 1);
                    break;
                case 2:
                    mvpPresenter.toZhifu(orderNumber, 2);
                    break;
                case 4:
                    mvpPresenter.toZhifu(orderNumber, 3);
                    break;
            }
        } else {
            // No toZhifu call follows here, so the loading view has to be hidden in this branch.
            hideLoading();
            Toast.makeText(ZhiFuActivity.this, data.getError_msg() + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getOrderNumberFail(String data) {
        hideLoading();
    }

    @Override
    public void toZhifuSuccess(ZhiFuEntity data) {
        // The loading view is hidden before dispatch, because WXPayHelper and ZFBUtils hand off to
        // other screens.
        hideLoading();
        if (data.getStatus() == 1) {
            switch (payType) {
                case 1:
                    WXPayHelper helper;
                    try {
                        helper = new WXPayHelper();
                        helper.regWX(ZhiFuActivity.this);
                        // The server's sign is passed to the helper as a string, and a
                        // JSONException from it is printed and not rethrown.
                        helper.pay(data.getResponse_data().getSign()+"","YOUR_WECHAT_APP_ID");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    new ZFBUtils(this).startZfb(data.getResponse_data().getSign() + "");
                    break;
                case 4:
                    // The offline row has no external step, so success is posted straight to this
                    // activity's own listener, which opens the result screen.
                    RxFlowableBus.getInstance().post("zhifuResult", 1);
                    break;
            }
        } else {
            // Once an order number exists, the next press of the pay button takes the intentType 2
            // branch and reuses that order. For example, if order creation succeeds and payment
            // fails, a retry does not create a second order.
            if (!TextUtils.isEmpty(orderNumber)) {
                intentType = 2;
            }
            Toast.makeText(ZhiFuActivity.this, data.getError_msg() + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toZhifuFail(String data) {
        // Same reuse rule as in toZhifuSuccess, so a network failure after order creation does not
        // lead to a duplicate order.
        if (!TextUtils.isEmpty(orderNumber)) {
            intentType = 2;
        }
        hideLoading();
    }


    /**
     * Each row sets payType, shows the selected icon on its own button and the unselected icon on
     * the other three. xianxiaLin is visible only for row 4.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.zhifu_weixin_rel:
                    payType = 1;
                    weixinBt.setImageResource(R.mipmap.icon_xuanzhong);
                    zhifubaoBt.setImageResource(R.mipmap.icon_weixuanzhong);
                    yueBt.setImageResource(R.mipmap.icon_weixuanzhong);
                    xianxiaBt.setImageResource(R.mipmap.icon_weixuanzhong);
                    xianxiaLin.setVisibility(View.GONE);
                    break;
                case R.id.zhifu_zhifubao_rel:
                    payType =2;
                    weixinBt.setImageResource(R.mipmap.icon_weixuanzhong);
                    zhifubaoBt.setImageResource(R.mipmap.icon_xuanzhong);
                    yueBt.setImageResource(R.mipmap.icon_weixuanzhong);
                    xianxiaBt.setImageResource(R.mipmap.icon_weixuanzhong);
                    xianxiaLin.setVisibility(View.GONE);
                    break;
                case R.id.zhifu_yue_rel:
                    payType = 3;
                    weixinBt.setImageResource(R.mipmap.icon_weixuanzhong);
                    zhifubaoBt.setImageResource(R.mipmap.icon_weixuanzhong);
                    yueBt.setImageResource(R.mipmap.icon_xuanzhong);
                    xianxiaBt.setImageResource(R.mipmap.icon_weixuanzhong);
                    xianxiaLin.setVisibility(View.GONE);
                    break;
                case R.id.zhifu_xianxia_rel:
                    payType = 4;
                    weixinBt.setImageResource(R.mipmap.icon_weixuanzhong);
                    zhifubaoBt.setImageResource(R.mipmap.icon_weixuanzhong);
                    yueBt.setImageResource(R.mipmap.icon_weixuanzhong);
                    xianxiaBt.setImageResource(R.mipmap.icon_xuanzhong);
                    xianxiaLin.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };


}
