/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by an int extra. It
 * posts a form to api/getPolicyInfo, and on a success code it loads the returned page path under a
 * fixed host. On any other code or on an error it loads a bundled asset page instead. After each
 * page finishes loading, two JavaScript calls pass the company name and the app name into the
 * page.
 */
package com.prileno.daygo.onbo.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.prileno.daygo.onbo.base.BaseActivity;
import com.prileno.daygo.onbo.entity.ChannelIdConfig;
import com.prileno.daygo.onbo.entity.PolicyInfoModel;
import com.prileno.daygo.onbo.entity.PolicyModel;

import e.a.a.g.a;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    /**
     * Callers pass 0 for the privacy policy. Any other value opens the user agreement.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        // A missing extra defaults to 0, which shows the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        WebSettings settings = webView.getSettings();
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to reach
        // the page's functions.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The names are placed inside single quotes in the script text, and the returned
                // values are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        // Only 0 selects the policy. For example, type 1 and type -1 both load the agreement.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }


    private void onBackClick(View view) {
        finish();
    }


    private void loadPrivacyPolicy() {
        // The loading indicator is cleared in onComplete and in onError, so the request has to end
        // through one of those.
        showLoading("加载中...");

        RxHttpFormParam params = RxHttp.postForm("api/getPolicyInfo");
        // Both loaders post to the same endpoint and differ only in the umengid value; the
        // agreement's value ends in .UserRule.
        params.add("umengid", "YOUR_APP_ID");
        params.add("channelId", ChannelIdConfig.getValue());

        // RxLife.toMain ties the request to this activity and delivers the result on the main
        // thread, where the WebView may be touched.
        params.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new a<PolicyInfoModel>() {
            @Override
            public void e(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                // A success code loads the page path from the response under the fixed host. Any
                // other code falls back to the bundled policy page.
                if (policyInfoModel.getCode() == PolicyModel.SUCCESSCODE) {
                    webView.loadUrl("http://203.0.113.10/m/" + policyInfoModel.getObj().getPageUrl());

                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                hideLoading();
                // A failed request also falls back to the bundled copy, so the screen still shows
                // a policy.
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        });


    }

    /**
     * Mirrors loadPrivacyPolicy, using the agreement's id and the bundled user_agreement.html as
     * the fallback.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");

        RxHttpFormParam params = RxHttp.postForm("api/getPolicyInfo");
        params.add("umengid", "YOUR_APP_ID.UserRule");
        params.add("channelId", ChannelIdConfig.getValue());


        params.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new a<PolicyInfoModel>() {
            @Override
            public void e(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                if (policyInfoModel.getCode() == PolicyModel.SUCCESSCODE) {
                    webView.loadUrl("http://203.0.113.10/m/" + policyInfoModel.getObj().getPageUrl());

                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                hideLoading();
                webView.loadUrl("file:///android_asset/user_agreement.html");

            }
        });

    }

}
