/*
 * Covers the main screen: start without a token, with a stored or refused token, and on arrival
 * from login. It also covers tab and drawer navigation, double back to exit, and the update offer
 * at launch. launch starts it the way the home launcher does. startLoggedIn logs in a seeded user
 * and waits for both the tabs and the update dialog, since both arrive asynchronously. Tests that
 * do not go through startLoggedIn also wait for the update dialog, so the startup check finishes
 * inside the test.
 */
package com.hr.manniu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.hr.manniu.R;
import com.hr.manniu.TestServer;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.ui.umeng.LocalService;
import com.hr.manniu.ui.umeng.RemoteService;
import com.hr.manniu.utils.SpStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** 像桌面图标那样启动主页 */
    private static MainActivity launch(Intent intent) {
        // setClass makes the intent explicit for MainActivity, and any extras such as formLogin
        // are kept.
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** 用种子用户的 token 启动，等 user_info 回来、四个 tab 出现，以及启动时更新检查弹出的新版本对话框 */
    public static MainActivity startLoggedIn(int userId) {
        // Stores the seeded user's token so the launch below fetches that user's info.
        TestServer.login(userId);
        MainActivity main = launch(launcherIntent());
        // The tabs' adapter is set only after user info returns; the update dialog comes from a
        // separate check.
        TestServer.waitUntil(() -> main.viewPager.getAdapter() != null && ShadowAlertDialog.getLatestAlertDialog() != null);
        return main;
    }

    @Test
    public void withoutTokenOpensLoginAfterOneSecond() {
        TestServer.start();
        // An empty token makes the screen keep its loading view and send the user to login.
        SpStorage.setStringValue(RuntimeEnvironment.getApplication(), "user", "token", "");
        MainActivity main = launch(launcherIntent());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_loading_rel).getVisibility());
        // 两个保活服务和保活任务
        assertEquals(LocalService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals(RemoteService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertNotNull(main.getSystemService(JobScheduler.class).getPendingJob(1));

        // Nothing has happened at 900 ms but has by 1100 ms, so the jump to login comes roughly
        // one second after launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The update check still runs without a login, so its dialog is awaited before the test
        // ends.
        TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void storedTokenLoadsUserThenShowsTabs() {
        MainActivity main = startLoggedIn(10001);
        assertEquals("张三", MyApplication.user.getResponse_data().getNickname());
        assertEquals(View.GONE, main.findViewById(R.id.main_loading_rel).getVisibility());
        assertEquals(4, main.viewPager.getAdapter().getCount());
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void fromLoginShowsTabsAtOnce() {
        startLoggedIn(10001);
        // An open login screen lets the test check that arriving from login finishes it.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // formLogin=1 marks arrival from login: the tabs show at once without the loading view.
        MainActivity main = launch(new Intent().putExtra("formLogin", 1));
        assertEquals(View.GONE, main.findViewById(R.id.main_loading_rel).getVisibility());
        assertEquals(4, main.viewPager.getAdapter().getCount());
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusedTokenOpensLogin() {
        TestServer.start();
        // A token the server refuses ends the main screen and opens login.
        SpStorage.setStringValue(RuntimeEnvironment.getApplication(), "user", "token", "refused");
        MainActivity main = launch(launcherIntent());
        TestServer.waitUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void tabsSwitchPagesAndIconsDrawerOnlyOnEarnings() {
        MainActivity main = startLoggedIn(10001);
        // The drawer is locked closed on every tab except earnings, index 2.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, main.drawerLayout.getDrawerLockMode(Gravity.START));
        main.findViewById(R.id.tab_kuangchi_lin).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        // The selected tab shows its true icon and dark text; the home tab reverts to its false
        // icon and gray text.
        assertTab(main, R.id.main_tab_kuang, R.mipmap.icon_home_kuang_true, R.id.main_tab_text_kuang, "#222222");
        assertTab(main, R.id.main_tab_home, R.mipmap.icon_home_main_false, R.id.main_tab_text_home, "#999999");

        main.findViewById(R.id.tab_shouyi_lin).performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, main.drawerLayout.getDrawerLockMode(Gravity.START));
        // 收益页标题栏打开侧边栏，选“团队”
        main.findViewById(R.id.shouyi_menu_lin).performClick();
        // The drawer slides with an animation, so frames runs it to the end before its state is
        // read.
        frames(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        main.findViewById(R.id.na_tuandui_rel).performClick();
        frames(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        // The chosen drawer row's text turns white.
        assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.na_tuandui_tv)).getCurrentTextColor());
        // 五行依次选中收益的五页
        int[] rows = {R.id.na_jingtai_rel, R.id.na_suanli_rel, R.id.na_tuandui_rel, R.id.na_xiaoshou_rel, R.id.na_haxi_rel};
        String[] titles = {"静态", "算力", "团队", "销售", "哈希值"};
        // Each drawer row selects the earnings page with the same index and sets both the header
        // title and the drawer title.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(i, ((ViewPager) main.findViewById(R.id.shouyi_viewpager)).getCurrentItem());
            assertEquals(titles[i], ((TextView) main.findViewById(R.id.shouyi_menu_tv)).getText().toString());
            assertEquals(titles[i], ((TextView) main.findViewById(R.id.na_title_tv)).getText().toString());
        }

        main.findViewById(R.id.tab_me_lin).performClick();
        assertEquals(3, main.viewPager.getCurrentItem());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, main.drawerLayout.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = startLoggedIn(10001);
        // The first back press only shows a hint toast; the second one, right after, finishes the
        // screen.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateCheckAtStartOffersNewerVersionAndDownloadsIt() {
        startLoggedIn(10001);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到1.1.0版本？", shadowOf(dialog).getTitle().toString());
        assertEquals("1.优化矿池页面\n2.修复已知问题", shadowOf(dialog).getMessage().toString());
        // Accepting the dialog downloads the APK and then opens the installer, so the test polls
        // for the started activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's data URI points at the downloaded 524288-byte file.
        assertEquals(524288, new File(install.getData().getPath()).length());
    }

    /** 让抽屉的滑动动画一帧帧走完 */
    private static void frames(MainActivity main) {
        // DrawerLayout advances its slide when it is drawn, so each 50 ms step is followed by a
        // draw; 20 steps cover one second, and the 10x10 canvas is never inspected.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    private static void assertTab(MainActivity main, int img, int icon, int text, String color) {
        // getCreatedFromResId tells which resource the tab's drawable was loaded from, so the icon
        // is compared by resource id.
        assertEquals(icon, shadowOf(((ImageView) main.findViewById(img)).getDrawable()).getCreatedFromResId());
        assertEquals(Color.parseColor(color), ((TextView) main.findViewById(text)).getCurrentTextColor());
    }
}
