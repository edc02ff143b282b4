/*
 * Tests the mining-pool tab of MainActivity. It shows the selected coin, network power and active
 * miners from a separate service reached through BlackwyrmApi, plus a line chart of daily amounts.
 * The chart is checked by drawing it onto a fresh bitmap and reading the calls that the shadow
 * canvas recorded. One test switches coins through a popup. Another answers the power request only
 * after the activity is destroyed, to show that a late reply is dropped.
 */
package com.hr.manniu.ui.fragment;

import static com.hr.manniu.Screens.row;
import static com.hr.manniu.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hr.manniu.R;
import com.hr.manniu.TestServer;
import com.hr.manniu.charting.charts.LineChart;
import com.hr.manniu.net.BlackwyrmApi;
import com.hr.manniu.ui.activity.MainActivity;
import com.hr.manniu.ui.activity.MainActivityTest;
import com.sun.net.httpserver.HttpServer;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CountDownLatch;

/**
 * In legacy graphics mode ShadowCanvas records draw calls, which canvas() and drawn() rely on to
 * read circles, paths and text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class KuangChiFragmentTest {

    @Test
    public void poolShowsCoinChartAndNetworkPower() {
        MainActivity activity = MainActivityTest.startLoggedIn(10001);
        // 启动后第一个点开矿池，币种和曲线已在加载
        activity.findViewById(R.id.tab_kuangchi_lin).performClick();
        TextView name = activity.findViewById(R.id.jingtai_bizhong_name);
        TextView power = activity.findViewById(R.id.kuangchi_quanwangsuanli);
        // The coin name and the network power load separately, so the test waits for both.
        TestServer.waitUntil(() -> "FIL".contentEquals(name.getText()) && power.length() > 0);
        assertEquals("23.456 PiB", power.getText().toString());
        assertEquals("4213", ((TextView) activity.findViewById(R.id.active_miner)).getText().toString());
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd"));
        // The chart's axis text includes today's date in MM-dd form once its data has been drawn.
        TestServer.waitUntil(() -> drawn(activity).contains(today));

        String filChart = drawn(activity);
        // 第二天的 0.5 个币画在第一天的 0 之上（动画走完之后）
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowCanvas points = canvas(activity);
        // Screen y grows downward, so a smaller centerY means the second day's point is drawn
        // higher than the first.
        assertTrue(points.getDrawnCircle(1).centerY < points.getDrawnCircle(0).centerY);

        // 币种弹窗列出服务器的商品，选 BZZ 画它的曲线
        activity.findViewById(R.id.jingtai_bizhong_lin).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.subject_popu_rv);
        // The popup lists both products from the server, and BZZ is the second row.
        assertEquals(2, rv.getAdapter().getItemCount());
        View bzz = row(rv, 1);
        assertEquals("BZZ", text(bzz, R.id.bizhong_item_tv));
        bzz.performClick();
        TestServer.waitUntil(() -> "BZZ".contentEquals(name.getText()));
        assertFalse(popup.isShowing());
        // The summary of paths and texts must change once the BZZ curve replaces the FIL one.
        assertNotEquals(filChart, drawn(activity));
    }

    @Test
    public void powerReplyAfterTheAppIsClosedIsDropped() throws IOException {
        // 全网算力服务答得慢：收到请求后等到 answer 放行才回
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, which is later read back for the base URL.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/api/power", ex -> {
            asked.countDown();
            try {
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = "{\"code\":20000,\"data\":{\"networkPower\":\"23.456\",\"people\":4213}}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        slow.start();
        try {
            TestServer.loginWithUser(10001);
            // Points the power service at the slow server, while other requests still go to the
            // test server.
            BlackwyrmApi.BASE_URL = "http://127.0.0.1:" + slow.getAddress().getPort() + "/";
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("formLogin", 1)).setup();
            // The activity is destroyed only after the power request has reached the server, so
            // the reply is sure to arrive late.
            TestServer.waitUntil(() -> asked.getCount() == 0);
            // 算力还没回来，用户就关了 app
            main.pause().stop().destroy();
            answer.countDown();
            // The dispatcher's running-call count reaching zero means the late reply has been
            // received. Idling the main looper then runs whatever callback it posted against the
            // destroyed screen, and the test passes if nothing throws.
            OkHttpClient client = (OkHttpClient) BlackwyrmApi.retrofit.callFactory();
            TestServer.waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Releasing the latch again in finally keeps the handler thread from blocking forever
            // if an earlier step failed. stop(0) then shuts the slow server down without delay.
            answer.countDown();
            slow.stop(0);
            TestServer.start();
        }
    }

    /**
     * Draws the chart onto a new bitmap of the chart's own size and returns the shadow holding the
     * recorded draw calls.
     */
    private static ShadowCanvas canvas(MainActivity activity) {
        LineChart chart = activity.findViewById(R.id.kuangchi_chartline);
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        return shadowOf(canvas);
    }

    /**
     * Sums up one drawing as the path count followed by every drawn text, for example "paths 3
     * ..." with the dates, so that two charts can be compared as strings.
     */
    private static String drawn(MainActivity activity) {
        ShadowCanvas shadow = canvas(activity);
        StringBuilder text = new StringBuilder("paths " + shadow.getPathPaintHistoryCount());
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) text.append(' ').append(shadow.getDrawnTextEvent(i).text);
        return text.toString();
    }
}
