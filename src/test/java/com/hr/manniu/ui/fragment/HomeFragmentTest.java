/*
 * Tests the home tab of MainActivity against the test server. The tab shows a product card, a help
 * page in a WebView, a banner, four tiles and a buy button that opens the order dialog or, for a
 * user without rights, a notice. The tests also cover a failed image inside the help page, a
 * refresh when the API host cannot be reached, and a buy that finds no product on sale. Helpers
 * from Screens read text and pop the next started intent, checking its target class.
 */
package com.hr.manniu.ui.fragment;

import static com.hr.manniu.Screens.next;
import static com.hr.manniu.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.hr.manniu.R;
import com.hr.manniu.Screens;
import com.hr.manniu.TestServer;
import com.hr.manniu.net.Api;
import com.hr.manniu.ui.activity.MainActivity;
import com.hr.manniu.ui.activity.MainActivityTest;
import com.hr.manniu.ui.activity.MallActivity;
import com.hr.manniu.ui.activity.MessageActivity;
import com.hr.manniu.ui.activity.YaoQingActivity;
import com.hr.manniu.ui.webview.WebViewActivity;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.bingoogolapple.bgabanner.BGABanner;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void productCardBannerAndHelpFromTheServer() {
        MainActivity main = MainActivityTest.startLoggedIn(10001);
        // The card is filled from an asynchronous product request, so the tests wait until the
        // name reads FIL before reading other fields.
        TestServer.waitUntil(() -> "FIL".equals(text(main, R.id.home_shangpin_name)));
        assertEquals("每日结算", text(main, R.id.home_shangpin_zhouqi));
        assertEquals("540天", text(main, R.id.home_shangpin_heyue));
        assertEquals("380.00", text(main, R.id.home_shangpin_jine));
        WebView help = main.findViewById(R.id.home_wb);
        TestServer.waitUntil(() -> shadowOf(help).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(help).getLastLoadDataWithBaseURL().data.contains("帮助说明"));

        BGABanner banner = main.findViewById(R.id.bgabanner_main);
        // The banner's adapter count reaching 2 means the server's banner list has loaded.
        TestServer.waitUntil(() -> banner.getViewPager().getAdapter().getCount() == 2);
        banner.getViewPager().getChildAt(0).performClick();
        Intent web = next(main, WebViewActivity.class);
        // Tapping the first banner page opens a WebViewActivity for the activity page with id 1.
        assertTrue(web.getStringExtra("url").endsWith("pages/activity/activity?id=1"));

        main.findViewById(R.id.home_shangpin_lin).performClick();
        web = next(main, WebViewActivity.class);
        assertEquals("商品详情", web.getStringExtra("title"));
        // The product detail URL carries the access token and ends with the product id 1.
        assertTrue(web.getStringExtra("url").contains("goodDetail?access_token=") && web.getStringExtra("url").endsWith("&good_id=1"));
    }

    @Test
    public void helpImageThatFailsToLoadDoesNotReloadThePage() {
        MainActivity main = MainActivityTest.startLoggedIn(10001);
        WebView help = main.findViewById(R.id.home_wb);
        TestServer.waitUntil(() -> shadowOf(help).getLastLoadDataWithBaseURL() != null);
        // The record is kept so that assertSame can detect any new load into the help view.
        Object page = shadowOf(help).getLastLoadDataWithBaseURL();
        WebViewClient client = shadowOf(help).getWebViewClient();
        // 帮助说明里的一张图片加载失败
        client.onReceivedError(help, Screens.subresource(Api.H5_ADDRESS + "static/missing.png"), null);
        assertSame(page, shadowOf(help).getLastLoadDataWithBaseURL());
        assertSame(client, shadowOf(help).getWebViewClient());
    }

    @Test
    public void refreshEndsWhenTheServerCannotBeReached() {
        TestServer.loginWithUser(10001);
        // Port 1 on loopback refuses connections, so every home request fails. The finally block
        // calls TestServer.start() whether or not building the activity throws.
        Api.BASE_HOST = "http://127.0.0.1:1/rest/2.0/";
        MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("formLogin", 1)).setup().get();
        } finally {
            TestServer.start();
        }
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // The refresh header is the layout's first child, and its text becomes 刷新失败 once the
        // failed request ends the refresh.
        TextView header = (TextView) refresh.getChildAt(0);
        TestServer.waitUntil(() -> "刷新失败".contentEquals(header.getText()));
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity main = MainActivityTest.startLoggedIn(10001);
        RecyclerView tiles = main.findViewById(R.id.home_tab_rv);
        // The tiles are checked by position: mall, invite, messages, then the help link.
        assertEquals("商城", text(tiles.getChildAt(0), R.id.hometab_item_tv));
        tiles.getChildAt(0).performClick();
        next(main, MallActivity.class);
        tiles.getChildAt(1).performClick();
        next(main, YaoQingActivity.class);
        tiles.getChildAt(2).performClick();
        next(main, MessageActivity.class);
        tiles.getChildAt(3).performClick();
        Intent help = next(main, WebViewActivity.class);
        assertEquals("https://help.example", help.getStringExtra("url"));
        // The help tile opens the server's help URL with flag 3.
        assertEquals(3, help.getIntExtra("flag", 0));
    }

    @Test
    public void buyOpensOrderDialogAndServiceButtonStartsChat() {
        MainActivity main = MainActivityTest.startLoggedIn(10001);
        TestServer.waitUntil(() -> "FIL".equals(text(main, R.id.home_shangpin_name)));
        // The plus button raises the quantity to 2, which the order dialog then shows.
        main.findViewById(R.id.home_shangpin_jia_bt).performClick();
        main.findViewById(R.id.home_shangpin_buy_bt).performClick();
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.order_name_tv) != null);
        Dialog order = ShadowDialog.getLatestDialog();
        assertTrue(order.isShowing());
        assertEquals("FIL", ((TextView) order.findViewById(R.id.order_name_tv)).getText().toString());
        assertEquals("2", ((TextView) order.findViewById(R.id.order_num_et)).getText().toString());
        // The buy button stays unclickable while its order dialog is open.
        assertFalse(main.findViewById(R.id.home_shangpin_buy_bt).isClickable());

        main.findViewById(R.id.kefu_bt).performClick();
        Intent chat = next(main, MQConversationActivity.class);
        // The chat screen is given the logged-in user's id as a string.
        assertEquals("10001", chat.getStringExtra("customizedId"));
    }

    @Test
    public void buyWithNoProductOnSaleIsNotKeptForTheNextRefresh() {
        // Removing 2 from product 1's is_show list means the buy finds no product on sale. The
        // finally block puts it back, even if a step fails.
        JsonArray shown = TestServer.find("products", "id", 1).getAsJsonArray("is_show");
        shown.remove(new JsonPrimitive(2));
        MainActivity main;
        try {
            main = MainActivityTest.startLoggedIn(10001);
            main.findViewById(R.id.home_shangpin_buy_bt).performClick();
            // No screen change marks the buy's reply, so the test waits half a second of
            // wall-clock time for it to arrive.
            long replied = System.currentTimeMillis() + 500;
            TestServer.waitUntil(() -> System.currentTimeMillis() > replied);
        } finally {
            shown.add(2);
        }
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        TestServer.waitUntil(() -> "FIL".equals(text(main, R.id.home_shangpin_name)));
        assertTrue(main.findViewById(R.id.home_shangpin_buy_bt).isClickable());
    }

    @Test
    public void buyWithoutRightsShowsNotOpenDialog() {
        // User 10002 lacks buying rights, so buy shows the not-open dialog and leaves the button
        // clickable.
        MainActivity main = MainActivityTest.startLoggedIn(10002);
        TestServer.waitUntil(() -> "FIL".equals(text(main, R.id.home_shangpin_name)));
        main.findViewById(R.id.home_shangpin_buy_bt).performClick();
        TestServer.waitUntil(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("暂未"));
        assertEquals("暂未开通\n购买权限，请咨询客服开通", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(main.findViewById(R.id.home_shangpin_buy_bt).isClickable());
    }
}
