// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.openapi.IWXAPIEventHandler: receives
// WeChat's answers.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
