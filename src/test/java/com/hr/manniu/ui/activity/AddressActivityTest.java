package com.hr.manniu.ui.activity;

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
import com.hr.manniu.TestServer;
import com.hr.manniu.net.Api;
import com.hr.manniu.net.ApiStores;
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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    private String token;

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
        new Retrofit.Builder().baseUrl(Api.BASE_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiStores.class).addAddress(token, "", address, "test").blockingFirst();
        List<JsonObject> all = stored(userId);
        return all.get(all.size() - 1).get("id").getAsInt();
    }

    private AddressActivity open(int userId) {
        token = TestServer.login(userId);
        return Robolectric.buildActivity(AddressActivity.class).setup().get();
    }

    private static int rows(AddressActivity a) {
        return ((RecyclerView) a.findViewById(R.id.fuxing_order_rv)).getAdapter().getItemCount();
    }

    /** Waits for the row of the given address and returns it, laid out as the user sees it. */
    private static View row(AddressActivity a, int id) {
        TestServer.waitUntil(() -> indexOf(a, id) >= 0);
        RecyclerView rv = a.findViewById(R.id.fuxing_order_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(indexOf(a, id)).itemView;
    }

    private static int indexOf(AddressActivity a, int id) {
        for (int i = 0; i < a.list.size(); i++) if (a.list.get(i).getId() == id) return i;
        return -1;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listIsPagedWithRefreshAndLoadMore() {
        token = TestServer.login(10004);
        for (int i = stored(10004).size(); i < 25; i++) addOnServer(10004, "北京市朝阳区测试路" + i + "号");
        AddressActivity a = open(10004);
        assertEquals("提币地址", ((TextView) a.findViewById(R.id.title)).getText().toString());
        TestServer.waitUntil(() -> rows(a) == 20);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        TestServer.waitUntil(() -> rows(a) == 25);
        ClassicsFooter footer = a.findViewById(R.id.footer);
        refresh.autoLoadMore();
        TestServer.waitUntil(footer::isNoMoreData);
        assertEquals("没有更多数据了", footer.getText().toString());
        refresh.autoRefresh();
        TestServer.waitUntil(() -> rows(a) == 20 && !footer.isNoMoreData());
    }

    @Test
    public void addAddress() {
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class);
        token = TestServer.login(10003);
        AddressActivity a = list.setup().get();
        a.findViewById(R.id.add_bt).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("intentType", -1));
        list.pause();
        AddressUpdateActivity add = Robolectric.buildActivity(AddressUpdateActivity.class, next).setup().get();
        assertEquals("添加地址", ((TextView) add.findViewById(R.id.title)).getText().toString());
        String address = "杭州市西湖区新增路" + System.nanoTime() + "号";
        ((TextView) add.findViewById(R.id.update_address_et)).setText(address);
        add.findViewById(R.id.update_address_save_bt).performClick();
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
        int id = addOnServer(10003, "杭州市西湖区旧路1号");
        AddressActivity a = open(10003);
        row(a, id).findViewById(R.id.address_bianji_tv).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        AddressUpdateActivity edit = Robolectric.buildActivity(AddressUpdateActivity.class, next).setup().get();
        assertEquals("编辑地址", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        TextView et = edit.findViewById(R.id.update_address_et);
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
        AddressActivity a = open(10003);
        row(a, id).findViewById(R.id.address_shanchu_tv).performClick();
        TestServer.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.waitUntil(() -> indexOf(a, id) < 0);
        assertFalse(stored(10003).stream().anyMatch(o -> o.get("id").getAsInt() == id));
    }

    @Test
    public void emptyListShowsEmptyView() {
        AddressActivity a = open(10002);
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
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(before, stored(10003).size());
    }
}
