/*
 * Shows a product's description HTML, passed in the "goodsDescribe" extra, in a WebView.
 * parseDescribe uses Jsoup to make every image full width and to record each image source in
 * imageModels. It then wraps the document in an anchor with selection blocked. configWebView sets
 * the WebView options before the HTML is loaded with a null base URL.
 */
package com.solveno.mall_user_android.activity;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.ImageModel;
import com.solveno.mall_user_android.databinding.ProductDetailsBinding;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ProductDetailsActivity extends BaseActivity {
    private ProductDetailsBinding binding;
    private WebView webView;

    private ArrayList<ImageModel> imageModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_details);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    protected void initViews() {
        setupTitleBar(true, getString(R.string.product_detail), null, 0, null);
        Bundle extras = getIntent().getExtras();
        String goodsDetail = extras.getString("goodsDescribe");

        // The field is assigned before configWebView runs, because that method also reads
        // this.webView for the file-URL setting.
        webView = binding.webView;
        configWebView(webView);
        String s = parseDescribe(goodsDetail, 2);

        webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
    }

    public String parseDescribe(String detail, int product_image_size) {
        // Every "null" substring is replaced by a space before parsing, inside words and
        // attributes too. For example, "nullable" becomes " able".
        Document doc = Jsoup.parse(detail.replace("null", " "));
        Elements imgLinks = doc.getElementsByTag("img");
        if (imgLinks.size() != 0) {
            for (Element e : imgLinks) {
                // The style attribute is overwritten, not merged, so any inline style already on
                // the image is lost.
                e.attr("style", "width:100%;height:auto;");
                ImageModel imageModel = new ImageModel();
                imageModel.setPath(e.attr("src"));
                // imageModels is an instance list, so each call adds more entries and does not
                // replace them.
                imageModels.add(imageModel);
            }
        }
        // doc.toString() gives the whole parsed document, html and body tags included. The
        // onselectstart handler returns false to block text selection.
        String content = "<a onselectstart = \"return false\">" + doc.toString() + "</a>";
        return content;
    }

    @SuppressWarnings("deprecation")
    private void configWebView(WebView webView) {
        // 支持javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);


        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The largest text size setting is deprecated, which the method's SuppressWarnings covers.
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webSettings.setAllowFileAccessFromFileURLs(false); //是否允许通过file url加载的Javascript读取其他的本地文件

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);//plugin是指在webview上运行的插件，如flash等，ON表示，如果需要，插件应该被调用。

        // Images load automatically only from KitKat on, and are turned off on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);//设置自动图片
        } else {
            webSettings.setLoadsImagesAutomatically(false);//关闭自动图片
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From Jelly Bean the setter is called directly. Older versions look it up by
            // reflection and print any failure.
            this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                java.lang.reflect.Method method = this.webView.getSettings().getClass().
                        getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
                if (method != null) {
                    method.invoke(this.webView.getSettings(), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
