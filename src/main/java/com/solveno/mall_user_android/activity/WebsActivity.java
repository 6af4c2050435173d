/*
 * Hosts the same kind of web page as the other activity but loads only from onResume. Every resume
 * starts a worker thread that sleeps 300 ms and posts to messageHandler. The handler appends login
 * parameters and the stored "login_data" to the "event_url" extra, loads the result through
 * setupWebView and wires the title bar buttons. Because each resume rebuilds the URL, coming back
 * from the login screen reloads the page with whatever login data is stored at that moment.
 * JsBridge.loginView sets "login_h5" to true, while onRestart and each delayed load set it to
 * false.
 */
package com.solveno.mall_user_android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.databinding.WebsBinding;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.view.EmptyView;

public class WebsActivity extends BaseActivity implements EmptyView {

    public static WebsActivity current = null;

    private WebsBinding binding;

    String baseQuery = "";
    String loginLabel = "登录";
    String myLabel = "我的";
    private String targetUrl;
    private String eventUrl;
    public String loginQuery = "";


    /**
     * Nothing is loaded here; the first load comes from the onResume that follows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //加载文件，并连接布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webs);
        super.onCreate(savedInstanceState);
        current = this;
    }



    @Override
    protected void onLeftClick() {
        finish();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onErrorCode(int errorCode) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Only the string form of shouldOverrideUrlLoading is overridden. On newer APIs the framework
     * default for the request form forwards to it, so links still open in this view.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @SuppressLint("MissingPermission")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            /**
             * 在当前webView内打开链接
             * */

            view.loadUrl(url);
            // Returning true tells the WebView the link was handled here, after it has been loaded
            // in the same view.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时停止加载
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(WebsActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
    };


    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Skips titles found in the URL, such as the URL the WebView reports when a page has
            // no title.
            if (title != null && view.getUrl().contains(title) == false) {
                binding.layoutTitleBar.titleTv.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            binding.progressBar.setProgress(newProgress);
            // At 100 the bar is hidden; a later lower value makes it visible again for the next
            // navigation.
            if (newProgress == 100) {
                System.out.println("页面加载完成！");
                binding.progressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == binding.progressBar.getVisibility()) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
                System.out.println("页面加载中...");
            }
        }
    };

    /**
     * Built during activity construction, so it is bound to the main looper and touches the
     * WebView on the UI thread. msg is not read.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message can arrive after onDestroy has destroyed the WebView.
            if (isDestroyed()) return;
            eventUrl = getIntent().getStringExtra("event_url");
            // The results match the other activity: "a/b" gets "?h5_login=T&login_data=", "a/b?"
            // gets it with no separator, and "a/b?c=1" gets "&". The endsWith check must come
            // first, because a URL ending in "?" also contains "?".
            if(eventUrl.endsWith("?") ){
                loginQuery = "h5_login=T&login_data=";
            }else{
                loginQuery = eventUrl.contains("?") ? "&h5_login=T&login_data=" : "?h5_login=T&login_data=";
            }
            // The stored value is appended unencoded; with nothing stored the URL ends in
            // "login_data=".
            targetUrl = eventUrl + loginQuery +SharedPrefsHelper.getInstance(WebsActivity.this).getString("login_data","");
            loadLoginUrl();
            SharedPrefsHelper.getInstance(WebsActivity.this).putBoolean("login_h5", false);
            SharedPrefsHelper.getInstance(WebsActivity.this).putString("event_url", getIntent().getStringExtra("event_url"));
        }
    };

        /**
         * Runs on each resume, so the page reloads and both click listeners are set again, each
         * replacing the previous one. Both listeners only finish the activity.
         */
        void loadLoginUrl() {
        setupWebView(targetUrl);
        binding.layoutTitleBar.leftIv.setVisibility(View.VISIBLE);

        binding.layoutTitleBar.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.layoutTitleBar.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Reapplies the settings and clears the cache on each call, so each resume loads the page
     * uncached.
     */
    private void setupWebView(String url) {
        WebSettings webSettings = binding.webView.getSettings();
        //设置webView可以通过JavaScript脚本调用Android代码
        webSettings.setJavaScriptEnabled(true);
        //关闭缩放功能
        webSettings.setSupportZoom(false);
        /**
         * 缓存
         * */
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //清缓存
        binding.webView.clearCache(true);
        //启用不使用缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.requestFocus();
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(webChromeClient);
        String userAgent = binding.webView.getSettings().getUserAgentString();
        // The marker follows the current user agent with no space between them.
        binding.webView.getSettings().setUserAgentString(userAgent + "HJ_Android");
        //注册供网页调用的JS接口
        binding.webView.addJavascriptInterface(new JsBridge(this), "goApp");

        // The interface was added just before this call so the page about to load can call goApp.
        binding.webView.loadUrl(url);
    }


    /**
     * Its methods run on a WebView background thread when a page calls goApp.appView or
     * goApp.loginView. Unlike the other activity's bridge, it has no goAndroidAppView and no
     * "myIntegral" route.
     */
    final class JsBridge {
        Context context;

        public JsBridge(Context cty) {
            context = cty;
        }


        @JavascriptInterface
        public void appView(String url, String intentExtra,String couponName) {
            // Unknown routes fall through with no effect. intentExtra is read as a coupon code,
            // tags, an item id or a special id depending on the route.
            switch (url) {
                case "product/list/coupon":
                    Intent productCouponIntent = new Intent(WebsActivity.this, ArticalActivity.class);
                    productCouponIntent.putExtra("coupon_code", intentExtra);
                    productCouponIntent.putExtra("coupon_name", couponName);
                    productCouponIntent.putExtra("key", "商品");
                    startActivity(productCouponIntent);
                    break;
                case "product/list":
                    Intent productListIntent = new Intent(WebsActivity.this, ArticalActivity.class);
                    productListIntent.putExtra("tags", intentExtra);
                    productListIntent.putExtra("key", "商品");
                    startActivity(productListIntent);
                    break;
                case "product/detail":
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("item_id", intentExtra);
                    startActivity(intent);
                    break;

                case "special/detail":
                    Intent specialDetailIntent = new Intent(context, EventDetailsActivity.class);
                    specialDetailIntent.putExtra("specialId", intentExtra);
                    startActivity(specialDetailIntent);
                    break;

                case "search":
                    startActivity(new Intent(context, SearchActivity.class));
                    break;
            }

        }

        @JavascriptInterface
        public void loginView() {
            // After LoginActivity closes, onRestart clears this flag and the following onResume
            // rebuilds the URL from the login data stored at that point.
            SharedPrefsHelper.getInstance(context).putBoolean("login_h5", true);
            Intent loginIntent = new Intent(context, LoginActivity.class);
            startActivity(loginIntent);
        }
    }


    /**
     * Runs on the first show and on every return to the foreground, so each one schedules a fresh
     * reload. An interrupted sleep still sends the message.
     */
    @Override
    protected void onResume() {
        super.onResume();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(300);
                        // 若需要刷新界面，需要由子线程发送消息给主线程
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    Message message = new Message();
                    // The handler does not check this value.
                    message.what = 1;
                    messageHandler.sendMessage(message);
                }
            };
            new Thread(runnable).start();  // 开启子线程

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A load message that arrives after this point is dropped by the isDestroyed check in
        // messageHandler.
        binding.webView.destroy();
    }


    @Override
    protected void onRestart() {
        // On a return this runs before onResume, so the flag is already false when the reload is
        // scheduled.
        super.onRestart();
        SharedPrefsHelper.getInstance(this).putBoolean("login_h5", false);
    }
}
