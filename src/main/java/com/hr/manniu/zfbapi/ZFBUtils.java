/*
 * Runs an Alipay payment on a new thread, because PayTask.payV2 blocks until the payment ends; the
 * outcome is posted to the bus from that same worker thread.
 */
package com.hr.manniu.zfbapi;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.hr.manniu.rxjavamanager.RxFlowableBus;

import java.util.Map;

/**
 * 支付宝支付：在子线程把服务端签好的订单串交给支付宝，结果发到 "zhifuResult"（1 成功，2 失败）。
 */
public class ZFBUtils {
    private Activity activity;

    public ZFBUtils(Activity activity) {
        this.activity = activity;
    }

    public void startZfb(final String orderInfo) {
        new Thread() {
            @Override
            public void run() {
                // The true flag asks the SDK to show its loading indicator.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // resultStatus 9000 为支付成功
                RxFlowableBus.getInstance().post("zhifuResult", "9000".equals(result.get("resultStatus")) ? 1 : 2);
            }
        }.start();
    }
}
