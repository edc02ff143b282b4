/*
 * Robolectric tests for the notice list screen against the in-process test server. One test logs
 * in and checks the list, the end of its paging and the detail dialog of a tapped notice. The
 * other stores a token the server refuses and checks the error toast and the empty view.
 */
package com.hr.manniu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.hr.manniu.R;
import com.hr.manniu.Screens;
import com.hr.manniu.TestServer;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.utils.SpStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void listsNoticesAndShowsDetailOfTappedOne() {
        TestServer.login(10001);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.message_rv);
        // Items arrive asynchronously, so the test polls until the adapter is non-empty before
        // counting.
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(3, rv.getAdapter().getItemCount());
        View row = Screens.row(rv, 1);
        assertEquals("FIL 矿池扩容完成", Screens.text(row, R.id.message_title_tv));
        // The next page is empty: load-more ends with "no more data".
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        ClassicsFooter footer = activity.findViewById(R.id.footer);
        TestServer.waitUntil(footer::isNoMoreData);
        // The count stays at three, so the empty page appended nothing.
        assertEquals(3, rv.getAdapter().getItemCount());

        row.performClick();
        // The dialog may not exist right after the click, so this waits until the latest dialog is
        // an androidx AlertDialog.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("FIL 矿池扩容完成", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // endsWith leaves room for any text shown before the notice body in the message.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .endsWith("FIL 矿池已完成扩容，有效算力提升20%。"));
    }

    @Test
    public void refusedTokenShowsEmptyListAndMessage() {
        // start() runs the server without logging in, and the token written next is one the server
        // rejects.
        TestServer.start();
        SpStorage.setStringValue(MyApplication.getContext(), "user", "token", "expired");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestServer.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kong_lin).getVisibility());
    }
}
