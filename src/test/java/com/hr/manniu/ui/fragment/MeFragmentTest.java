/*
 * Robolectric tests of the Me tab in MainActivity: each test logs a user in through openMe, clicks
 * a row or button, then checks the toast, dialog or activity that follows. Two tests first change
 * the live platform or version data held by ApiServer and put it back in a finally block.
 */
package com.hr.manniu.ui.fragment;

import static com.hr.manniu.Screens.next;
import static com.hr.manniu.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.hr.manniu.R;
import com.hr.manniu.TestServer;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.model.PingTaiSetUpEntity;
import com.hr.manniu.net.Api;
import com.hr.manniu.stubserver.ApiServer;
import com.hr.manniu.ui.activity.AnQuanActivity;
import com.hr.manniu.ui.activity.LoginActivity;
import com.hr.manniu.ui.activity.MainActivity;
import com.hr.manniu.ui.activity.MainActivityTest;
import com.hr.manniu.ui.activity.RenZhengActivity;
import com.hr.manniu.ui.activity.TiXianActivity;
import com.hr.manniu.ui.activity.UserActivity;
import com.hr.manniu.ui.activity.ZhuanRangActivity;
import com.hr.manniu.ui.webview.WebViewActivity;
import com.hr.manniu.utils.SpStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private static MainActivity openMe(int userId) {
        // A new empty entity makes the wait below succeed only on data from this load, not on data
        // left in the static field by an earlier test.
        MyApplication.pingTaiSetUp = new PingTaiSetUpEntity();
        MainActivity main = MainActivityTest.startLoggedIn(userId);
        main.findViewById(R.id.tab_me_lin).performClick();
        // Waits until the platform settings have arrived; the withdraw and transfer clicks in
        // these tests depend on their flags.
        TestServer.waitUntil(() -> MyApplication.pingTaiSetUp.getResponse_data() != null);
        return main;
    }

    @Test
    public void balanceAndEntriesOpenTheirScreens() {
        MainActivity main = openMe(10005);
        assertEquals("300.0000", text(main, R.id.me_t_yue));
        main.findViewById(R.id.me_tixian_bt).performClick();
        next(main, TiXianActivity.class);
        main.findViewById(R.id.me_zhuanrang_bt).performClick();
        next(main, ZhuanRangActivity.class);
        main.findViewById(R.id.me_geren_rel).performClick();
        next(main, UserActivity.class);
        main.findViewById(R.id.me_anquan_rel).performClick();
        next(main, AnQuanActivity.class);
        main.findViewById(R.id.me_shiming_rel).performClick();
        next(main, RenZhengActivity.class);
        main.findViewById(R.id.me_order_rel).performClick();
        Intent order = next(main, WebViewActivity.class);
        // The order page is the H5 order path with the stored login token as access_token; the
        // title extra names the web screen.
        assertEquals(Api.H5_ADDRESS + "pages/mine/order/order?access_token=" + SpStorage.getStringValue(main, "user", "token"),
                order.getStringExtra("url"));
        assertEquals("我的订单", order.getStringExtra("title"));
    }

    @Test
    public void withdrawAndTransferClosedByPlatformSettings() {
        ApiServer server = TestServer.start();
        JsonObject platform = server.state().getAsJsonObject("platform");
        // ApiServer.handle answers each REST call while holding the server's lock, so editing its
        // data under the same lock keeps a request from reading it half-changed; platformInfo
        // copies this object per request, so the next load sees the zeros.
        synchronized (server) {
            platform.addProperty("is_bank_wallet", 0);
            platform.addProperty("is_zhuanrang_t", 0);
        }
        try {
            MainActivity main = openMe(10005);
            main.findViewById(R.id.me_tixian_bt).performClick();
            assertEquals("未开启提现功能~", ShadowToast.getTextOfLatestToast());
            main.findViewById(R.id.me_zhuanrang_bt).performClick();
            assertEquals("未开启转让功能~", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            // Runs even when an assertion fails, setting both flags back to 1 so the change does
            // not outlive this test.
            synchronized (server) {
                platform.addProperty("is_bank_wallet", 1);
                platform.addProperty("is_zhuanrang_t", 1);
            }
        }
    }

    @Test
    public void logoutEndsTheTokenAndOpensLogin() {
        MainActivity main = openMe(10005);
        String token = SpStorage.getStringValue(main, "user", "token");
        main.findViewById(R.id.me_loginout_bt).performClick();
        // Logout goes through the server first, so the test waits for the started activity before
        // checking that it is the login screen.
        TestServer.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, LoginActivity.class);
        assertEquals("", SpStorage.getStringValue(main, "user", "token"));
        // 服务器不再认这个 token
        assertEquals("登录已失效，请重新登录", TestServer.api().queryUserInfo(token).blockingFirst().getError_msg());
    }

    @Test
    public void versionRowWithTheAppCurrentSaysSo() {
        MainActivity main = openMe(10005);
        ApiServer server = TestServer.start();
        JsonObject version = server.state().getAsJsonObject("version");
        synchronized (server) {
            // An edition code of 1 is not newer than the installed app, so the check must report
            // that no update exists.
            version.addProperty("edition_code", 1);
        }
        try {
            main.findViewById(R.id.rl_version_check).performClick();
            // The query shows a progress dialog at once; its dismissal marks the server's answer
            // as handled, after which the toast is read.
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            assertEquals("查询中...", shadowOf(progress).getMessage().toString());
            TestServer.waitUntil(() -> !progress.isShowing());
            assertEquals("已经是最新版本啦~(2004)", ShadowToast.getTextOfLatestToast());
        } finally {
            synchronized (server) {
                // Restores the edition code of 2, even after a failed assertion.
                version.addProperty("edition_code", 2);
            }
        }
    }
}
