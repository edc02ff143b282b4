/*
 * Drives the security screen's change-password flow end to end against the test server, then
 * checks that the old password is rejected. The test logs in as seeded user 10004 and submits the
 * same new password in both fields. It confirms the server's users record now holds the new
 * password, then tries the old password on a fresh login screen.
 */
package com.hr.manniu.ui.activity;

import static com.hr.manniu.Screens.assertSnackbar;
import static com.hr.manniu.Screens.started;
import static com.hr.manniu.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.hr.manniu.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnQuanActivityTest {

    @Test
    public void changeLoginPasswordThenTheOldOneFails() {
        TestServer.login(10004);
        AnQuanActivity s = Robolectric.buildActivity(AnQuanActivity.class).setup().get();
        s.updatePassRel.performClick();
        // The intent captured for the password screen is reused to build that screen, so it
        // receives whatever extras the security screen put in.
        Intent intent = started("UpdateLoginPassActivity");
        UpdateLoginPassActivity u = Robolectric.buildActivity(UpdateLoginPassActivity.class, intent).setup().get();
        assertEquals("修改登录密码", u.title.getText().toString());
        type(u.mimaEt, "ww888888");
        type(u.mimaTwoEt, "ww888888");
        u.wanchengBt.performClick();
        // A successful change returns the user to the login screen rather than keeping them signed
        // in.
        started("LoginActivity");
        assertEquals("修改成功，需重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("ww888888", TestServer.find("users", "id", 10004).get("password").getAsString());

        // typeMobile waits for the account picker before the password is typed, so the login
        // targets the account found for that mobile.
        LoginActivity a = LoginActivityTest.open();
        LoginActivityTest.typeMobile(a, "13700137000");
        type(a.mimaEt, "ww123456");
        a.loginBt.performClick();
        assertSnackbar(a, "账号或密码错误");
    }
}
