/*
 * Robolectric tests for the mall screen, each run against the in-process test server after logging
 * in as a fixed user. open() logs in, builds the activity through its full lifecycle and polls
 * until both the product list and the matching user profile have arrived, and tearDown destroys
 * that controller afterwards. The tests read rows of the recycler view, click their buttons and
 * inspect the latest dialog, toast or started activity. Together they check listing and paging,
 * the purchase-rights branch and the quantity floor of one.
 */
package com.hr.manniu.ui.activity;

import static com.hr.manniu.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hr.manniu.R;
import com.hr.manniu.Screens;
import com.hr.manniu.TestServer;
import com.hr.manniu.app.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {
    private ActivityController<MallActivity> controller;

    /** Opens the mall (HomeFragment's first tile) as the given user and waits for products and user info. */
    private MallActivity open(int userId) {
        TestServer.login(userId);
        controller = Robolectric.buildActivity(MallActivity.class).setup();
        MallActivity a = controller.get();
        // MyApplication.user may still hold a profile from an earlier login, so the id check ends
        // the wait only once this user's profile is loaded, not just any profile.
        TestServer.waitUntil(() -> a.list.size() > 0 && MyApplication.user.getResponse_data() != null
                && MyApplication.user.getResponse_data().getId() == userId);
        return a;
    }

    private static View row(MallActivity a, int position) {
        return Screens.row(a.recyclerView, position);
    }

    @After
    public void tearDown() {
        // Every test calls open(), so controller is set whenever this runs.
        controller.destroy();
    }

    @Test
    public void listsProductsPagedAndBuyWithRightsOpensOrderDialog() {
        MallActivity a = open(10001);
        assertEquals("商城", a.title.getText().toString());
        // The first page holds two products, and the load-more below returns nothing more, so the
        // footer switches to its no-more-data text.
        assertEquals(2, a.recyclerView.getAdapter().getItemCount());
        assertEquals("FIL", text(row(a, 0), R.id.home_shangpin_name));
        assertEquals("540天", text(row(a, 0), R.id.home_shangpin_heyue));
        assertEquals("380.00", text(row(a, 0), R.id.home_shangpin_jine));
        assertEquals("BZZ", text(row(a, 1), R.id.home_shangpin_name));
        a.refreshLayout.autoLoadMore();
        TestServer.waitUntil(() -> a.footer.isNoMoreData());
        assertEquals("没有更多数据了", a.footer.getText().toString());

        // The plus button raises the second row's count from 1 to 2, and the order dialog opened
        // by buy shows that count with the total for two units.
        row(a, 1).findViewById(R.id.home_shangpin_jia_bt).performClick();
        row(a, 1).findViewById(R.id.home_shangpin_buy_bt).performClick();
        Dialog order = ShadowDialog.getLatestDialog();
        assertEquals("BZZ", ((TextView) order.findViewById(R.id.order_name_tv)).getText().toString());
        assertEquals("2", ((EditText) order.findViewById(R.id.order_num_et)).getText().toString());
        assertEquals("合计：240.00", ((TextView) order.findViewById(R.id.order_total_tv)).getText().toString());
    }

    @Test
    public void buyWithoutRightsShowsNotOpenDialog() {
        // User 10002 lacks purchase rights, so buy shows an explanatory alert instead of the order
        // dialog.
        MallActivity a = open(10002);
        row(a, 0).findViewById(R.id.home_shangpin_buy_bt).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("暂未开通\n购买权限，请咨询客服开通", shadowOf(dialog).getTitle().toString());
        assertEquals("没有通过邀请码注册的用户请先联系客服开通", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void quantityBelowOneIsRefused() {
        MallActivity a = open(10001);
        EditText num = row(a, 0).findViewById(R.id.home_shangpin_et);
        // At 1 the minus button changes nothing, and typing 0 is reverted at once: the field shows
        // 1 again and the product's num stays 1.
        row(a, 0).findViewById(R.id.home_shangpin_jian_bt).performClick();
        assertEquals("1", num.getText().toString());
        num.setText("0");
        assertEquals("1", num.getText().toString());
        assertEquals(1, a.list.get(0).getNum());

        row(a, 0).findViewById(R.id.home_shangpin_buy_bt).performClick();
        Dialog order = ShadowDialog.getLatestDialog();
        ((EditText) order.findViewById(R.id.order_num_et)).setText("0");
        ((EditText) order.findViewById(R.id.order_lianxi_name_et)).setText("王小明");
        ((EditText) order.findViewById(R.id.order_lianxi_phone_et)).setText("13812345678");
        // The contact fields are filled so only the quantity is wrong; confirming 0 shows the
        // minimum-quantity toast, keeps the dialog open and starts no further activity.
        order.findViewById(R.id.order_ok_bt).performClick();
        assertEquals("购买数量不能小于1", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
