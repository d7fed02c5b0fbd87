/*
 * Base for screens that show ads. It wraps interstitial and banner loading through the ad SDK
 * manager and follows the AdConfig switches. AdFragment reuses the two static loaders, so activity
 * and fragment pages share one flow. onAdFinished is the continuation that subclasses override,
 * and showAdOrContinue passes it as the interstitial's next step.
 */
package com.prileno.daygo.onbo.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.prileno.daygo.onbo.base.BaseActivity;

/**
 * Screens with ads: an interstitial before a guarded action, and a banner.
 */
public abstract class AdActivity extends BaseActivity {

    public static long lastAdShowTime;
    public static long lastAdCloseTime;
    /**
     * Set by LauncherActivity on each cold start; MainActivity shows one interstitial for it.
     */
    public static boolean showAdOnLaunch;

    /**
     * Runs after the interstitial closes, or at once when there is none.
     */
    protected void onAdFinished() {
    }

    public void showAdOrContinue() {
        // With ads off, onAdFinished runs at once on the calling thread.
        loadInterstitialAd(this, this::onAdFinished);
    }

    /**
     * All four banner entry points call loadBannerAd. They differ only in whether a parent is
     * passed to be hidden along with the container.
     */
    public void showBannerAdWithInterval(ViewGroup container, ViewGroup parent) {
        loadBannerAd(this, container, parent);
    }

    public void loadBanner(FrameLayout container, ViewGroup parent) {
        loadBannerAd(this, container, parent);
    }

    public void showBannerAdOnce(FrameLayout container) {
        loadBannerAd(this, container, null);
    }

    public void showAdWithInterval(FrameLayout container) {
        loadBannerAd(this, container, null);
    }

    static void loadInterstitialAd(Activity activity, Runnable next) {
        // adDisabled overrides the interstitial switch: either one being off skips the load.
        if (AdConfig.adDisabled || !AdConfig.adInterstitialEnabled) {
            next.run();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.videoCodeId)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidthDp(activity),
                        ScreenUtils.px2dp(activity, ScreenUtils.getScreenHeight(activity)))
                .setAdCount(1)
                .build();
        AdSdkManager.get().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // runOnUiThread runs next directly when already on the UI thread, and posts it
                // otherwise.
                activity.runOnUiThread(next);
            }
        });
    }

    /**
     * Loads a banner into container; without ads or without a fill the container and its parent
     * are hidden.
     */
    static void loadBannerAd(Activity activity, ViewGroup container, ViewGroup parent) {
        // A screen without a banner slot passes null and gets nothing.
        if (container == null) {
            return;
        }
        if (AdConfig.adDisabled) {
            hideBanner(container, parent);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.bannerCodeId)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidthDp(activity), 0)
                .setAdCount(1)
                .build();
        AdSdkManager.get().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Posting through the container moves the hiding onto the UI thread.
                container.post(() -> hideBanner(container, parent));
            }
        });
    }

    private static void hideBanner(ViewGroup container, ViewGroup parent) {
        container.setVisibility(View.GONE);
        if (parent != null) {
            parent.setVisibility(View.GONE);
        }
    }
}
