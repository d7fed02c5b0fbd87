// Stand-in for the Pangle ad loader (com.bytedance.sdk.openadsdk.TTAdNative): every load answers
// that no ad is to be had.
package com.bytedance.sdk.openadsdk;

public final class TTAdNative {

    static final int NO_FILL = 20001;

    TTAdNative() {
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
    }

    /**
     * Fails at once and ignores the timeout; the real Pangle loader requests an ad from its
     * servers.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        listener.onSplashLoadFail(new CSJAdError(NO_FILL, noFill(slot)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        listener.onError(NO_FILL, noFill(slot));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onError(NO_FILL, noFill(slot));
    }

    private static String noFill(AdSlot slot) {
        return "no ad for code id " + slot.codeId;
    }
}
