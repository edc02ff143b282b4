// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.openapi.IWXAPI (billing): no WeChat app
// runs here. sendReq records the PayReq the app's server signed in lastReq and answers later on the
// main thread: "unpaid" (ERR_USER_CANCEL) unless a test called payNext() first. WeChat would answer
// the app's WXPayEntryActivity; with no WeChat app to come back from, the answer goes to the handler
// passed in.
package com.tencent.mm.opensdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    /** The last payment request WeChat received. */
    public static PayReq lastReq;
    private static boolean payNext;

    /** Test-only: the user pays the next request in WeChat. */
    public static void payNext() {
        payNext = true;
    }

    /** No WeChat app to register with here. */
    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(PayReq req, final IWXAPIEventHandler handler) {
        lastReq = req;
        final BaseResp resp = new BaseResp();
        resp.errCode = payNext ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        payNext = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onResp(resp);
            }
        });
        return true;
    }
}
