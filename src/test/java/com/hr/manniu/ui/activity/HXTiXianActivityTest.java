/*
 * Covers the withdrawal screen's two payout kinds, wallet with an uploaded QR image and bank card,
 * against the test server. It also covers form gating, local refusals, network failure and the
 * platform switch for bank withdrawals. Each test starts the server and logs in user 10001 with
 * user info loaded, because the screen reads its balance from MyApplication.user. Amounts are
 * checked in cents: wallet() reads the raw balance from the server's users table, and last()
 * returns the newest withdrawal record so the submitted fields can be inspected.
 */
package com.hr.manniu.ui.activity;

import static com.hr.manniu.Screens.spinnerEnds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hr.manniu.Screens;
import com.hr.manniu.TestServer;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.net.Api;
import com.hr.manniu.stubserver.ApiServer;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 哈希币提现：到钱包（上传收款二维码）或到银行卡，对着进程内的替身服务器。
 */
@RunWith(RobolectricTestRunner.class)
public class HXTiXianActivityTest {
    /**
     * Handle on the test server; state() exposes its data as JSON that tests read and edit in
     * place.
     */
    private ApiServer server;
    private HXTiXianActivity a;

    @Before
    public void setUp() {
        server = TestServer.start();
        // 主页启动时取 user_info，存进 MyApplication.user；提现页读它的余额
        TestServer.loginWithUser(10001);
        // Built after login so the balance shown and the prefilled amount belong to user 10001.
        a = Robolectric.buildActivity(HXTiXianActivity.class).setup().get();
    }

    @Test
    public void walletWithdrawalUploadsQrImage() throws IOException {
        long before = wallet();
        String avatar = MyApplication.user.getResponse_data().getAvatar();
        // The balance is stored in cents and shown with two decimals: 12345 would display as
        // "123.45".
        assertEquals(String.format("%.2f", before / 100.0), a.yueNumTv.getText().toString());
        // Entering 12.34 means 1234 cents, which matches the drop in balance asserted below.
        a.numEt.setText("12.34");
        a.qianbaoDiZhiEt.setText("0x3c4d5e6f7a8b9c0d1e2f3a4b5c6d7e8f9a0b1c2d");

        // pickImage feeds a generated 64x64 black PNG to the QR picker; the screen must keep it in
        // erweimafile for the upload.
        Screens.pickImage(a, a.qianbaoErWeiMa, Screens.png("qr.png", 64, 64, Color.BLACK));
        assertTrue(a.erweimafile.exists());

        a.tixianBt.performClick();
        // Submission involves network round trips, so the test polls for the success toast instead
        // of asserting at once.
        TestServer.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        // Uploading the QR image must leave the user's avatar untouched.
        assertEquals(avatar, MyApplication.user.getResponse_data().getAvatar());
        assertEquals(before - 1234, wallet());
        JsonObject r = last();
        // Type 1 marks a wallet withdrawal; the bank test below expects 2.
        assertEquals(1, r.get("type").getAsInt());
        assertEquals("0x3c4d5e6f7a8b9c0d1e2f3a4b5c6d7e8f9a0b1c2d", r.get("wallet_address").getAsString());
        // The image field holds the URL the server returned for the upload, under its uploads
        // path.
        assertTrue(r.get("wallet_image").getAsString().startsWith(server.baseUrl() + "uploads/"));
    }

    @Test
    public void bankCardWithdrawal() {
        long before = wallet();
        a.yinhangBt.performClick();
        assertTrue(a.yinhangLin.isShown());
        assertFalse(a.qianbaoLin.isShown());
        a.numEt.setText("10");
        a.yinhangUserNameEt.setText("张三");
        a.yinhangBankNameEt.setText("招商银行");
        a.yinhangKaHaoEt.setText("6225880000000002");
        // The card field regroups digits into blocks of four as text is set, and the spaced form
        // is what reaches the server.
        assertEquals("6225 8800 0000 0002", a.yinhangKaHaoEt.getText().toString());

        a.tixianBt.performClick();
        TestServer.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Entering 10 means 1000 cents.
        assertEquals(before - 1000, wallet());
        JsonObject r = last();
        assertEquals(2, r.get("type").getAsInt());
        assertEquals("招商银行", r.get("bank_name").getAsString());
        assertEquals("6225 8800 0000 0002", r.get("bank_code").getAsString());
    }

    @Test
    public void switchingTypeRechecksTheForm() throws IOException {
        // Wallet mode is the default; an address plus a QR image enables submit while the amount
        // keeps its prefilled value.
        a.qianbaoDiZhiEt.setText("0xabc");
        Screens.pickImage(a, a.qianbaoErWeiMa, Screens.png("qr.png", 64, 64, Color.BLACK));
        assertTrue(a.tixianBt.isClickable());
        // 银行卡的三栏还空着
        a.yinhangBt.performClick();
        // Switching type re-runs validation, and a disabled button is both unclickable and dimmed
        // to alpha 0.4.
        assertFalse(a.tixianBt.isClickable());
        assertEquals(0.4f, a.tixianBt.getAlpha(), 0.001f);
        a.qianbaoBt.performClick();
        assertTrue(a.tixianBt.isClickable());
    }

    @Test
    public void serverDownEndsTheSpinnerWithAMessage() throws IOException {
        long before = wallet();
        // Port 1 on localhost refuses connections, so every request from the activity built under
        // this host fails.
        Api.BASE_HOST = "http://127.0.0.1:1/rest/2.0/";
        HXTiXianActivity b;
        try {
            b = Robolectric.buildActivity(HXTiXianActivity.class).setup().get();
        } finally {
            // Restarting in finally restores the host for later tests even if building throws; the
            // failures below show b keeps using the dead host.
            TestServer.start();
        }
        b.qianbaoDiZhiEt.setText("0xabc");
        Screens.pickImage(b, b.qianbaoErWeiMa, Screens.png("qr.png", 64, 64, Color.BLACK));
        b.tixianBt.performClick();
        // The spinner must close after the failed image upload, not hang.
        spinnerEnds();
        assertEquals("上传图片失败！", ShadowToast.getTextOfLatestToast());
        b.yinhangBt.performClick();
        b.yinhangUserNameEt.setText("张三");
        b.yinhangBankNameEt.setText("招商银行");
        b.yinhangKaHaoEt.setText("6225880000000002");
        b.tixianBt.performClick();
        spinnerEnds();
        // The bank path has no upload step, so its failure is detected as a second toast rather
        // than by text.
        TestServer.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(b.isFinishing());
        // Neither failure closes the screen or changes the balance.
        assertEquals(before, wallet());
    }

    @Test
    public void untouchedFormWithdrawsTheWholeBalance() {
        long before = wallet();
        // With nothing typed the button starts disabled, yet the amount field is prefilled with
        // the whole balance, as the end of this test shows.
        assertFalse(a.tixianBt.isClickable());
        assertEquals(0.4f, a.tixianBt.getAlpha(), 0.001f);
        a.yinhangBt.performClick();
        a.yinhangUserNameEt.setText("张三");
        a.yinhangBankNameEt.setText("招商银行");
        a.yinhangKaHaoEt.setText("6225880000000002");
        try {
            a.tixianBt.performClick();
            TestServer.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
            // Submitting the untouched prefilled amount empties the wallet.
            assertEquals(0, wallet());
            // 再打开提现页，预填的是新余额
            TestServer.waitUntil(() -> MyApplication.user.getResponse_data().getWallet() == 0);
            HXTiXianActivity again = Robolectric.buildActivity(HXTiXianActivity.class).setup().get();
            assertEquals("0.00", again.numEt.getText().toString());
        } finally {
            // Writes the original balance back into the server's users record even when an
            // assertion fails.
            TestServer.find("users", "id", 10001).addProperty("wallet", before);
        }
    }

    @Test
    public void bankCardHiddenWhenThePlatformTurnsItOff() {
        // The platform object in server state decides whether bank withdrawal is offered; it is
        // edited in place and reset in finally.
        JsonObject platform = server.state().getAsJsonObject("platform");
        platform.addProperty("is_bank_wallet", 0);
        try {
            HXTiXianActivity b = Robolectric.buildActivity(HXTiXianActivity.class).setup().get();
            // The setting arrives with a server reply, so the bank button hides only after
            // polling.
            TestServer.waitUntil(() -> b.yinhangBt.getVisibility() == View.GONE);
        } finally {
            platform.addProperty("is_bank_wallet", 1);
        }
    }

    @Test
    public void refusedRequests() {
        long before = wallet();
        // These checks run locally, before any request: the first click is refused for the missing
        // QR image.
        a.numEt.setText("5");
        a.qianbaoDiZhiEt.setText("0xabc");
        a.tixianBt.performClick();
        assertEquals("请上传钱包收款二维码~", ShadowToast.getTextOfLatestToast());
        // The image is still missing, yet the balance message is shown, so the amount is checked
        // before the image.
        a.numEt.setText("99999999");
        a.tixianBt.performClick();
        assertEquals("余额不足，请确认~", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(before, wallet());
    }

    /**
     * Reads user 10001's balance in cents straight from the server record, not from the app's
     * copy.
     */
    private static long wallet() {
        return TestServer.find("users", "id", 10001).get("wallet").getAsLong();
    }

    /**
     * Withdrawals are appended, so the last entry is the one this test made; an empty array makes
     * get throw.
     */
    private JsonObject last() {
        JsonArray all = server.state().getAsJsonArray("wallet_withdrawals");
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
