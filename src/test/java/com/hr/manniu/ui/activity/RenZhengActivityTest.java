/*
 * Robolectric tests for identity verification against the in-process test server. A chooser screen
 * starts the form screen for the ID-card option, and the form takes a name, a number and two
 * photos that submit sends to the server. Camera and storage permissions are granted before each
 * test so the image picker can open. pickPhoto answers the picker with a generated PNG and waits
 * for the upload dialog to close, so later steps see the uploaded photo. The tests check the
 * stored submission and the refusal messages for missing fields and a rejected token.
 */
package com.hr.manniu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hr.manniu.R;
import com.hr.manniu.Screens;
import com.hr.manniu.TestServer;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.utils.SpStorage;

import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RenZhengActivityTest {

    @Before
    public void grantPhotoPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the screen as MeFragment does and picks 身份证. */
    private static RenZhengAfterActivity startAfter() {
        RenZhengActivity chooser = Robolectric.buildActivity(RenZhengActivity.class).setup().get();
        chooser.findViewById(R.id.renzheng_shenfenzheng_tv).performClick();
        // The click only records an intent; building the form screen from that intent gives it the
        // extras the chooser set.
        Intent next = shadowOf(chooser).getNextStartedActivity();
        return Robolectric.buildActivity(RenZhengAfterActivity.class, next).setup().get();
    }

    /** Taps an image, answers the picker with a new photo and waits for its upload. */
    private static void pickPhoto(RenZhengAfterActivity activity, int viewId, int color) throws Exception {
        // The color is part of both the file name and the fill, so each call yields a different
        // image file.
        Screens.pickImage(activity, activity.findViewById(viewId), Screens.png("photo" + color + ".png", 60, 40, color));
        TestServer.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void fill(RenZhengAfterActivity activity, String name, String number) {
        ((EditText) activity.findViewById(R.id.renzheng_name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.renzheng_haoma_et)).setText(number);
    }

    @Test
    public void uploadsBothPhotosAndServerStoresSubmission() throws Exception {
        TestServer.login(10004);
        // Clearing the cached user lets the later id check show that the profile was loaded again
        // after submitting.
        MyApplication.user = new UserEntity();
        RenZhengAfterActivity activity = startAfter();
        assertEquals("身份证号码", ((TextView) activity.findViewById(R.id.renzheng_haoma_title)).getText().toString());

        fill(activity, "王五", "110101199001011234");
        pickPhoto(activity, R.id.renzheng_img1, Color.RED);
        pickPhoto(activity, R.id.renzheng_img2, Color.BLUE);
        activity.findViewById(R.id.renzheng_bt).performClick();
        TestServer.waitUntil(activity::isFinishing);

        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(10004, MyApplication.user.getResponse_data().getId());
        JsonObject auth = TestServer.find("users", "id", 10004).getAsJsonObject("auth");
        // The ID-card option is stored as type "1".
        assertEquals("1", auth.get("type").getAsString());
        assertEquals("王五", auth.get("name").getAsString());
        assertEquals("110101199001011234", auth.get("card").getAsString());
        String front = auth.get("card_front").getAsString(), back = auth.get("card_back").getAsString();
        // The two photos were filled with different colors, so their stored URLs must differ, and
        // each URL is then opened to check that the server serves non-empty data.
        assertNotEquals(front, back);
        for (String url : new String[]{front, back}) {
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(in.readAllBytes().length > 0);
            }
        }
    }

    @Test
    public void refusesIncompleteFormsAndShowsServerRefusal() throws Exception {
        TestServer.login(10005);
        RenZhengAfterActivity activity = startAfter();
        TextView submit = activity.findViewById(R.id.renzheng_bt);

        // Checks run in this order, one toast per click: name, then number, then both photos, so
        // each added field moves on to the next message.
        submit.performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        fill(activity, "赵六", "");
        submit.performClick();
        assertEquals("请输入证件号码", ShadowToast.getTextOfLatestToast());
        fill(activity, "赵六", "E12345678");
        pickPhoto(activity, R.id.renzheng_img1, Color.GREEN);
        submit.performClick();
        assertEquals("请上传证件正反面照片", ShadowToast.getTextOfLatestToast());

        pickPhoto(activity, R.id.renzheng_img2, Color.YELLOW);
        // All fields are valid now, so the only failure left is the token the server rejects, and
        // the form stays open.
        SpStorage.setStringValue(MyApplication.getContext(), "user", "token", "expired");
        submit.performClick();
        TestServer.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
