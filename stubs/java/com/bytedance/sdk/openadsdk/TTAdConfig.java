// Stand-in for the Pangle SDK settings (com.bytedance.sdk.openadsdk.TTAdConfig); the stand-in SDK
// needs none of them.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    private TTAdConfig() {
    }

    public static final class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
