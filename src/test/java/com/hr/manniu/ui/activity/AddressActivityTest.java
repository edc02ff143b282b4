/*
 * Drives the address list and edit screens against the test server, whose state exposes each
 * user's address records. Each test logs in a seed user, sets up data with direct API calls, opens
 * screens with Robolectric and acts through their views. It then checks both the UI and the server
 * tables. The tests cover paging with refresh and load more, adding, editing, deleting, an empty
 * list and a blank address.
 */
package com.hr.manniu.ui.activity;

import static com.hr.manniu.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hr.manniu.R;
import com.hr.manniu.Screens;
import com.hr.manniu.TestServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    /**
     * Token of the logged-in user; addOnServer needs it, so each test that calls addOnServer sets
     * it first.
     */
    private String token;

    /**
     * Returns the user's records from the server's addresses table in stored order, or an empty
     * list when the table does not exist yet.
     */
    private static List<JsonObject> stored(int userId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject db = TestServer.start().state();
        if (db.has("addresses")) {
            for (JsonElement e : db.getAsJsonArray("addresses")) {
                if (e.getAsJsonObject().get("user").getAsInt() == userId) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Adds an address on the server for the logged-in user and returns its id. */
    private int addOnServer(int userId, String address) {
        TestServer.api().addAddress(token, "", address, "test").blockingFirst();
        List<JsonObject> all = stored(userId);
        // Assumes the server appends records, so the last record for this user is the one just
        // added.
        return all.get(all.size() - 1).get("id").getAsInt();
    }

    private static AddressActivity open() {
        return Robolectric.buildActivity(AddressActivity.class).setup().get();
    }

    private static int rows(AddressActivity a) {
        return ((RecyclerView) a.findViewById(R.id.fuxing_order_rv)).getAdapter().getItemCount();
    }

    /** Waits for the row of the given address and returns it, laid out as the user sees it. */
    private static View row(AddressActivity a, int id) {
        TestServer.waitUntil(() -> indexOf(a, id) >= 0);
        return Screens.row(a.findViewById(R.id.fuxing_order_rv), indexOf(a, id));
    }

    private static int indexOf(AddressActivity a, int id) {
        for (int i = 0; i < a.list.size(); i++) if (a.list.get(i).getId() == id) return i;
        return -1;
    }

    @Test
    public void listIsPagedWithRefreshAndLoadMore() {
        token = TestServer.login(10004);
        // Tops the user up to 25 addresses. With 20 rows per page, the list shows 20, then 25
        // after one load more, and a second load more finds nothing.
        for (int i = stored(10004).size(); i < 25; i++) addOnServer(10004, "北京市朝阳区测试路" + i + "号");
        AddressActivity a = open();
        assertEquals("提币地址", text(a, R.id.title));
        TestServer.waitUntil(() -> rows(a) == 20);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        TestServer.waitUntil(() -> rows(a) == 25);
        ClassicsFooter footer = a.findViewById(R.id.footer);
        refresh.autoLoadMore();
        // The second load more returns no rows, so the footer switches to its no-more-data state.
        TestServer.waitUntil(footer::isNoMoreData);
        assertEquals("没有更多数据了", footer.getText().toString());
        refresh.autoRefresh();
        // Refresh reloads only the first page and clears the no-more-data flag.
        TestServer.waitUntil(() -> rows(a) == 20 && !footer.isNoMoreData());
    }

    @Test
    public void addAddress() {
        TestServer.login(10003);
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity a = list.get();
        a.findViewById(R.id.add_bt).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // intentType 0 opens the edit screen in add mode, which sets its title.
        assertEquals(0, next.getIntExtra("intentType", -1));
        // The list is paused before the add screen runs, so that resuming it later can trigger the
        // reload that is checked below.
        list.pause();
        AddressUpdateActivity add = Robolectric.buildActivity(AddressUpdateActivity.class, next).setup().get();
        assertEquals("添加地址", text(add, R.id.title));
        // nanoTime makes the address unique, because the server is started once and the same
        // user's records carry over between tests.
        String address = "杭州市西湖区新增路" + System.nanoTime() + "号";
        ((TextView) add.findViewById(R.id.update_address_et)).setText(address);
        add.findViewById(R.id.update_address_save_bt).performClick();
        // The screen finishes once the server has answered, and waitUntil keeps idling the looper
        // until then.
        TestServer.waitUntil(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = stored(10003).get(stored(10003).size() - 1);
        assertEquals(address, saved.get("address").getAsString());
        // Back on the list, it is reloaded and shows the new address.
        list.resume();
        assertEquals(address, text(row(a, saved.get("id").getAsInt()), R.id.address_item_name));
    }

    @Test
    public void editAddress() {
        token = TestServer.login(10003);
        // The address is created through the API rather than the UI, so only editing is exercised
        // here.
        int id = addOnServer(10003, "杭州市西湖区旧路1号");
        AddressActivity a = open();
        row(a, id).findViewById(R.id.address_bianji_tv).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        AddressUpdateActivity edit = Robolectric.buildActivity(AddressUpdateActivity.class, next).setup().get();
        assertEquals("编辑地址", text(edit, R.id.title));
        TextView et = edit.findViewById(R.id.update_address_et);
        // The edit screen is prefilled with the stored address of the row it was opened from.
        assertEquals("杭州市西湖区旧路1号", et.getText().toString());
        et.setText("杭州市西湖区新路2号");
        edit.findViewById(R.id.update_address_save_bt).performClick();
        TestServer.waitUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(stored(10003).stream().anyMatch(o -> o.get("id").getAsInt() == id
                && o.get("address").getAsString().equals("杭州市西湖区新路2号")));
    }

    @Test
    public void deleteAddress() {
        token = TestServer.login(10003);
        int id = addOnServer(10003, "杭州市西湖区待删路3号");
        AddressActivity a = open();
        row(a, id).findViewById(R.id.address_shanchu_tv).performClick();
        // Deletion is confirmed first by the toast, then by the row leaving the list after the
        // reload.
        TestServer.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.waitUntil(() -> indexOf(a, id) < 0);
        assertFalse(stored(10003).stream().anyMatch(o -> o.get("id").getAsInt() == id));
    }

    @Test
    public void emptyListShowsEmptyView() {
        // User 10002 must have no addresses; no test here adds any for that user.
        TestServer.login(10002);
        AddressActivity a = open();
        View empty = a.findViewById(R.id.kong_lin);
        TestServer.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(a));
    }

    @Test
    public void emptyAddressIsNotSent() {
        TestServer.login(10003);
        int before = stored(10003).size();
        Intent intent = new Intent().putExtra("intentType", 0);
        AddressUpdateActivity add = Robolectric.buildActivity(AddressUpdateActivity.class, intent).setup().get();
        ((TextView) add.findViewById(R.id.update_address_et)).setText("   ");
        add.findViewById(R.id.update_address_save_bt).performClick();
        // The toast appears at once with no server call. The screen stays open, and the stored
        // count is unchanged.
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(before, stored(10003).size());
    }
}
