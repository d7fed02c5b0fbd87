/*
 * Shows one DataModel as an article: start puts the model into an intent, and init sets its title,
 * cleans its HTML on a background thread and starts the banner ad. The cleaning parses with Jsoup,
 * restyles images, strips link targets, deletes one marker string and cuts the text at another.
 * The cleaned page is loaded by posting back to the UI thread, which also hides the loading
 * indicator.
 */
package com.prileno.daygo.onbo.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.ad.AdActivity;
import com.prileno.daygo.onbo.entity.DataModel;
import com.prileno.daygo.onbo.view.ProgressWebView;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ArticleDetailActivity extends AdActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener((v)->onBackClick(v));
        // init expects a "model" extra, which start supplies.
        DataModel model = (DataModel)getIntent().getSerializableExtra("model");
        topBar.setTitle(model.getTitle());
        loadContent(model.getContent());
        ViewGroup bannerParent = findViewById(R.id.bannerView2);
        // showBannerAdWithInterval comes from AdActivity; it gets the bound banner view and the
        // bannerView2 container found here.
        showBannerAdWithInterval(bannerView,bannerParent);
    }

    private void onBackClick(View v) {
        finish();
    }

    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    private void loadContent(String content) {
        showLoading("加载中...");
        // Parsing runs off the UI thread; views must not be touched here, which is why the final
        // load is posted through topBar.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document document = Jsoup.parse(content);
                    ArrayList<Element> elements = document.getElementsByTag("img");
                    // The first image is dropped from the article body
                    if (!elements.isEmpty()) {
                        Element title = elements.get(0);
                        title.remove();
                    }
                    for (Element element : elements) {
                        element.removeAttr("style");
                        // Dropping inline style and setting full width with automatic height lets
                        // images scale to the web view's width.
                        element.attr("width", "100%")
                                .attr("height", "auto");
                    }
                    ArrayList<Element> links = document.getElementsByTag("a");
                    for (Element element : links) {
                        // Without href the anchors no longer act as links, so tapping them does
                        // not navigate.
                        element.removeAttr("href");
                    }
                    String result = document.toString();
                    if (result.contains("推荐")) {
                        result = result.replace("推荐", "");
                    }
                    // Everything from the first occurrence of this marker onward is dropped, e.g.
                    // a marker at index 120 keeps characters 0 to 119.
                    if (result.contains("以上就是")) {
                        int end = result.indexOf("以上就是");
                        result = result.substring(0, end);
                    }
                    String finalResult = result;
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            webView.loadDataWithBaseURL(null, finalResult, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    // On failure the exception is only printed, the loading indicator stays shown
                    // and the web view stays empty.
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
