package com.hr.manniu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hr.manniu.R;
import com.hr.manniu.TestServer;
import com.hr.manniu.stubserver.ApiServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ShouYiPagesTest {

    @Test
    public void staticIncomeTotalsPagingAndCoinPicker() {
        ApiServer server = TestServer.start();
        synchronized (server) {
            JsonArray records = server.state().getAsJsonArray("static_earnings");
            long now = System.currentTimeMillis() / 1000;
            for (int d = 1; d <= 25; d++) {
                JsonObject r = new JsonObject();
                r.addProperty("user", 10004);
                r.addProperty("product_id", 1);
                r.addProperty("t", 100);
                r.addProperty("ctime", now - d * 86400L);
                r.addProperty("date", LocalDate.now().minusDays(d).toString());
                records.add(r);
            }
        }
        TestServer.login(10004);
        View page = host(new SYJingTaiFragment());
        RecyclerView rv = page.findViewById(R.id.haxi_shouyi_rv);
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals("1.0000 FIL", text(page, R.id.jingtai_rizhouyi));
        assertEquals("25.0000 FIL", text(page, R.id.jingtai_zongshouyi));
        assertEquals("1 T", text(page, R.id.jingtai_yizhifu));
        assertEquals("100.0000 FIL", text(page, R.id.jingtai_yue));

        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 25);
        refresh.autoLoadMore();
        TestServer.waitUntil(() -> "没有更多数据了".equals(text(page, R.id.footer)));

        // 币种弹窗换成 BZZ：没有记录，显示空页
        page.findViewById(R.id.jingtai_bizhong_lin).performClick();
        RecyclerView coins = latestPopup().getContentView().findViewById(R.id.subject_popu_rv);
        coins.measure(0, 0);
        coins.layout(0, 0, 1000, 1000);
        coins.getChildAt(1).performClick();
        TestServer.waitUntil(() -> "BZZ".equals(text(page, R.id.jingtai_bizhong_name)));
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.kong_lin).getVisibility());
    }

    @Test
    public void powerIncomeDateRangeRefusesStartAfterEnd() {
        TestServer.login(10001);
        View page = host(new SYSuanLiFragment());
        RecyclerView rv = page.findViewById(R.id.haxi_shouyi_rv);
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("1.2000", text(page, R.id.suanli_rishouyi));
        assertEquals("2 T", text(page, R.id.suanli_zongt));

        LocalDate today = LocalDate.now();
        pickDate(page, R.id.suanli_startdate_et, today.minusDays(1));
        pickDate(page, R.id.suanli_enddate_et, today);
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(today.toString().replace('-', '/'), text(page, R.id.suanli_enddate_et));

        PopupWindow picker = pickDate(page, R.id.suanli_startdate_et, today.plusDays(1));
        assertEquals("开始时间不能大于结束时间~", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        assertEquals(today.minusDays(1).toString().replace('-', '/'), text(page, R.id.suanli_startdate_et));
    }

    @Test
    public void teamAndSalesListTheInvitedUsers() {
        TestServer.login(10001);
        View team = host(new SYTuanDuiFragment());
        RecyclerView teamRv = team.findViewById(R.id.haxi_shouyi_rv);
        TestServer.waitUntil(() -> teamRv.getChildCount() == 2);
        View lisi = teamRv.getChildAt(1);
        assertEquals("李四", text(lisi, R.id.team_item_name));
        assertEquals("3 T", text(lisi, R.id.team_item_zongt));
        assertEquals("1 ", text(lisi, R.id.team_item_zongren));
        assertEquals(LocalDate.now().minusDays(30) + "加入", text(lisi, R.id.team_item_date));

        View sales = host(new SYXiaoShouFragment());
        RecyclerView salesRv = sales.findViewById(R.id.haxi_shouyi_rv);
        TestServer.waitUntil(() -> salesRv.getChildCount() >= 2);
        View order = salesRv.getChildAt(1);
        assertEquals("李四", text(order, R.id.xiaoshou_item_name));
        assertEquals("下单金额：760.00", text(order, R.id.xiaoshou_item_jine));
        assertEquals("数量：2", text(order, R.id.xiaoshou_item_shuliang));
        assertEquals("预计奖励：76.00", text(order, R.id.xiaoshou_item_jiangli));
    }

    @Test
    public void refusedTokenEmptiesThePages() {
        TestServer.start();
        com.hr.manniu.utils.SpStorage.setStringValue(RuntimeEnvironment.getApplication(), "user", "token", "refused");
        View team = host(new SYTuanDuiFragment());
        TestServer.waitUntil(() -> team.findViewById(R.id.kong_lin).getVisibility() == View.VISIBLE);
        host(new SYJingTaiFragment());
        TestServer.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 点日期框，在弹出的日期选择里选 date 再点“确定”；返回那个弹窗 */
    private static PopupWindow pickDate(View page, int field, LocalDate date) {
        page.findViewById(field).performClick();
        PopupWindow popup = latestPopup();
        ViewGroup selector = (ViewGroup) popup.getContentView();
        ViewGroup wheels = (ViewGroup) selector.getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(date.getYear());
        ((NumberPicker) wheels.getChildAt(1)).setValue(date.getMonthValue());
        ((NumberPicker) wheels.getChildAt(2)).setValue(date.getDayOfMonth());
        ((ViewGroup) selector.getChildAt(1)).getChildAt(1).performClick();
        return popup;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** 把收益页放进一个空白 Activity 里显示 */
    private static View host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }
}
