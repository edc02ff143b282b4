/*
 * Exercises the login screen: password login by mobile or email, SMS login with its countdown, and
 * WeChat login that leads to phone binding and password setup. It also covers input and server
 * errors, network failure on the binding and recovery screens, and the update download offered
 * from the login screen. setUp starts the test server before every test. open and typeMobile are
 * package-level so other screen tests can log in with them. loggedInUser confirms a token was
 * saved and returns the id of the user the app loaded, which each login test matches against a
 * seeded id.
 */
package com.hr.manniu.ui.activity;

import static com.hr.manniu.Screens.spinnerEnds;
import static com.hr.manniu.Screens.assertMainStarted;
import static com.hr.manniu.Screens.assertSnackbar;
import static com.hr.manniu.Screens.row;
import static com.hr.manniu.Screens.started;
import static com.hr.manniu.Screens.type;
import static com.hr.manniu.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hr.manniu.R;
import com.hr.manniu.TestServer;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.net.Api;
import com.hr.manniu.services.DownLoadService;
import com.hr.manniu.stubserver.ApiServer;
import com.hr.manniu.utils.SpStorage;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /**
     * Builds and fully starts a new login screen; other tests in this package call it after flows
     * that return to login.
     */
    static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the mobile and waits for the account picker's first account. */
    static void typeMobile(LoginActivity a, String mobile) {
        // Typing a mobile triggers an account lookup, and the picker row appears only after the
        // server replies.
        type(a.phoneandyouxiangEt, mobile);
        waitUntil(() -> a.zhanghaoRel1.getVisibility() == View.VISIBLE);
    }

    private static int loggedInUser() {
        // An empty stored token means the login did not complete, even if the main screen was
        // started.
        assertFalse(SpStorage.getStringValue(MyApplication.getContext(), "user", "token").isEmpty());
        // Returns the id from the user info the app stored in MyApplication.user after login.
        return MyApplication.user.getResponse_data().getId();
    }

    @Test
    public void passwordLoginWithTheAccountPickedForTheMobile() {
        LoginActivity a = open();
        typeMobile(a, "13800138000");
        // The first account found for the mobile is selected without any click.
        assertEquals("当前账号：张三", a.zhanghaoTv1.getText().toString());
        // The account list is shown in a popup window whose content view is the RecyclerView of
        // accounts.
        RecyclerView list = (RecyclerView) shadowOf((Application) RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        // Row 1 selects the second account on the same mobile, and the login then uses it: 10002
        // rather than the first account.
        row(list, 1).performClick();
        assertEquals("当前账号：张三小号", a.zhanghaoTv1.getText().toString());
        type(a.mimaEt, "xh123456");
        a.loginBt.performClick();
        assertMainStarted();
        assertEquals(10002, loggedInUser());
    }

    @Test
    public void emailLogin() {
        LoginActivity a = open();
        // The same field accepts an email; no account picker is awaited for it.
        type(a.phoneandyouxiangEt, "zhangsan@example.com");
        type(a.mimaEt, "zs123456");
        a.loginBt.performClick();
        assertMainStarted();
        assertEquals(10001, loggedInUser());
    }

    @Test
    public void smsLoginWithCountdown() {
        LoginActivity a = open();
        // Switches to SMS mode, which reveals the code panel.
        a.duanxinBt.performClick();
        assertEquals(View.VISIBLE, a.yanzhengLin.getVisibility());
        type(a.shoujiEt, "13900139000");
        waitUntil(() -> a.zhanghaoRel2.getVisibility() == View.VISIBLE);
        a.sendCodeBt.performClick();
        waitUntil(() -> "60 s".equals(a.sendCodeBt.getText().toString()));
        // Advancing the main looper by one second ticks 60 s to 59 s, showing that the countdown
        // runs on the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59 s", a.sendCodeBt.getText().toString());
        // lastCode reads the code the server issued for this mobile.
        type(a.codeEt, server.lastCode("13900139000"));
        a.loginBt.performClick();
        assertMainStarted();
        assertEquals(10003, loggedInUser());
    }

    @Test
    public void weChatLoginBindsPhoneThenSetsPassword() {
        // Sets the WeChat profile the login click receives; it is cleared in finally so no other
        // test inherits it.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, "wx_openid_new", "微信新人", "", "女");
        try {
            open().wxLogin_bt.performClick();
        } finally {
            UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null, null, null, null);
        }
        Intent bindIntent = started("BindPhoneActivity");
        // An openid with no linked account sends the user to binding, and the openid travels in
        // the Wxopenid extra.
        assertEquals("wx_openid_new", bindIntent.getStringExtra("Wxopenid"));
        BindPhoneActivity b = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent).setup().get();
        type(b.phoneEt, "13512345678");
        b.sendCodeBt.performClick();
        waitUntil(() -> "60 s".equals(b.sendCodeBt.getText().toString()));
        type(b.codeEt, server.lastCode("13512345678"));
        b.wanchengBt.performClick();

        Intent setIntent = started("UpdateLoginPassActivity");
        // intentType 2 puts the password screen in set mode, as its title shows, while the
        // security screen opens it in change mode.
        assertEquals(2, setIntent.getIntExtra("intentType", 0));
        UpdateLoginPassActivity u = Robolectric.buildActivity(UpdateLoginPassActivity.class, setIntent).setup().get();
        assertEquals("设置登录密码", u.title.getText().toString());
        type(u.mimaEt, "wx123456");
        type(u.mimaTwoEt, "wx123456");
        u.wanchengBt.performClick();
        assertMainStarted();
        // The server now holds a user keyed by the openid, with the bound mobile, the new password
        // and the WeChat nickname.
        JsonObject user = TestServer.find("users", "openid", "wx_openid_new");
        assertEquals("13512345678", user.get("mobile").getAsString());
        assertEquals("wx123456", user.get("password").getAsString());
        assertEquals("微信新人", user.get("nickname").getAsString());
    }

    @Test
    public void weChatNotBoundThenEmailLoginOfAnotherAccountOpensMain() {
        // Creates an email account through the API directly, blocking until the server answers.
        TestServer.api().userZhuce("", "wb123456", "", "", "wangba@example.com", 2, "王八").blockingFirst();
        LoginActivity a = open();
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, "wx_openid_back", "微信路人", "", "男");
        try {
            a.wxLogin_bt.performClick();
        } finally {
            UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null, null, null, null);
        }
        // The unlinked openid still opens binding; the test then carries on with a, whose login
        // form is still usable.
        started("BindPhoneActivity");
        // 从绑定页退回，改用邮箱登录另一个账号
        type(a.phoneandyouxiangEt, "wangba@example.com");
        type(a.mimaEt, "wb123456");
        a.loginBt.performClick();
        assertMainStarted();
    }

    @Test
    public void serverDownEndsTheSpinner() {
        // An unreachable host, combined below with no active network.
        Api.BASE_HOST = "http://127.0.0.1:1/rest/2.0/";
        // 断网时绑定手机号、找回密码都要提示原因
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        try {
            UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, "wx_openid_new", "微信新人", "", "女");
            try {
                open().wxLogin_bt.performClick();
            } finally {
                UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null, null, null, null);
            }
            spinnerEnds();
            // Built directly, with no intent, so its submit is tested on its own.
            BindPhoneActivity b = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
            type(b.phoneEt, "13512345678");
            type(b.codeEt, "123456");
            b.wanchengBt.performClick();
            spinnerEnds();
            assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
            ForgetPassAfterActivity f = Robolectric.buildActivity(ForgetPassAfterActivity.class).setup().get();
            type(f.mimaEt, "zl888888");
            type(f.mimatwoEt, "zl888888");
            f.zhuceBt.performClick();
            spinnerEnds();
            // The recovery screen reports the error as a snackbar, while the binding screen uses a
            // toast.
            assertSnackbar(f, "请检查网络");
        } finally {
            // Restarting the server restores the base host for the tests that follow.
            TestServer.start();
        }
    }

    @Test
    public void updateFromTheLoginScreenDownloadsToTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage and install permissions are granted first so the download and install steps are
        // not held up by prompts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        LoginActivity a = open();
        // The update check runs when the screen opens; wait for the custom dialog holding the
        // version text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.banben_name) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("此次更新版本为:1.1.0,更新后体验更流畅。", ((TextView) d.findViewById(R.id.banben_name)).getText().toString());
        assertEquals("1.优化矿池页面\n2.修复已知问题", ((TextView) d.findViewById(R.id.banben_miaoshu)).getText().toString());

        d.findViewById(R.id.img_gengxin).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.download_jindu_rel).getVisibility());
        // The click only records a service start, so the test starts DownLoadService itself with
        // that intent.
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        // create followed by startCommand with flags 0 and start id 1 runs the download.
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
        TextView num = d.findViewById(R.id.download_num_tv);
        waitUntil(() -> "100%".equals(num.getText().toString()));
        assertEquals(100, ((ProgressBar) d.findViewById(R.id.id_progressbar01)).getProgress());
        // The finished file in the cache directory is 524288 bytes, that is 512 KiB.
        assertEquals(524288, new File(app.getCacheDir(), "manniu.apk").length());
        // The installer intent with the APK MIME type comes after the last progress update, so it
        // is polled for.
        waitUntil(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            return i != null && "application/vnd.android.package-archive".equals(i.getType());
        });
    }

    @Test
    public void loginErrors() {
        LoginActivity a = open();
        // Checks fire in order: empty account field, then empty password, then the server's
        // rejection of a wrong password.
        a.loginBt.performClick();
        assertSnackbar(a, "手机号或邮箱不能为空");
        type(a.phoneandyouxiangEt, "lisi@example.com");
        a.loginBt.performClick();
        assertSnackbar(a, "密码不能为空");
        type(a.mimaEt, "ls000000");
        a.loginBt.performClick();
        assertSnackbar(a, "账号或密码错误");

        a.duanxinBt.performClick();
        type(a.shoujiEt, "13900139000");
        waitUntil(() -> a.zhanghaoRel2.getVisibility() == View.VISIBLE);
        // In SMS mode an empty code is refused before any request.
        a.loginBt.performClick();
        assertSnackbar(a, "验证码不能为空");
        a.sendCodeBt.performClick();
        waitUntil(() -> "60 s".equals(a.sendCodeBt.getText().toString()));
        // A code that does not match the issued one is refused.
        type(a.codeEt, "abc");
        a.loginBt.performClick();
        assertSnackbar(a, "验证码错误");
    }
}
