/*
 * Drives the payment flow end to end against the test server. The flow runs from the order dialog
 * or a pay intent, through ZhiFuActivity and any WeChat callback activity, to ZhiFuAfterActivity,
 * whose title and delayed redirect are checked. pay() is the shared path: it waits for the pay
 * screen's data, picks a payment row, pays and returns the result screen's intent. The order it
 * created is then looked up by order number in the server's state. Stubbed WeChat and Alipay
 * classes expose the last request so that its prepay id, order info and signature can be checked.
 */
package com.hr.manniu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.hr.manniu.R;
import com.hr.manniu.TestServer;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.ui.webview.WebViewActivity;
import com.hr.manniu.utils.RYHDialogUtils;
import com.hr.manniu.utils.SpStorage;
import com.hr.manniu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZhiFuActivityTest {

    /** The home product as HomeFragment holds it before buying: FIL from the server, quantity from the field. */
    private static BiZhongEntity.DataBean2 fil(int num) {
        BiZhongEntity.DataBean2 bean = new BiZhongEntity.DataBean2();
        bean.setId(1);
        bean.setName("FIL");
        bean.setPrice(38000);
        bean.setNum(num);
        return bean;
    }

    /** The pay screen as the order dialog starts it. */
    private static Intent payIntent() {
        BiZhongEntity.DataBean2 bean = fil(1);
        bean.setLianxiName("王小明");
        bean.setLianxiPhone("13812345678");
        // The order dialog also starts this screen with intentType 1, as the first test asserts,
        // so this intent stands in for that path with the contact fields filled in.
        return new Intent(MyApplication.getContext(), ZhiFuActivity.class).putExtra("dataBean", bean).putExtra("intentType", 1);
    }

    /** Picks a payment row (0 keeps the default, offline), pays, and returns the result screen's intent. */
    private static Intent pay(Intent start, int rowId) {
        // The controller is kept so that the finished pay screen can be taken through pause, stop
        // and destroy after paying.
        ActivityController<ZhiFuActivity> screen = Robolectric.buildActivity(ZhiFuActivity.class, start).setup();
        ZhiFuActivity zhifu = screen.get();
        // A non-empty wallet address shows that the screen's server data has arrived; paying
        // before that would act on an empty screen.
        TestServer.waitUntil(() -> zhifu.qianbaoAddressTv.length() > 0);
        // 服务器没有余额支付，这一行不给选
        assertFalse(zhifu.findViewById(R.id.zhifu_yue_rel).isShown());
        if (rowId != 0) {
            zhifu.findViewById(rowId).performClick();
        }
        zhifu.zhifuBt.performClick();
        // Order creation and payment run asynchronously, so the test waits until the screen has
        // started its next activity.
        TestServer.waitUntil(() -> shadowOf(zhifu).peekNextStartedActivity() != null);
        Intent after = shadowOf(zhifu).getNextStartedActivity();
        // On the WeChat path the first activity started is WXPayEntryActivity. Building it
        // delivers the result back to the pay screen and finishes it, and only then does the pay
        // screen start the result screen.
        if (after.getComponent().getClassName().equals(WXPayEntryActivity.class.getName())) {
            // 微信付完款启动 app 的 WXPayEntryActivity，它把结果交给支付页后关闭
            assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, after).setup().get().isFinishing());
            after = shadowOf(zhifu).getNextStartedActivity();
        }
        assertEquals(ZhiFuAfterActivity.class.getName(), after.getComponent().getClassName());
        // 支付页已 finish，系统随后销毁它
        screen.pause().stop().destroy();
        return after;
    }

    /**
     * Builds the result screen from the pay screen's intent and returns its title text, for
     * example 支付成功 or 支付失败.
     */
    private static String result(Intent after) {
        return Robolectric.buildActivity(ZhiFuAfterActivity.class, after).setup().get().jieguotitle.getText().toString();
    }

    @Test
    public void orderDialogThenOfflinePaymentEndsOnOrderList() {
        String token = TestServer.login(10001);
        Activity host = Robolectric.buildActivity(MallActivity.class).setup().get();
        // A one-element array lets the lambda record the dismiss callback, because locals captured
        // by a lambda must be effectively final.
        boolean[] dismissed = {false};
        RYHDialogUtils.showOrder(host, fil(2), true, () -> dismissed[0] = true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The plus button raises the quantity from the 2 passed in fil(2) to 3, which the server
        // order records as num 3.
        dialog.findViewById(R.id.order_jia_bt).performClick();
        ((EditText) dialog.findViewById(R.id.order_lianxi_name_et)).setText("王小明");
        ((EditText) dialog.findViewById(R.id.order_lianxi_phone_et)).setText("13812345678");
        dialog.findViewById(R.id.order_ok_bt).performClick();
        // Runs the main-thread work the OK button posted, so the dismiss callback and the start of
        // the pay screen have both happened before the asserts.
        ShadowLooper.idleMainLooper();
        assertTrue(dismissed[0]);
        Intent start = shadowOf(host).getNextStartedActivity();
        assertEquals(1, start.getIntExtra("intentType", 0));

        Intent after = pay(start, 0);
        String orderNumber = after.getStringExtra("orderNumber");
        // The order number comes from the result intent, and the test server's state is searched
        // for the order with that order_number.
        JsonObject order = TestServer.find("orders", "order_number", orderNumber);
        assertEquals(3, order.get("num").getAsInt());
        assertEquals("王小明", order.get("username").getAsString());
        assertEquals("13812345678", order.get("mobile").getAsString());
        // With no row clicked the default offline method is used, and the server records it as
        // pay_type 3 with status 1.
        assertEquals(3, order.get("pay_type").getAsInt());
        assertEquals(1, order.get("status").getAsInt());

        ZhiFuAfterActivity result = Robolectric.buildActivity(ZhiFuAfterActivity.class, after).setup().get();
        assertEquals("提交成功", result.jieguotitle.getText().toString());
        assertEquals("3s后自动跳转到订单列表", result.jieguotitle_small.getText().toString());
        // Advancing the main looper 3 seconds fires the delayed jump that the subtitle announces.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent web = shadowOf(result).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("我的订单", web.getStringExtra("title"));
        // The expected URL joins the token and order number with a double ampersand exactly as the
        // screen builds it.
        assertEquals(TestServer.start().baseUrl() + "pages/mine/order/order?access_token=" + token
                + "&&order_number=" + orderNumber, web.getStringExtra("url"));
    }

    @Test
    public void weChatUnpaidFailsAndAlipayPaidSucceeds() {
        TestServer.login(10001);
        Intent after = pay(payIntent(), R.id.zhifu_weixin_rel);
        String orderNumber = after.getStringExtra("orderNumber");
        // The WeChat request carries the server's prepay id, which is wx followed by the order
        // number, and a 32-character signature.
        assertEquals("wx" + orderNumber, IWXAPI.lastReq.prepayId);
        assertEquals(32, IWXAPI.lastReq.sign.length());
        // Nothing completes the WeChat payment here, so the result screen reports failure.
        assertEquals("支付失败", result(after));

        // After payNext the next Alipay pay call reports paid, and the second order's result is
        // success.
        PayTask.payNext();
        after = pay(payIntent(), R.id.zhifu_zhifubao_rel);
        // The order info must name this order's number as out_trade_no and carry a sign parameter.
        assertTrue(PayTask.lastOrderInfo.contains("\"out_trade_no\":\"" + after.getStringExtra("orderNumber") + "\""));
        assertTrue(PayTask.lastOrderInfo.contains("&sign="));
        assertEquals("支付成功", result(after));
    }

    @Test
    public void serverRefusingTheOrderIsShown() {
        // An expired login: the order is not created.
        TestServer.login(10001);
        // Overwriting the stored token makes the server refuse the order as an expired login.
        SpStorage.setStringValue(MyApplication.getContext(), "user", "token", "expired");
        // Counting orders first lets the test prove that no order was added after the refusal.
        int orders = TestServer.start().state().getAsJsonArray("orders").size();
        ZhiFuActivity zhifu = Robolectric.buildActivity(ZhiFuActivity.class, payIntent()).setup().get();
        zhifu.zhifuBt.performClick();
        TestServer.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, TestServer.start().state().getAsJsonArray("orders").size());
        // On refusal the screen shows a toast and starts no result screen.
        assertNull(shadowOf(zhifu).getNextStartedActivity());

        // Paying an already paid order from the order list page.
        TestServer.login(10001);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        ((WebViewActivity) shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("androidJs")).toZhiFu("M20230101000001");
        Intent start = shadowOf(web).getNextStartedActivity();
        assertEquals(2, start.getIntExtra("intentType", 0));
        zhifu = Robolectric.buildActivity(ZhiFuActivity.class, start).setup().get();
        zhifu.zhifuBt.performClick();
        // The server rejects paying again, and the screen shows its message without going on to a
        // result screen.
        TestServer.waitUntil(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(zhifu).getNextStartedActivity());
    }
}
