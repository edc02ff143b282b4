// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.openapi.IWXAPI (billing): no WeChat app
// runs here. sendReq records the PayReq the app's server signed in lastReq and answers as WeChat
// does, by starting the app's <package>.wxapi.WXPayEntryActivity, whose handleIntent passes the
// answer on: "unpaid" (ERR_USER_CANCEL) unless a test called payNext() first.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    private static final String ERR_CODE = "wx_err_code";
    /** The last payment request WeChat received. */
    public static PayReq lastReq;
    private static boolean payNext;
    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    /** Test-only: the user pays the next request in WeChat. */
    public static void payNext() {
        payNext = true;
    }

    /** No WeChat app to register with here. */
    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        // Any request but a PayReq throws ClassCastException here; the SDK sends every kind.
        lastReq = (PayReq) req;
        Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(ERR_CODE, payNext ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
        payNext = false;
        context.startActivity(answer);
        return true;
    }

    /** Passes WeChat's answer in an intent it started on to the handler; false for any other intent. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (!intent.hasExtra(ERR_CODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
        handler.onResp(resp);
        return true;
    }
}
