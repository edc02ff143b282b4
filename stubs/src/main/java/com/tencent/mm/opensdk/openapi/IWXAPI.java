// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.openapi.IWXAPI (billing): no WeChat app
// runs here. sendReq takes the PayReq the app's server signed, checks that it is signed and names a
// prepaid order, records it in lastReq, and answers later on the main thread: "unpaid"
// (ERR_USER_CANCEL) unless a test called payNext() first. WeChat would answer the app's
// WXPayEntryActivity; with no WeChat app to come back from, the answer goes to the handler passed in.
package com.tencent.mm.opensdk.openapi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    /** The last payment request WeChat received. */
    public static volatile PayReq lastReq;
    private static boolean payNext;
    private String appId;

    /** Test-only: the user pays the next request in WeChat. */
    public static synchronized void payNext() {
        payNext = true;
    }

    private static synchronized boolean takePayment() {
        boolean paid = payNext;
        payNext = false;
        return paid;
    }

    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    public boolean sendReq(PayReq req, final IWXAPIEventHandler handler) {
        if (appId == null) {
            return false;
        }
        lastReq = req;
        final BaseResp resp = new BaseResp();
        if (TextUtils.isEmpty(req.sign) || TextUtils.isEmpty(req.prepayId) || TextUtils.isEmpty(req.partnerId)) {
            resp.errCode = BaseResp.ErrCode.ERR_COMM;
            resp.errStr = "签名错误";
        } else if (takePayment()) {
            resp.errCode = BaseResp.ErrCode.ERR_OK;
        } else {
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            resp.errStr = "未支付";
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onResp(resp);
            }
        });
        return true;
    }
}
