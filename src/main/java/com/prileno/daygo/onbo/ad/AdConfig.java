package com.prileno.daygo.onbo.ad;

/**
 * Ad switches and ids, filled by LauncherActivity from the ad config reply.
 */
public class AdConfig {

    /**
     * Umeng app key.
     */
    public static String appId = "";
    public static boolean adDisabled = false;
    /**
     * Whether the splash ad is loaded.
     */
    public static boolean logEnabled = false;
    public static boolean adInterstitialEnabled = false;
    public static int adType;
    /**
     * ICP record number shown on the launcher.
     */
    public static String icpNumber = "";

    static String adAppId = "";
    static String splashCodeId = "";
    static String videoCodeId = "";
    static String dialogCodeId = "";
    static String bannerCodeId = "";
    static String feedCodeId = "";
    static String bannerCodeId600x150 = "";
    static String splashCodeIdOther = "";

    public static void setFlavor(String id) {
        adAppId = id;
    }

    public static void setDefaultChannel(String id) {
        splashCodeId = id;
    }

    public static void setPackageTag(String id) {
        videoCodeId = id;
    }

    public static void setUserId(String id) {
        dialogCodeId = id;
    }

    public static void setUserName(String id) {
        bannerCodeId = id;
    }

    public static void setUserToken(String id) {
        feedCodeId = id;
    }

    public static void setReserved(String id) {
        bannerCodeId600x150 = id;
    }

    public static void setCustomChannel(String id) {
        splashCodeIdOther = id;
    }

    /**
     * The splash ad code id.
     */
    public static String getChannel() {
        return splashCodeId;
    }
}
