package com.hr.manniu.ui.activity;

import static com.hr.manniu.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hr.manniu.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XieYiActivityTest {

    @Test
    public void showsTheServersAgreement() {
        TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XieYiActivity.class).putExtra("intentType", 1);
        XieYiActivity x = Robolectric.buildActivity(XieYiActivity.class, intent).setup().get();
        assertEquals("注册协议", x.title.getText().toString());
        waitUntil(() -> shadowOf(x.mWebView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(x.mWebView).getLastLoadDataWithBaseURL().data.contains("欢迎使用本平台，注册即表示您同意本协议。"));
    }
}
