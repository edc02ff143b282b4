/*
 * Robolectric tests for the withdrawal and transfer screens and their record lists, run against
 * the in-process test server whose JSON state the tests read and seed directly. setUp starts the
 * server and logs in user 10001, keeping the token for direct API calls. Helpers walk the
 * navigation: a click records an intent, and start() builds the next activity from it. tapRow
 * polls a list until the wanted row appears and clicks it, which hands the choice back to the
 * calling screen. Balances are read from the user's t object as integers in hundredths, so an
 * entered 50 lowers a balance by 5000.
 */
package com.hr.manniu.ui.activity;

import static com.hr.manniu.Screens.next;
import static com.hr.manniu.Screens.row;
import static com.hr.manniu.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hr.manniu.R;
import com.hr.manniu.Screens;
import com.hr.manniu.TestServer;
import com.hr.manniu.net.Api;
import com.hr.manniu.stubserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * T 提现、转让及其记录：从币种选择、地址选择到提交，对着进程内的替身服务器。
 */
@RunWith(RobolectricTestRunner.class)
public class TiXianActivityTest {
    private ApiServer server;
    private String token;

    @Before
    public void setUp() {
        server = TestServer.start();
        token = TestServer.login(10001);
    }

    @Test
    public void withdrawalWithPickedCurrencyAndAddress() {
        TiXianActivity a = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        long before = balance(10001, "1");
        pickCurrency(a, a.bizhongRel, "FIL");
        assertEquals("FIL", a.bizhongNameTv.getText().toString());
        // endNumTv shows 0.10 for an amount of 50, matching 50 × 0.002, and the available amount
        // is the stored balance divided by 100, shown to four places.
        assertEquals("0.002", a.shouxuTv.getText().toString());
        pickAddress(a, "0x7e1d0c2b3a495867f1e2d3c4b5a69788a1b2c3d4");
        a.numEt.setText("50");
        assertEquals("0.10 FIL", a.endNumTv.getText().toString());
        assertEquals(String.format("可用%.4fFIL", before / 100.0), a.numZongTv.getText().toString());

        a.tixianBt.performClick();
        TestServer.waitUntil(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        // The balance falls by 50 × 100 = 5000, and the newest withdrawal record holds type 1,
        // that money and the chosen address.
        assertEquals(before - 5000, balance(10001, "1"));
        JsonObject r = last("t_withdrawals");
        assertEquals(1, r.get("type").getAsInt());
        assertEquals(5000, r.get("money").getAsLong());
        assertEquals("0x7e1d0c2b3a495867f1e2d3c4b5a69788a1b2c3d4", r.get("address").getAsString());
        assertEquals("10.0", r.get("actual_money").getAsString());
    }

    @Test
    public void transferToReceiver() {
        ZhuanRangActivity a = Robolectric.buildActivity(ZhuanRangActivity.class).setup().get();
        long before = balance(10001, "2");
        pickCurrency(a, a.bizhongRel, "BZZ");
        // On the transfer screen the available amount has no prefix or currency name, and 12.5
        // becomes 1250 in both the stored money and the balance drop.
        assertEquals(String.format("%.4f", before / 100.0), a.numZongTv.getText().toString());
        a.addressEt.setText("0x5a6b7c8d9e0f1a2b3c4d5e6f7a8b9c0d1e2f3a4b");
        a.jieshouIdEt.setText("10003");
        a.numEt.setText("12.5");

        a.zhuanrangBt.performClick();
        TestServer.waitUntil(() -> "转让成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 1250, balance(10001, "2"));
        JsonObject r = last("t_withdrawals");
        assertEquals(2, r.get("type").getAsInt());
        assertEquals("10003", r.get("receiver_id").getAsString());
        assertEquals(1250, r.get("money").getAsLong());
    }

    @Test
    public void recordsListedAndPaged() {
        TestServer.login(10004);
        // The seeded records belong to user 10004: 21 withdrawals whose status cycles through 1, 2
        // and 3, with times a second apart and the newest at i = 0, plus one transfer that only
        // the transfer record list shows.
        JsonArray all = server.state().getAsJsonArray("t_withdrawals");
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 21; i++) {
            all.add(record(1, i, 1 + i % 3, "0xjilu" + i, "", now - 3600 - i));
        }
        all.add(record(2, 99, 2, "0xzhuanrang", "10005", now - 3600));

        // 提现页标题栏的记录按钮打开提现记录（intentType 1）
        TiXianActivity t = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        t.titleImg.performClick();
        TiXianOrZhuanRangJiluActivity j = start(t, TiXianOrZhuanRangJiluActivity.class);
        assertEquals("提现记录", j.title.getText().toString());
        // The first page holds 20 rows, the second load adds the 21st, and the third finds
        // nothing, which switches the footer to no more data.
        TestServer.waitUntil(() -> j.recyclerView.getAdapter().getItemCount() == 20);
        View row = row(j.recyclerView, 0);
        assertEquals("FIL", text(row, R.id.tixian_name));
        // The stored money of 10 shows as 0.1000, hundredths at four places, and statuses 1 and 2
        // map to the labels checked on rows 0 and 1.
        assertEquals("0.1000", text(row, R.id.tixian_jine));
        assertEquals("审核中", text(row, R.id.tixian_zhuangtai));
        assertEquals("收款钱包地址：0xjilu0", text(row, R.id.tixian_dizhi));
        assertEquals(time(now - 3600), text(row, R.id.tixian_time));
        assertEquals("已打款", text(row(j.recyclerView, 1), R.id.tixian_zhuangtai));

        j.refreshLayout.autoLoadMore();
        TestServer.waitUntil(() -> j.recyclerView.getAdapter().getItemCount() == 21);
        j.refreshLayout.autoLoadMore();
        TestServer.waitUntil(() -> j.footer.isNoMoreData());
        assertEquals(21, j.recyclerView.getAdapter().getItemCount());

        // 转让页标题栏的"转让记录"打开转让记录（intentType 2）
        ZhuanRangActivity z = Robolectric.buildActivity(ZhuanRangActivity.class).setup().get();
        z.titleSave.performClick();
        TiXianOrZhuanRangJiluActivity zj = start(z, TiXianOrZhuanRangJiluActivity.class);
        assertEquals("转让记录", zj.title.getText().toString());
        TestServer.waitUntil(() -> zj.recyclerView.getAdapter().getItemCount() == 1);
        row = row(zj.recyclerView, 0);
        assertEquals("对方ID：10005", text(row, R.id.duifang_id));
        assertEquals("对方收款钱包地址：0xzhuanrang", text(row, R.id.tixian_dizhi));
        assertEquals("0.9900", text(row, R.id.tixian_jine));
    }

    @Test
    public void refusedRequests() {
        TiXianActivity a = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        long before = balance(10001, "1");
        pickCurrency(a, a.bizhongRel, "FIL");
        a.addressEt.setText("0xabc");
        a.numEt.setText("9.5");
        // 9.5 is below the minimum of 10 and 99999 exceeds the balance; each click shows its toast
        // and the screen stays open.
        a.tixianBt.performClick();
        assertEquals("提现数量不能小于10", ShadowToast.getTextOfLatestToast());
        a.numEt.setText("99999");
        a.tixianBt.performClick();
        assertEquals("余额不足，请确认~", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // 服务器拒绝：接收方 ID 不存在
        ZhuanRangActivity z = Robolectric.buildActivity(ZhuanRangActivity.class).setup().get();
        pickCurrency(z, z.bizhongRel, "FIL");
        z.addressEt.setText("0xabc");
        z.jieshouIdEt.setText("99999");
        z.numEt.setText("20");
        z.zhuanrangBt.performClick();
        // Here the server rejects the unknown receiver id, so the test waits for the toast, and
        // the FIL balance read earlier must be unchanged.
        TestServer.waitUntil(() -> "接收方ID不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(z.isFinishing());
        assertEquals(before, balance(10001, "1"));
    }

    @Test
    public void serverDownEndsTheSpinnerWithAMessage() {
        // 页面开在连不上的地址上，币种选择页再连回替身服务器
        Api.BASE_HOST = "http://127.0.0.1:1/rest/2.0/";
        TiXianActivity a;
        ZhuanRangActivity z;
        try {
            a = Robolectric.buildActivity(TiXianActivity.class).setup().get();
            z = Robolectric.buildActivity(ZhuanRangActivity.class).setup().get();
        } finally {
            // This sits in finally so that even a failed build restores the test server for the
            // rest of the test, and the currency picker opened afterwards can load its list.
            TestServer.start();
        }
        pickCurrency(a, a.bizhongRel, "FIL");
        a.addressEt.setText("0xabc");
        a.numEt.setText("20");
        a.tixianBt.performClick();
        // The toast count is cumulative: the withdrawal failure brings it to one and the transfer
        // failure to two.
        spinnerEndsWithAToast(1);
        pickCurrency(z, z.bizhongRel, "FIL");
        z.addressEt.setText("0xabc");
        z.jieshouIdEt.setText("10003");
        z.numEt.setText("20");
        z.zhuanrangBt.performClick();
        spinnerEndsWithAToast(2);
        assertFalse(a.isFinishing() || z.isFinishing());
    }

    private static void spinnerEndsWithAToast(int toasts) {
        // Waits for the loading indicator to finish, then for the expected total of toasts.
        Screens.spinnerEnds();
        TestServer.waitUntil(() -> ShadowToast.shownToastCount() == toasts);
    }

    /** Taps the currency row, then the named currency in BiZhongSelectActivity. */
    private void pickCurrency(Activity from, View rel, String name) {
        rel.performClick();
        BiZhongSelectActivity s = start(from, BiZhongSelectActivity.class);
        assertEquals("选择币种", s.title.getText().toString());
        tapRow(s.recyclerView, R.id.bizhong_item_tv, name);
        // Choosing a row closes the picker, which hands the currency back to the calling screen.
        assertTrue(s.isFinishing());
    }

    /** Saves an address on the server, then picks it in AddressActivity from the address button. */
    private void pickAddress(TiXianActivity a, String address) {
        // blockingFirst waits for the save to finish, so the address list opened next already
        // contains the address.
        TestServer.api().addAddress(token, "", address, "").blockingFirst();
        a.addressBt.performClick();
        AddressActivity list = start(a, AddressActivity.class);
        tapRow(list.recyclerView, R.id.address_item_name, address);
        assertTrue(list.isFinishing());
        assertEquals(address, a.addressEt.getText().toString());
    }

    /** Waits for the row showing text and taps it. */
    private static void tapRow(RecyclerView rv, int id, String text) {
        // The predicate clicks the row as soon as it finds it and returns true, so the poll stops
        // after exactly one click; returning false keeps it waiting while rows load.
        TestServer.waitUntil(() -> {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                View row = row(rv, i);
                if (text.equals(text(row, id))) {
                    row.performClick();
                    return true;
                }
            }
            return false;
        });
    }

    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // next() gives the intent that the source activity started for this type, and setup() runs
        // the new activity up to resumed.
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    private static String time(long seconds) {
        // The seconds are multiplied by 1000 because Date takes milliseconds, and the result is
        // formatted in the JVM default time zone.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(seconds * 1000));
    }

    private static long balance(int user, String product) {
        return TestServer.find("users", "id", user).getAsJsonObject("t").get(product).getAsLong();
    }

    private JsonObject last(String table) {
        JsonArray a = server.state().getAsJsonArray(table);
        // The newest record is the one appended last to the table's array.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    private static JsonObject record(int type, int id, int status, String address, String receiver, long ctime) {
        JsonObject r = new JsonObject();
        r.addProperty("id", 9000 + id);
        r.addProperty("user", 10004);
        r.addProperty("type", type);
        r.addProperty("product_id", 1);
        // Withdrawals get money 10 and transfers 99, which the lists show as 0.1000 and 0.9900.
        r.addProperty("money", type == 1 ? 10 : 99);
        r.addProperty("address", address);
        r.addProperty("receiver_id", receiver);
        r.addProperty("status", status);
        r.addProperty("ctime", ctime);
        return r;
    }
}
