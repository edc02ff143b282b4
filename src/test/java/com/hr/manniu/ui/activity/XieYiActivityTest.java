/*
 * Robolectric tests open the agreement screen with intentType 1 against the local test server and
 * wait for its WebView to receive HTML. They then check the title and agreement text, the
 * WebView's settings, and that a failed sub-resource load leaves the loaded page in place. Each
 * test starts from open(), which handles server start, activity setup and waiting.
 */
package com.hr.manniu.ui.activity;

import static com.hr.manniu.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebResourceError;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.hr.manniu.Screens;
import com.hr.manniu.TestServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class XieYiActivityTest {

    /**
     * Starts the test server before building the activity so that the agreement request reaches
     * it. setup() then runs create, start and resume.
     */
    private static XieYiActivity open() {
        TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XieYiActivity.class).putExtra("intentType", 1);
        XieYiActivity x = Robolectric.buildActivity(XieYiActivity.class, intent).setup().get();
        // The agreement HTML arrives asynchronously from the server, so until then the last
        // loadDataWithBaseURL record is null and the assertions would fail.
        waitUntil(() -> shadowOf(x.mWebView).getLastLoadDataWithBaseURL() != null);
        return x;
    }

    @Test
    public void showsTheServersAgreement() {
        XieYiActivity x = open();
        assertEquals("注册协议", x.title.getText().toString());
        assertTrue(shadowOf(x.mWebView).getLastLoadDataWithBaseURL().data.contains("欢迎使用本平台，注册即表示您同意本协议。"));
    }

    @Test
    public void agreementRunsNoScriptReadsNoFileAndTakesNoPlainHttp() {
        WebSettings settings = open().mWebView.getSettings();
        assertFalse(settings.getJavaScriptEnabled());
        assertFalse(settings.getAllowFileAccess());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
    }

    @Test
    public void anImageThatFailsDoesNotReloadThePage() {
        XieYiActivity x = open();
        ShadowWebView web = shadowOf(x.mWebView);
        // Keeps the exact load record so that assertSame can show no later loadDataWithBaseURL
        // call replaced it.
        ShadowWebView.LoadDataWithBaseURL shown = web.getLastLoadDataWithBaseURL();
        // A host-lookup failure on an image request, not on the page itself, is handed straight to
        // the screen's WebViewClient.
        web.getWebViewClient().onReceivedError(x.mWebView, Screens.subresource("https://img.example/agreement.png"), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        // Same object means the error handler did not reload or replace the agreement content.
        assertSame(shown, web.getLastLoadDataWithBaseURL());
    }
}
