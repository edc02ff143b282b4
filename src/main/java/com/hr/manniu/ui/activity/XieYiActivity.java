/*
 * Shows one of three HTML documents, chosen by the "intentType" extra: 1 registration, 2 purchase,
 * 3 help centre. initView sets the title, asks XieYiPresenter for that document and configures the
 * WebView. The presenter answers through getFuWebSuccess, which passes the first returned item's
 * content to showData. showData unescapes the HTML, wraps it in the page shell from getHtmlData
 * and loads it inline. It then installs a WebViewClient that reloads the same content after a
 * main-frame error and clears history after each navigation.
 */
package com.hr.manniu.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.WebFuEntity;
import com.hr.manniu.ui.presenter.XieYiPresenter;
import com.hr.manniu.ui.view.XieYiView;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * 协议
 */

public class XieYiActivity extends BaseMvpActivity<XieYiPresenter> implements XieYiView {
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webview)
    WebView mWebView;
    int intentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        // A missing extra falls back to 1, the registration document.
        intentType = getIntent().getIntExtra("intentType", 1);
        initView();
    }

    @Override
    protected XieYiPresenter createPresenter() {
        return new XieYiPresenter(this);
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        // Values other than 1, 2 or 3 leave the title as the layout has it and request no
        // document, so the WebView stays empty.
        if (intentType == 1) {
            title.setText("注册协议");
            mvpPresenter.showFuWeb(1);
        } else if (intentType == 2) {
            title.setText("购买协议");
            mvpPresenter.showFuWeb(2);
        } else if (intentType == 3) {
            title.setText("帮助中心");
            mvpPresenter.showFuWeb(3);
        }
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(false);  //协议是纯HTML，不运行脚本
        mWebView.getSettings().setDomStorageEnabled(true);

        //设置自适应屏幕，两者合用
        mWebView.getSettings().setUseWideViewPort(true);  //将图片调整到适合webView的大小
        mWebView.getSettings().setLoadWithOverviewMode(true);  // 缩放至屏幕的大小

        //缩放操作
        mWebView.getSettings().setSupportZoom(true);  //支持缩放，默认为true。是下面那个的前提。
        mWebView.getSettings().setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        mWebView.getSettings().setDisplayZoomControls(false);  //隐藏原生的缩放控件

        //其他细节操作
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //关闭webview中缓存
        mWebView.getSettings().setAllowFileAccess(false);  //设置不可访问文件
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        mWebView.getSettings().setLoadsImagesAutomatically(true);  //支持自动加载图片
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        mWebView.getSettings().setDatabaseEnabled(true);//DatabaseEnabled  支持Web-API提供的本地存储方法：openDatabase
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置混合模式，Https页面不加载Http资源
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.addJavascriptInterface(this, "androidJs");
    }

    //设置html数据
    private void showData(String HTMLcontent) {
        // unescapeHtml4 turns entity-escaped text into markup before wrapping, for example
        // "&lt;p&gt;Hi&lt;/p&gt;" becomes "<p>Hi</p>".
        String html = getHtmlData(StringEscapeUtils.unescapeHtml4(HTMLcontent));
        // A null base URL loads the string as an inline document rather than from an address. The
        // utf-8 encoding matches the default text encoding set in initView.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // The client is installed after the load call and is replaced on every showData call,
        // including the error reload below. It keeps HTMLcontent so that reload shows the same
        // text.
        mWebView.setWebViewClient(new WebViewClient() {
            //在当前WebView中加载链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("ddddddddddddddddddd", "22222222222222222");
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            //主页面错误的时候做了重新加载，图片等资源出错不重新加载
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.i("ddddddddddddddddddd", "00000000000000000");
                if (request.isForMainFrame()) {
                    showData(HTMLcontent);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Log.i("ddddddddddddddddddd", "1111111111111111111111");
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clearing on every history update leaves no back entries for pages reached inside
                // the WebView.
                view.clearHistory();//清理历史记录
            }

            //监听加载完毕回调onPageFinished
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("ddddddddddddddddddd", "ddddddddddddddddddddd");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String getHtmlData(String bodyHTML) {
        // Example: "<p>a</p>" becomes this head string, then "<p>a</p>", then "</body></html>".
        // The viewport meta sets the page to the device width without user scaling, and the style
        // keeps images no wider than the page.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    public void getFuWebSuccess(WebFuEntity webFuEntity) {
        // Status 1 with an empty list shows nothing and no message. A non-1 status toasts the
        // server's error text instead.
        if (webFuEntity.getStatus() == 1) {
            if (webFuEntity.getResponse_data().size() > 0) {
                // Appending "" turns a null content into the text "null", so showData never
                // receives null.
                showData(webFuEntity.getResponse_data().get(0).getContent() + "");
            }
        } else {
            Toast.makeText(this, webFuEntity.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getFuWebFail(String msg) {

    }
}
