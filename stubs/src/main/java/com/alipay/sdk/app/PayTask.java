// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing): no Alipay app runs here. payV2
// (called off the main thread) takes the order string the app's server signed, checks that it is
// signed and names an order, records it in lastOrderInfo, and answers "unpaid" (resultStatus 6001)
// unless a test called payNext() first (then 9000, paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The last order string Alipay received. */
    public static volatile String lastOrderInfo;
    private static boolean payNext;

    public PayTask(Activity activity) {
    }

    /** Test-only: the user pays the next order in Alipay. */
    public static synchronized void payNext() {
        payNext = true;
    }

    private static synchronized boolean takePayment() {
        boolean paid = payNext;
        payNext = false;
        return paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> params = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                params.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        String status;
        String memo;
        if (!params.containsKey("sign") || !String.valueOf(params.get("biz_content")).contains("out_trade_no")) {
            status = "4000";
            memo = "订单信息错误";
        } else if (takePayment()) {
            status = "9000";
            memo = "支付成功";
        } else {
            status = "6001";
            memo = "用户中途取消";
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", memo);
        result.put("result", "");
        return result;
    }
}
