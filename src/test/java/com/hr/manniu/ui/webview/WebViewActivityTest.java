/*
 * Checks how WebViewActivity handles titles and URLs: the title extra fills the header or, when
 * none is given, the page's own title does; the url extra is loaded; and an order-refresh event on
 * RxFlowableBus reloads the page.
 */
package com.hr.manniu.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hr.manniu.TestServer;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.rxjavamanager.RxFlowableBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTitleLoadsUrlAndReloadsOnOrderRefresh() {
        // The URL is the order page on ApiServer with a real login token, built the same way as
        // the one the Me tab opens.
        String url = TestServer.start().baseUrl() + "pages/mine/order/order?access_token=" + TestServer.login(10001);
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(MyApplication.getContext(), WebViewActivity.class).putExtra("url", url).putExtra("title", "我的订单")).setup();
        WebViewActivity a = controller.get();
        assertEquals("我的订单", a.title.getText().toString());
        assertEquals(url, shadowOf(a.webView).getLastLoadedUrl());

        RxFlowableBus.getInstance().post("weborderRefresh", 1);
        // The bus post reaches the activity at once; no looper idling is needed before the reload
        // count is read.
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
        controller.destroy();

        // Help page (flag 3, no title given): the page's own title is shown.
        a = Robolectric.buildActivity(WebViewActivity.class, new Intent(MyApplication.getContext(), WebViewActivity.class)
                .putExtra("url", "https://help.example").putExtra("flag", 3)).setup().get();
        assertEquals("https://help.example", shadowOf(a.webView).getLastLoadedUrl());
        shadowOf(a.webView).getWebChromeClient().onReceivedTitle(a.webView, "帮助中心");
        assertEquals("帮助中心", a.title.getText().toString());
    }
}
