/*
 * Covers the two-step password recovery. The first screen identifies the account by mobile and SMS
 * code, the second sets a new password, and a final login uses it. The account is looked up as
 * soon as the mobile is typed. The code is read back from the server with lastCode, and the
 * account id found is passed on to the second screen in the thisId extra.
 */
package com.hr.manniu.ui.activity;

import static com.hr.manniu.Screens.assertMainStarted;
import static com.hr.manniu.Screens.started;
import static com.hr.manniu.Screens.type;
import static com.hr.manniu.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.hr.manniu.TestServer;
import com.hr.manniu.stubserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassActivityTest {

    @Test
    public void newPasswordInTwoStepsThenLogin() {
        ApiServer server = TestServer.start();
        ForgetPassActivity f = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        type(f.shoujiEt, "13600136000");
        // The account lookup replies asynchronously, so the test polls until the account row is
        // visible before checking its label.
        waitUntil(() -> f.zhanghaoRel.getVisibility() == View.VISIBLE);
        assertEquals("当前账号：赵六", f.zhanghaoTv.getText().toString());
        f.sendCodeBt.performClick();
        // Waiting for the countdown to start ensures the server has issued a code before lastCode
        // reads it.
        waitUntil(() -> "60 s".equals(f.sendCodeBt.getText().toString()));
        type(f.codeEt, server.lastCode("13600136000"));
        f.zhuceBt.performClick();

        Intent next = started("ForgetPassAfterActivity");
        // The default of 0 means a missing extra fails against the expected 10005.
        assertEquals(10005, next.getIntExtra("thisId", 0));
        ForgetPassAfterActivity g = Robolectric.buildActivity(ForgetPassAfterActivity.class, next).setup().get();
        type(g.mimaEt, "zl888888");
        type(g.mimatwoEt, "zl888888");
        g.zhuceBt.performClick();
        started("LoginActivity");
        assertEquals("找回成功，需重新登录", ShadowToast.getTextOfLatestToast());

        LoginActivity a = LoginActivityTest.open();
        LoginActivityTest.typeMobile(a, "13600136000");
        type(a.mimaEt, "zl888888");
        a.loginBt.performClick();
        // Reaching the main screen with the new password shows the server stored it.
        assertMainStarted();
    }
}
