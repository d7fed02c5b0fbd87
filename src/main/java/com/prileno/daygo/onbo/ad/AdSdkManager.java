/*
 * Starts the ad SDK with the app id from AdConfig and hands out its manager.
 */
package com.prileno.daygo.onbo.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.prileno.daygo.onbo.App;

public class AdSdkManager {

    public static void init(TTAdSdk.Callback callback) {
        // adAppId is read at call time, so AdConfig.setFlavor must run first; App.getContext needs
        // App.onCreate to have run.
        TTAdConfig config = new TTAdConfig.Builder().appId(AdConfig.adAppId).build();
        TTAdSdk.init(App.getContext(), config, callback);
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
