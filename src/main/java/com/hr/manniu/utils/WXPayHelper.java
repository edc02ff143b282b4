/*
 * Sends a payment request to the WeChat app, built from a JSON string signed by the server. regWX
 * must be called first to create the API object. pay then registers the app id and sends one
 * PayReq.
 */
package com.hr.manniu.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付：把服务端返回的签名串（JSON）转成 PayReq 交给微信；结果由微信启动的 WXPayEntryActivity 发到 "zhifuResult"。
 */
public class WXPayHelper {
    private IWXAPI api;

    public void regWX(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
    }

    public void pay(String sign, String appId) throws JSONException {
        api.registerApp(appId);
        // Every field is read with getString, so a missing key throws JSONException to the caller
        // before anything is sent.
        JSONObject json = new JSONObject(sign);
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        api.sendReq(req);
    }
}
