/*
 * Tests two-step registration: the first screen takes a mobile number, a code and an invite code,
 * and the second takes an account name and a password. A successful run ends logged in on the main
 * screen with the new user saved on the server. stepOne() drives the first screen and, if asked,
 * requests a real code that it reads back from the stub server. The second test walks the
 * validation messages of both screens in the order they fire.
 */
package com.hr.manniu.ui.activity;

import static com.hr.manniu.Screens.assertMainStarted;
import static com.hr.manniu.Screens.assertSnackbar;
import static com.hr.manniu.Screens.started;
import static com.hr.manniu.Screens.type;
import static com.hr.manniu.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.hr.manniu.TestServer;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.stubserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZhuCeActivityTest {
    /**
     * JUnit creates a new instance for each test, so this initializer starts the test server
     * before each one.
     */
    private final ApiServer server = TestServer.start();

    /** Step one with a code sent to the mobile; returns the intent of step two. */
    private Intent stepOne(String mobile, boolean sendCode) {
        ZhuCeActivity z = Robolectric.buildActivity(ZhuCeActivity.class).setup().get();
        type(z.shoujiEt, mobile);
        if (sendCode) {
            z.sendCodeBt.performClick();
            // The button switching to a 60 s countdown shows that the send-code request succeeded,
            // so the server now holds a code for this number.
            waitUntil(() -> "60 s".equals(z.sendCodeBt.getText().toString()));
        }
        // lastCode returns the code the stub server generated for the mobile, so the test never
        // needs to guess it.
        type(z.codeEt, sendCode ? server.lastCode(mobile) : "123456");
        // ZS8888 is user 10001's invite code, and it is stored as the new user's inviter.
        type(z.yaoqingEt, "ZS8888");
        z.zhuceBt.performClick();
        // Returns the intent that starts ZhuCeAfterActivity, which the tests build into step two.
        return started("ZhuCeAfterActivity");
    }

    @Test
    public void registerInTwoStepsAndLogIn() {
        ZhuCeAfterActivity z = Robolectric.buildActivity(ZhuCeAfterActivity.class, stepOne("13311112222", true)).setup().get();
        type(z.zhanghaoEt, "新来的");
        type(z.mimaEt, "newpass123");
        type(z.mimatwoEt, "newpass123");
        z.zhuceBt.performClick();
        assertMainStarted();
        assertEquals("注册成功,正在登录~", ShadowToast.getTextOfLatestToast());
        assertEquals("新来的", MyApplication.user.getResponse_data().getNickname());
        JsonObject u = TestServer.find("users", "mobile", "13311112222");
        // The server stores the password exactly as typed, and the inviter comes from the invite
        // code entered in step one.
        assertEquals("newpass123", u.get("password").getAsString());
        assertEquals(10001, u.get("inviter").getAsInt());
    }

    @Test
    public void registerErrors() {
        ZhuCeActivity first = Robolectric.buildActivity(ZhuCeActivity.class).setup().get();
        // Submitting the empty first screen stops at the first check, the missing mobile number.
        first.zhuceBt.performClick();
        assertSnackbar(first, "手机号不能为空");

        ZhuCeAfterActivity z = Robolectric.buildActivity(ZhuCeAfterActivity.class, stepOne("13311113333", false)).setup().get();
        z.zhuceBt.performClick();
        assertSnackbar(z, "账号不能为空");
        type(z.zhanghaoEt, "短密码");
        // 1234567 has 7 characters and is rejected as too simple. 12345678 has 8 and passes that
        // check, so the next check, the mismatched confirmation, fires.
        type(z.mimaEt, "1234567");
        type(z.mimatwoEt, "1234567");
        z.zhuceBt.performClick();
        assertSnackbar(z, "密码太过简单~");
        type(z.mimaEt, "12345678");
        z.zhuceBt.performClick();
        assertSnackbar(z, "两次密码输入不一致~");
        type(z.mimatwoEt, "12345678");
        // With both passwords matching, the last check fails because step one never requested a
        // code.
        z.zhuceBt.performClick();
        assertSnackbar(z, "请先获取验证码");
    }
}
