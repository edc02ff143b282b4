// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing): no Alipay app runs here. payV2
// (called off the main thread) records the order string the app's server signed in lastOrderInfo
// and answers "unpaid" (resultStatus 6001) unless a test called payNext() first (then 9000, paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The last order string Alipay received. */
    public static volatile String lastOrderInfo;
    private static volatile boolean payNext;

    public PayTask(Activity activity) {
    }

    /** Test-only: the user pays the next order in Alipay. */
    public static void payNext() {
        payNext = true;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        // Unlike Alipay's payV2, there are no result or memo keys.
        result.put("resultStatus", payNext ? "9000" : "6001");
        payNext = false;
        return result;
    }
}
