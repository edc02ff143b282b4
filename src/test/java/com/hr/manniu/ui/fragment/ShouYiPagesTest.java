/*
 * Robolectric tests of the income pages opened from the income tab's sidebar, each a fragment in a
 * ViewPager filled from ApiServer. openPage logs a user in, clicks a sidebar row and returns the
 * current page's root view; tests then wait for its RecyclerView to fill, read labels, and drive
 * SmartRefreshLayout, the coin popup or the date popups through pickDate. Some tests first add
 * records to the server's data; amounts arrive in hundredths and are shown divided by 100.
 */
package com.hr.manniu.ui.fragment;

import static com.hr.manniu.Screens.row;
import static com.hr.manniu.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hr.manniu.R;
import com.hr.manniu.TestServer;
import com.hr.manniu.base.BaseFragment;
import com.hr.manniu.stubserver.ApiServer;
import com.hr.manniu.ui.activity.HXTiXianActivity;
import com.hr.manniu.ui.activity.MainActivity;
import com.hr.manniu.ui.activity.MainActivityTest;
import com.hr.manniu.ui.adapter.UltiplexViewPagerAdapter;
import com.hr.manniu.utils.SpStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

/**
 * A tall screen lets each list lay out several rows as child views, which the getChildCount and
 * getChildAt checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ShouYiPagesTest {

    @Test
    public void staticIncomeTotalsPagingAndCoinPicker() {
        ApiServer server = TestServer.start();
        // Records go in under the server's lock, which handle() also holds while answering, so no
        // request sees a half-filled list.
        synchronized (server) {
            JsonArray records = server.state().getAsJsonArray("static_earnings");
            long now = System.currentTimeMillis() / 1000;
            // Adds 25 records of 100 hundredths each for product 1, one per day from 1 to 25 days
            // back; ctime and date are set together so ordering and date checks agree.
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
        View page = openPage(10004, R.id.na_jingtai_rel);
        RecyclerView rv = page.findViewById(R.id.haxi_shouyi_rv);
        // The first page shows 20 of the 25 rows.
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        // Only the 1-day-old record matches the server's yesterday date, so yesterdayT is 100,
        // shown as 1.0000; sumT is 25 × 100 = 2500, shown as 25.0000.
        assertEquals("1.0000 FIL", text(page, R.id.jingtai_rizhouyi));
        assertEquals("25.0000 FIL", text(page, R.id.jingtai_zongshouyi));
        assertEquals("1 T", text(page, R.id.jingtai_yizhifu));
        assertEquals("100.0000 FIL", text(page, R.id.jingtai_yue));

        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // Loading more appends the last 5 rows; the next load-more ends with the footer showing
        // its no-more-data text.
        refresh.autoLoadMore();
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 25);
        refresh.autoLoadMore();
        TestServer.waitUntil(() -> "没有更多数据了".equals(text(page, R.id.footer)));

        // 币种弹窗换成 BZZ：没有记录，显示空页
        page.findViewById(R.id.jingtai_bizhong_lin).performClick();
        // Clicks the popup's second row; the name label turning to BZZ shows that the new
        // product's reply has been applied.
        row(latestPopup().getContentView().findViewById(R.id.subject_popu_rv), 1).performClick();
        TestServer.waitUntil(() -> "BZZ".equals(text(page, R.id.jingtai_bizhong_name)));
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.kong_lin).getVisibility());
    }

    @Test
    public void powerIncomeDateRangeRefusesStartAfterEnd() {
        View page = openPage(10001, R.id.na_suanli_rel);
        RecyclerView rv = page.findViewById(R.id.haxi_shouyi_rv);
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("1.2000", text(page, R.id.suanli_rishouyi));
        assertEquals("2 T", text(page, R.id.suanli_zongt));

        LocalDate today = LocalDate.now();
        // ApiServer.inRange turns the app's yyyy/MM/dd into yyyy-MM-dd and keeps records dated
        // from start to end inclusive, so yesterday to today leaves two of the three records.
        pickDate(page, R.id.suanli_startdate_et, today.minusDays(1));
        pickDate(page, R.id.suanli_enddate_et, today);
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(today.toString().replace('-', '/'), text(page, R.id.suanli_enddate_et));

        // pickDate returns the popup so the test can check that the refusal leaves it open.
        PopupWindow picker = pickDate(page, R.id.suanli_startdate_et, today.plusDays(1));
        assertEquals("开始时间不能大于结束时间~", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        assertEquals(today.minusDays(1).toString().replace('-', '/'), text(page, R.id.suanli_startdate_et));
    }

    @Test
    public void recreatedPowerPageLoadsADatePickOnce() {
        View page = openPage(10001, R.id.na_suanli_rel);
        RecyclerView rv = page.findViewById(R.id.haxi_shouyi_rv);
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // 页面视图重建（如从返回栈回来），沿用缓存的根视图
        ViewPager pager = (ViewPager) page.getParent();
        Fragment suanli = ((UltiplexViewPagerAdapter<?>) pager.getAdapter()).getItem(pager.getCurrentItem());
        // Detach and attach rebuild the fragment's view; the test then waits half a second of real
        // time for any reload to finish.
        suanli.getFragmentManager().beginTransaction().detach(suanli).commitNow();
        suanli.getFragmentManager().beginTransaction().attach(suanli).commitNow();
        long reloaded = System.currentTimeMillis() + 500;
        TestServer.waitUntil(() -> System.currentTimeMillis() > reloaded);

        LocalDate today = LocalDate.now();
        pickDate(page, R.id.suanli_startdate_et, today.minusDays(1));
        pickDate(page, R.id.suanli_enddate_et, today);
        // A fixed wait rather than waiting for a count: if the date pick were loaded twice, the
        // second reply would have time to arrive and the count would no longer be exactly 2.
        long replied = System.currentTimeMillis() + 500;
        TestServer.waitUntil(() -> System.currentTimeMillis() > replied);
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void teamListsTheInvitedUsers() {
        View team = openPage(10001, R.id.na_tuandui_rel);
        RecyclerView rv = team.findViewById(R.id.haxi_shouyi_rv);
        // Waits for laid-out row views rather than adapter items, because the checks read text
        // from those views.
        TestServer.waitUntil(() -> rv.getChildCount() >= 2);
        // 最早加入的在最后
        View lisi = rv.getChildAt(rv.getChildCount() - 1);
        assertEquals("李四", text(lisi, R.id.team_item_name));
        assertEquals("3 T", text(lisi, R.id.team_item_zongt));
        assertEquals("1 ", text(lisi, R.id.team_item_zongren));
        assertEquals(LocalDate.now().minusDays(30) + "加入", text(lisi, R.id.team_item_date));
    }

    @Test
    public void salesListTheInvitedUsersOrders() {
        View sales = openPage(10001, R.id.na_xiaoshou_rel);
        RecyclerView rv = sales.findViewById(R.id.haxi_shouyi_rv);
        TestServer.waitUntil(() -> rv.getChildCount() >= 2);
        View order = rv.getChildAt(rv.getChildCount() - 1);
        assertEquals("李四", text(order, R.id.xiaoshou_item_name));
        // ApiServer.sales sets the reward to round(order money × sale_rate): an order of 76000
        // hundredths shown as 760.00 with a reward of 7600 shown as 76.00 means a rate of 0.1
        // here.
        assertEquals("下单金额：760.00", text(order, R.id.xiaoshou_item_jine));
        assertEquals("数量：2", text(order, R.id.xiaoshou_item_shuliang));
        assertEquals("预计奖励：76.00", text(order, R.id.xiaoshou_item_jiangli));
    }

    @Test
    public void hashCoinWithdrawalsWithTotals() {
        View page = openPage(10001, R.id.na_haxi_rel);
        RecyclerView rv = page.findViewById(R.id.haxi_shouyi_rv);
        TestServer.waitUntil(() -> rv.getChildCount() >= 2);
        // Withdrawals come back newest first, so the last two row views hold the two oldest
        // records.
        View bank = rv.getChildAt(rv.getChildCount() - 2);
        View wallet = rv.getChildAt(rv.getChildCount() - 1);
        assertEquals("银行卡", text(bank, R.id.hxtx_type));
        assertEquals("已驳回", text(bank, R.id.hxtx_zhuangtai));
        assertEquals("100.00", text(bank, R.id.hxtx_num));
        assertEquals("钱包地址", text(wallet, R.id.hxtx_type));
        assertEquals("已打款", text(wallet, R.id.hxtx_zhuangtai));
        // 下级分红 = 两笔邀请订单的奖励 76.00 + 36.00；累计 = 钱包收益 3600.00 + 分红
        assertEquals("112.00", text(page, R.id.hxtx_fenhong_tv));
        assertEquals("3712.00", text(page, R.id.hxtx_leiji_tv));
        // The expected balance is read from the server's own user record, so the check follows
        // whatever the wallet holds when the test runs; hundredths are divided by 100 and shown
        // with two decimals.
        long wallet10001 = TestServer.find("users", "id", 10001).get("wallet").getAsLong();
        assertEquals(String.format("%.2f", wallet10001 / 100.0), text(page, R.id.hxtx_yue_tv));

        page.findViewById(R.id.hxtx_tixian_lin).performClick();
        assertEquals(HXTiXianActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredTokenEmptiesThePage() {
        View team = openPage(10001, R.id.na_tuandui_rel);
        RecyclerView rv = team.findViewById(R.id.haxi_shouyi_rv);
        TestServer.waitUntil(() -> rv.getChildCount() >= 2);
        // An unknown token makes the server's me() fail with status 0 and the expired-login
        // message; the page must then empty its list and show the empty view.
        SpStorage.setStringValue(RuntimeEnvironment.getApplication(), "user", "token", "expired");
        ((SmartRefreshLayout) team.findViewById(R.id.refreshLayout)).autoRefresh();
        TestServer.waitUntil(() -> team.findViewById(R.id.kong_lin).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pagerShowsTheNewPagesAfterShuaxin() {
        View oldPage = openPage(10001, R.id.na_jingtai_rel);
        ViewPager pager = (ViewPager) oldPage.getParent();
        SYHaXiFragment haXi = new SYHaXiFragment();
        ((UltiplexViewPagerAdapter<BaseFragment>) pager.getAdapter()).shuaxin(Arrays.asList(haXi));
        // Idling the main looper runs the fragment transactions and layout that shuaxin queued;
        // afterwards the new fragment is added, its view sits in the pager, and the old page's
        // view has been removed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(haXi.isAdded());
        assertEquals(pager, haXi.getView().getParent());
        assertEquals(null, oldPage.getParent());
    }

    /** 点日期框，在弹出的日期选择里选 date 再点“确定”；返回那个弹窗 */
    private static PopupWindow pickDate(View page, int field, LocalDate date) {
        page.findViewById(field).performClick();
        PopupWindow popup = latestPopup();
        ViewGroup selector = (ViewGroup) popup.getContentView();
        // The popup's first child holds the year, month and day NumberPickers in that order, and
        // its second child is a button row whose second button confirms.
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

    /** 登录后点“收益”tab，再点侧边栏的一行；返回那一页 */
    private static View openPage(int userId, int row) {
        MainActivity main = MainActivityTest.startLoggedIn(userId);
        main.findViewById(R.id.tab_shouyi_lin).performClick();
        main.findViewById(row).performClick();
        ViewPager pager = main.findViewById(R.id.shouyi_viewpager);
        // Returns the root view of the fragment the sidebar click made current, so later lookups
        // search only that page.
        return ((UltiplexViewPagerAdapter<?>) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
}
