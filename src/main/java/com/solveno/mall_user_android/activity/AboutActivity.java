/*
 * Shows an HTML fragment passed in the intent extra "page_content" inside a web view, under a
 * title bar whose text comes from the extra "page_title". onCreate sets the layout, then looks up
 * and configures the web view in initViews. It then passes the content through formatContent,
 * which uses Jsoup to make each img tag full width and record its source, and loads the result as
 * inline HTML. The web view is destroyed together with the activity.
 */
package com.solveno.mall_user_android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.ImageModel;
import com.solveno.mall_user_android.widget.MyWebView;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AboutActivity extends BaseActivity {
    private MyWebView webView;
    /**
     * Filled by formatContent with one ImageModel per img tag, in document order; cleared at the
     * start of each call so repeated formatting does not pile up entries.
     */
    private ArrayList<ImageModel> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);
        initViews();

        String content = getIntent().getStringExtra("page_content");
        // Despite the variable name, this holds HTML markup rather than an address.
        String url = formatContent(content);
        // A null base URL loads the markup as inline data, so relative links and image paths have
        // no base to resolve against.
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        setupTitleBar(true, getIntent().getStringExtra("page_title"), "",
                0, null);
        // The cast requires the R.id.webview2 view in activity_about to be a MyWebView.
        webView = (MyWebView) findViewById(R.id.webview2);
        configWebView(webView);
    }

    private void configWebView(WebView webView) {
        webView.getSettings().setSupportZoom(false);
//        隐藏放大按钮
        webView.getSettings().setDisplayZoomControls(false);
        // Wide viewport plus overview mode scales the page to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
//        设置字体大小为系统的多少倍
        webView.getSettings().setTextZoom(250);
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void onClick(View v) {

    }

    public String formatContent(String content) {
        images.clear();
        Document doc = Jsoup.parse(content);
        Elements ats = doc.getElementsByTag("img");
        if (ats.size() != 0) {
            for (Element at : ats) {
                // Overwrites any style the image already had, so width and height from the source
                // are dropped.
                at.attr("style", "width:100%;height:auto;");
                ImageModel imageModel = new ImageModel();
                imageModel.setPath(at.attr("src"));
                images.add(imageModel);
            }
        }
        // Wraps the whole serialized document in an anchor whose onselectstart handler returns
        // false to suppress text selection; the handler only runs because configWebView enables
        // JavaScript.
        return "<a onselectstart = \"return false\">" + doc.toString() + "</a>";
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完成
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, releasing the web view's resources once the activity
        // is finished.
        webView.destroy();
    }
}
