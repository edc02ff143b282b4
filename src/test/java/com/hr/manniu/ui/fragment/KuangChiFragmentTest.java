package com.hr.manniu.ui.fragment;

import static com.hr.manniu.Screens.row;
import static com.hr.manniu.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.hr.manniu.ui.activity.MainActivity;
import com.hr.manniu.ui.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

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
        TestServer.waitUntil(() -> "FIL".contentEquals(name.getText()) && power.length() > 0);
        assertEquals("23.456 PiB", power.getText().toString());
        assertEquals("4213", ((TextView) activity.findViewById(R.id.active_miner)).getText().toString());
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd"));
        TestServer.waitUntil(() -> drawn(activity).contains(today));

        String filChart = drawn(activity);
        // 第二天的 0.5 个币画在第一天的 0 之上（动画走完之后）
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowCanvas points = canvas(activity);
        assertTrue(points.getDrawnCircle(1).centerY < points.getDrawnCircle(0).centerY);

        // 币种弹窗列出服务器的商品，选 BZZ 画它的曲线
        activity.findViewById(R.id.jingtai_bizhong_lin).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.subject_popu_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        View bzz = row(rv, 1);
        assertEquals("BZZ", text(bzz, R.id.bizhong_item_tv));
        bzz.performClick();
        TestServer.waitUntil(() -> "BZZ".contentEquals(name.getText()));
        assertFalse(popup.isShowing());
        assertNotEquals(filChart, drawn(activity));
    }

    private static ShadowCanvas canvas(MainActivity activity) {
        LineChart chart = activity.findViewById(R.id.kuangchi_chartline);
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        return shadowOf(canvas);
    }

    private static String drawn(MainActivity activity) {
        ShadowCanvas shadow = canvas(activity);
        StringBuilder text = new StringBuilder("paths " + shadow.getPathPaintHistoryCount());
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) text.append(' ').append(shadow.getDrawnTextEvent(i).text);
        return text.toString();
    }
}
