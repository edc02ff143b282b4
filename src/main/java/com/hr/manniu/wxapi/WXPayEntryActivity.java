/*
 * Handles the WeChat payment result. onCreate passes the launching intent to the WeChat API, which
 * calls back onResp. The result code goes on the shared bus, and the activity finishes
 * immediately, so it never stays on screen.
 */
package com.hr.manniu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.hr.manniu.rxjavamanager.RxFlowableBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：付款后微信启动它，结果发到 "zhifuResult"（1 成功，2 失败）后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every code other than ERR_OK, a user cancel included, is reported as 2.
        RxFlowableBus.getInstance().post("zhifuResult", resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 2);
        finish();
    }
}
