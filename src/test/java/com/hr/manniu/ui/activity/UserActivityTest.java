/*
 * Robolectric tests for the profile screen and its editors against the in-process test server.
 * open() logs in and loads the user first, then builds the activity, and tearDown destroys it.
 * Each edit is saved on the server, after which the app fetches the user again and replaces
 * MyApplication.user. waitForReload therefore polls for a different object, and the tests then
 * compare the screen with the server's stored user. The region tests read the wheel pickers' row
 * views directly to check that choosing a province or city refills the wheels below it.
 */
package com.hr.manniu.ui.activity;

import static com.hr.manniu.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hr.manniu.R;
import com.hr.manniu.Screens;
import com.hr.manniu.TestServer;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.model.UserEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private ActivityController<UserActivity> controller;

    /** Logs in and loads the user as the main screen does before the profile can be opened. */
    private UserActivity open(int userId) {
        TestServer.loginWithUser(userId);
        controller = Robolectric.buildActivity(UserActivity.class).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** Waits until the profile has been saved and fetched again (the fetch replaces MyApplication.user). */
    private static void waitForReload(UserEntity before) {
        // This compares references, so any new object counts, even one with the same fields; the
        // before value must be taken before the action that saves.
        TestServer.waitUntil(() -> MyApplication.user != before);
    }

    @Test
    public void profileShowsServerUser() {
        UserActivity a = open(10003);
        assertEquals("李四", text(a, R.id.user_name_tv));
        assertEquals("10003", text(a, R.id.user_id_tv));
        assertEquals("13900139000", text(a, R.id.user_mobile_tv));
        assertEquals("男", text(a, R.id.user_sex_tv));
        assertEquals("浙江省-杭州市-西湖区", text(a, R.id.user_dizhi_tv));
        assertEquals("金牌会员", text(a, R.id.user_jibie_tv));
    }

    /** Clicks the avatar row and answers the system picker with the given file. */
    private void pickAvatar(UserActivity a, File picked) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted first so the avatar click reaches the image picker.
        Screens.pickImage(a, a.findViewById(R.id.user_head_rel), picked);
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        UserActivity a = open(10005);
        UserEntity before = MyApplication.user;
        pickAvatar(a, Screens.png("avatar.png", 1600, 1200, Color.BLACK));
        waitForReload(before);
        String avatar = MyApplication.user.getResponse_data().getAvatar();
        // Compressed to road_<time>.jpg before the upload; the server serves what it stored.
        assertTrue(avatar, avatar.startsWith(TestServer.start().baseUrl() + "uploads/") && avatar.contains("_road_"));
        // The server's stored avatar must equal the URL in the reloaded profile.
        assertEquals(avatar, TestServer.find("users", "id", 10005).get("avatar").getAsString());
    }

    @Test
    public void nicknameIsSavedAndShown() {
        UserActivity a = open(10005);
        a.findViewById(R.id.user_name_rel).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The nickname editor is built from the intent the profile row recorded; save finishes it
        // at once while the update completes later.
        UserAfterActivity edit = Robolectric.buildActivity(UserAfterActivity.class, next).setup().get();
        ((TextView) edit.findViewById(R.id.user_bianji_et)).setText("赵小六");
        UserEntity before = MyApplication.user;
        edit.findViewById(R.id.save).performClick();
        assertTrue(edit.isFinishing());
        waitForReload(before);
        assertEquals("赵小六", text(a, R.id.user_name_tv));
        assertEquals("赵小六", TestServer.find("users", "id", 10005).get("nickname").getAsString());
    }

    @Test
    public void sexIsSaved() {
        UserActivity a = open(10004);
        a.findViewById(R.id.user_sex_rel).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        UserEntity before = MyApplication.user;
        // Choosing the male option saves sex 1 on the server and shows the matching label after
        // the reload.
        sheet.findViewById(R.id.sex_nan_bt).performClick();
        waitForReload(before);
        assertEquals("男", text(a, R.id.user_sex_tv));
        assertEquals(1, TestServer.find("users", "id", 10004).get("sex").getAsInt());
    }

    private static List<String> rows(WheelPicker wheel) {
        // The picker's first child holds a column whose children are one TextView per row, and
        // this reads their texts in order.
        ViewGroup column = (ViewGroup) ((ViewGroup) wheel.getChildAt(0)).getChildAt(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) out.add(((TextView) column.getChildAt(i)).getText().toString());
        return out;
    }

    private static void tap(WheelPicker wheel, String row) {
        ViewGroup column = (ViewGroup) ((ViewGroup) wheel.getChildAt(0)).getChildAt(0);
        // A row that is not present gives index -1, for which getChildAt returns null, so the
        // click throws and the test fails.
        column.getChildAt(rows(wheel).indexOf(row)).performClick();
    }

    @Test
    public void regionIsChosenOnThreeWheels() {
        UserActivity a = open(10005);
        a.findViewById(R.id.user_dizhi_rel).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        WheelPicker sheng = sheet.findViewById(R.id.sheng_wheel);
        WheelPicker shi = sheet.findViewById(R.id.shi_wheel);
        WheelPicker qu = sheet.findViewById(R.id.qu_wheel);
        // The first province's cities and the first city's areas follow the province list.
        TestServer.waitUntil(() -> rows(qu).equals(Arrays.asList("天河区", "越秀区")));
        assertEquals(Arrays.asList("广东省", "浙江省", "北京市"), rows(sheng));
        assertEquals(Arrays.asList("广州市", "深圳市"), rows(shi));
        tap(sheng, "北京市");
        TestServer.waitUntil(() -> rows(qu).equals(Arrays.asList("朝阳区", "海淀区")));
        // Picking the third province reloads both wheels below it, giving one city and its two
        // areas.
        assertEquals(Arrays.asList("北京市"), rows(shi));
        tap(qu, "海淀区");
        UserEntity before = MyApplication.user;
        sheet.findViewById(R.id.ok_bt).performClick();
        waitForReload(before);
        assertEquals("北京市-北京市-海淀区", text(a, R.id.user_dizhi_tv));
        JsonObject u = TestServer.find("users", "id", 10005);
        // The saved province, city and area ids are those of the chosen rows in the server's
        // region table.
        assertEquals(Arrays.asList(4, 8, 15), Arrays.asList(u.get("province").getAsInt(), u.get("city").getAsInt(), u.get("area").getAsInt()));
    }

    @Test
    public void cityWithoutAreasLeavesTheAreaWheelEmpty() {
        // A second city with no areas is added under province id 3 in the server's region table,
        // and the finally block removes it again.
        JsonArray regions = TestServer.start().state().getAsJsonArray("regions");
        JsonObject city = new JsonObject();
        city.addProperty("id", 16);
        city.addProperty("parent_id", 3);
        city.addProperty("region_name", "舟山市");
        regions.add(city);
        // An uncaught exception on the main thread ends the app, as on a phone.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Rethrowing as an AssertionError turns any uncaught exception on this thread into a test
        // failure.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { throw new AssertionError("app crashed", e); });
        try {
            open(10005).findViewById(R.id.user_dizhi_rel).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            WheelPicker shi = sheet.findViewById(R.id.shi_wheel);
            WheelPicker qu = sheet.findViewById(R.id.qu_wheel);
            // Waits for the initial fill before switching province, so the later checks see the
            // reload and not the first load.
            TestServer.waitUntil(() -> !rows(qu).isEmpty());
            tap(sheet.findViewById(R.id.sheng_wheel), "浙江省");
            TestServer.waitUntil(() -> rows(qu).equals(Arrays.asList("西湖区")));
            assertEquals(Arrays.asList("杭州市", "舟山市"), rows(shi));
            tap(shi, "舟山市");
            // The area wheel must become empty rather than keep the previous city's areas.
            TestServer.waitUntil(() -> rows(qu).isEmpty());
        } finally {
            // Restores the handler and the region table so that later tests see the original data.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            regions.remove(city);
        }
    }

    @Test
    public void errorPaths() throws Exception {
        UserActivity a = open(10004);
        // An empty nickname is not sent: the edit screen stays open and says why.
        a.findViewById(R.id.user_name_rel).performClick();
        UserAfterActivity edit = Robolectric.buildActivity(UserAfterActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((TextView) edit.findViewById(R.id.user_bianji_et)).setText("  ");
        edit.findViewById(R.id.save).performClick();
        assertEquals("昵称不能为空~", ShadowToast.getTextOfLatestToast());
        // A whitespace-only nickname counts as empty: a toast appears and the edit screen stays
        // open.
        assertTrue(!edit.isFinishing());
        // An empty file does not decode (as on a device), so it is sent as it is; the server
        // refuses it and the avatar is not changed.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        String avatar = TestServer.find("users", "id", 10004).get("avatar").getAsString();
        File empty = new File(a.getCacheDir(), "empty.png");
        empty.createNewFile();
        pickAvatar(a, empty);
        TestServer.waitUntil(() -> "上传图片失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The server refused the upload, so the stored avatar is still the one read before.
        assertEquals(avatar, TestServer.find("users", "id", 10004).get("avatar").getAsString());
    }
}
