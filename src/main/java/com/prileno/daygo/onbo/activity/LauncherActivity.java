/*
 * Runs the launch screen. It asks the server for ad ids and switches for this package and channel,
 * and writes them into the shared static AdConfig. It then starts Umeng and the ad SDK, and either
 * shows a splash ad or goes straight to MainActivity. Control runs init → loadAdConfig (with
 * retries) → showSplashDelayed → initAds after 500 ms → loadSplashAd or startMainActivity. The
 * splash close, load-failure and render-failure callbacks and each fallback end in
 * startMainActivity. AdConfig.adDisabled can be set by the config, by a missing splash id or by a
 * failed SDK init, and initAds checks it.
 */
package com.prileno.daygo.onbo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.iudji.nwuui.ejj.R;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.prileno.daygo.onbo.App;
import com.prileno.daygo.onbo.MainActivity;
import com.prileno.daygo.onbo.ad.AdActivity;
import com.prileno.daygo.onbo.ad.AdConfig;
import com.prileno.daygo.onbo.ad.AdSdkManager;
import com.prileno.daygo.onbo.ad.ScreenUtils;
import com.prileno.daygo.onbo.base.BaseActivity;
import com.prileno.daygo.onbo.entity.AdConfigModel;

import e.a.a.g.a;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * 启动页：拉取广告配置并展示开屏广告
 */
public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.tvRecordNumber)
    TextView tvRecordNumber;
    /**
     * Counts config requests. onError retries while this is 2 or less, so starting at 1 allows at
     * most three requests before moving on.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, 0);// 去掉切换动画
    }

    @Override
    protected void init() {
        // When the launch intent only brings an existing task to the front, this screen closes at
        // once instead of loading the config and showing another splash.
        if (((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
            finish();
            return;
        }

        // Resets the AdActivity timing statics and sets showAdOnLaunch before the config request,
        // so values left from earlier in the same process do not carry over.
        AdActivity.lastAdCloseTime = 0;
        AdActivity.lastAdShowTime = 0;
        AdActivity.showAdOnLaunch = true;
        loadAdConfig();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        this.finish();// 防止按返回键会回到这个界面来！
    }

    private void initUmeng() {
        // AdConfig.appId may already hold the server's Umeng id, because loadAdConfig runs before
        // this.
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAds() {//初始化广告SDK
        // By this point adDisabled combines the channel switch, closeAd and the missing-splash-id
        // check. When it is set, no SDK is started and the main screen opens directly.
        if (!AdConfig.adDisabled) {
            initUmeng();

            Log.i("广告TAG", "开始初始化");
            AdSdkManager.init(new TTAdSdk.Callback() {
                @Override
                public void success() {//成功回调
                    Log.i("广告TAG", "初始化成功");
                    // logEnabled is true when the config's isShowSplashAd is not 1, and only then
                    // is a splash requested; otherwise the main screen opens on the UI thread.
                    if (AdConfig.logEnabled) {
                        loadSplashAd();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startMainActivity();
                            }
                        });
                    }
                }

                @Override
                public void fail(int code, String msg) {//失败回调
                    Log.i("广告TAG", "初始化失败");
                    // Marks ads disabled in the shared AdConfig, where any later reader of the
                    // flag sees it, before opening the main screen.
                    AdConfig.adDisabled = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startMainActivity();
                        }
                    });
                }
            });
        } else {
            startMainActivity();
        }
    }

    //加载开屏广告
    private void loadSplashAd() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        // Screen pixel sizes go to the image slot, while the express slot gets dp values: the
        // width in dp and the same pixel height converted.
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        float expressWidth = ScreenUtils.getScreenWidthDp(this);
        float expressHeight = ScreenUtils.px2dp(this, height);
        // 创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getChannel())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(width, height)
                .build();


        TTAdNative ttAdNative = AdSdkManager.get().createAdNative(this);
        //加载开屏广告
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {//广告成功渲染回调
                if (csjSplashAd == null) {
                    return;
                }
                //获取SplashView
                mSplashContainer.setVisibility(View.VISIBLE);
                // The ad draws into the container made visible above; the close listener set next
                // is what moves on to MainActivity.
                csjSplashAd.showSplashView(mSplashContainer);//添加内容
                //设置SplashView的交互监听器
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {//广告关闭回调
                        // Closing the ad, whatever the closeType, is the normal way out to the
                        // main screen.
                        startMainActivity();
                    }
                });
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {//广告加载失败回调
                // A load failure, like a render failure below, falls back to the main screen so
                // the launcher does not stay open.
                startMainActivity();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {//广告渲染失败回调
                startMainActivity();
            }
        }, 3500);//单位ms
    }

    private void loadAdConfig() {
        // Posts the package name, built from a fixed prefix plus the channel string. RxLife.toMain
        // delivers the AdConfigModel reply on the main thread, tied to this activity's lifecycle.
        RxHttpFormParam request = RxHttp.postForm("api/queryAdIdByPackage");
        request.add("packageName", "com.iudji.nwuui.ejj." + App.getInstance().getString(R.string.channel));

        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new a<AdConfigModel>() {
            @Override
            public void e(AdConfigModel result) {
                // Only a success code with status 1 updates the ids. Otherwise just closeAd is
                // applied, and the other AdConfig values keep what they held.
                if (result.getCode() == AdConfigModel.SUCCESSCODE && 1 == result.getStatus()) {//加载成功去更新配置信息

                    AdConfig.setFlavor(result.getAdAppId());//应用id
                    AdConfig.setDefaultChannel(result.getSplashCodeId());
                    AdConfig.setPackageTag(result.getVideoCodeId());
                    AdConfig.setUserId(result.getDialogCodeId());
                    AdConfig.setUserName(result.getBannerCodeId());
                    AdConfig.setUserToken(result.getFeedCodeId());
                    AdConfig.setReserved(result.getBannerCodeId_600x150());
                    AdConfig.setCustomChannel(result.getSplashCodeId_other());

                    // Only the field for this build's channel is read. Ads turn off when it equals
                    // "1.4" ignoring case, and a channel not listed leaves adDisabled as it was.
                    switch (App.getInstance().getString(R.string.channel)) {
                        case "huawei":
                            AdConfig.adDisabled = "1.4".equalsIgnoreCase(result.getHuawei());
                            break;
                        case "xiaomi":
                            AdConfig.adDisabled = "1.4".equalsIgnoreCase(result.getXiaomi());
                            break;
                        case "vivo":
                            AdConfig.adDisabled = "1.4".equalsIgnoreCase(result.getVivo());
                            break;
                        case "oppo":
                            AdConfig.adDisabled = "1.4".equalsIgnoreCase(result.getOppo());
                            break;
                        case "honor":
                            AdConfig.adDisabled = "1.4".equalsIgnoreCase(result.getHonor());
                            break;
                        case "baidu":
                            AdConfig.adDisabled = "1.4".equalsIgnoreCase(result.getBaidu());
                            break;
                        case "tecent":
                            AdConfig.adDisabled = "1.4".equalsIgnoreCase(result.getTencent());
                            break;
                        case "three":
                            AdConfig.adDisabled = "1.4".equalsIgnoreCase(result.getThree());
                            break;
                    }

                    // A closeAd of 1 overrides the channel result; it can turn ads off but never
                    // back on.
                    if (result.getCloseAd() == 1) {//关闭广告
                        AdConfig.adDisabled = true;
                    }
                    AdConfig.adType = result.getVacation();
                    AdConfig.adType = result.getAdMode();
                    // Both flags are inverted: a server value of 1 turns the feature off, and any
                    // other value, 0 included, leaves it on.
                    AdConfig.logEnabled = result.getIsShowSplashAd() != 1;
                    AdConfig.adInterstitialEnabled = result.getIsShowVideoAd() != 1;

                    // A Umeng id that is null or five characters or fewer is ignored, and the
                    // existing appId stays.
                    if (result.getUmengId() != null && result.getUmengId().length() > 5) {
                        AdConfig.appId = result.getUmengId();//设置友盟
                    }
                    if (!TextUtils.isEmpty(result.getRecordNumber())) {
                        AdConfig.icpNumber = result.getRecordNumber();//备案号码
                    }
                } else {
                    AdConfig.adDisabled = 1 == result.getCloseAd();//是否关闭广告
                }


                // Reached on both branches, so a reply with a failure code still goes on to the ad
                // step.
                showSplashDelayed();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Starting from 1, the first error makes it 2 and retries, and the second makes it
                // 3 and retries. The third error sees 3 > 2 and moves on with whatever AdConfig
                // holds.
                if (retryCount > 2) {
                    showSplashDelayed();
                } else {
                    retryCount++;
                    loadAdConfig();
                }
            }
        });
    }

    private void showSplashDelayed() {
        if (!TextUtils.isEmpty(AdConfig.icpNumber)) {
            tvRecordNumber.setText(AdConfig.icpNumber);
        }
        // Without a splash code id no splash can be requested, so ads are turned off and initAds
        // opens MainActivity directly.
        if (TextUtils.isEmpty(AdConfig.getChannel())) {//检测开屏广告的id是否存在
            AdConfig.adDisabled = true;//设置关闭广告
        }

        // The Handler uses the calling thread's looper, which is the main thread here, and initAds
        // runs 500 ms later.
        new Handler().postDelayed(() -> initAds(), 500);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features are requested before super.onCreate, because requestWindowFeature fails
        // once a content view has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
        super.onCreate(savedInstanceState);
    }
}
