/*
 * Shows the url passed in the intent in a WebView with JavaScript enabled and exposes this
 * activity to page scripts as androidJs. Pages can call toZhiFu to open the payment screen. A
 * "weborderRefresh" event from RxFlowableBus reloads the page and asks WebViewPresenter to query
 * the user info. The subscription is made in initView and unregistered in onDestroy.
 */
package com.hr.manniu.ui.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.rxjavamanager.RxFlowableBus;
import com.hr.manniu.ui.activity.ZhiFuActivity;
import com.hr.manniu.ui.presenter.WebViewPresenter;
import com.hr.manniu.ui.view.WebActivityView;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

/**
 * 网页页：加载传入的 url，标题取 title；flag 为 3 的页面（帮助中心、轮播图链接）不传标题，用网页自己的标题。
 * 支付完成后收到 "weborderRefresh" 时重新加载页面（订单列表）并刷新用户信息。
 */
public class WebViewActivity extends BaseMvpActivity<WebViewPresenter> implements WebActivityView {
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_view)
    WebView webView;

    Flowable<Integer> flowable;
    /**
     * Read from the intent with a default of 0. Only the value 3 lets the page's own title replace
     * the header.
     */
    int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initView();
    }

    @Override
    protected WebViewPresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    @SuppressLint({"SetJavaScriptEnabled", "CheckResult", "JavascriptInterface"})
    private void initView() {
        flag = getIntent().getIntExtra("flag", 0);
        // Left empty when no "title" extra is given, which flag-3 pages then fill from
        // onReceivedTitle.
        title.setText(getIntent().getStringExtra("title"));
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings webSettings = webView.getSettings();
        // Needed for the page scripts that call the androidJs bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 网页中的链接，还是在当前webview打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (flag == 3) {
                    title.setText(pageTitle);
                }
            }
        });
        // Page scripts reach this activity as window.androidJs and can call only the methods
        // marked @JavascriptInterface, such as toZhiFu.
        webView.addJavascriptInterface(this, "androidJs");
        webView.loadUrl(getIntent().getStringExtra("url"));

        // Kept in a field so that onDestroy can unregister this exact Flowable under the same key.
        flowable = RxFlowableBus.getInstance().register("weborderRefresh");
        flowable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Reloads the page currently shown, which may differ from the intent's url after
                // in-page navigation.
                webView.reload();
                mvpPresenter.queryuserInfo();
            }
        });
    }

    /**
     * 订单列表网页里的“去支付”：按订单号进入支付页（intentType 2）。
     */
    @JavascriptInterface
    public void toZhiFu(String orderNumber) {
        // Runs on a WebView background thread, not the UI thread, and only starts a new activity.
        Intent intent = new Intent(this, ZhiFuActivity.class);
        intent.putExtra("intentType", 2);
        intent.putExtra("orderNumber", orderNumber);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no later event reloads a WebView whose
        // activity is being torn down.
        RxFlowableBus.getInstance().unregister("weborderRefresh", flowable);
        super.onDestroy();
    }

    @Override
    public void queryUserInfoSuccess(UserEntity entity) {

    }

    @Override
    public void queryUserInfoFail(String msg) {

    }
}
