/*
 * Works on an integer brightness scale that tops out at getMaxBrightness. setBrightness changes
 * only the given activity's window, while getScreenBrightness reads the system-wide setting. The
 * maximum comes from a platform config resource and defaults to 255.
 */
package com.prileno.daygo.onbo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 亮度工具：当前窗口亮度、系统亮度与最大亮度
 */
public class BrightnessUtils {

    /**
     * 设置当前窗口亮度，value 取 0 到最大亮度
     */
    public static void setBrightness(int value, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Clamps value into 0..max, then divides to get the window's 0.0 to 1.0 scale. With a
        // maximum of 255, a value of 128 gives about 0.50 and 300 gives 1.0.
        params.screenBrightness = Math.max(0, Math.min(value, getMaxBrightness(activity))) / (float) getMaxBrightness(activity);
        activity.getWindow().setAttributes(params);
    }

    /**
     * 系统亮度设置值
     */
    public static int getScreenBrightness(Context context) {
        // When the setting is missing, returns half the maximum: 127 when the maximum is 255.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, getMaxBrightness(context) / 2);
    }

    /**
     * 系统亮度的最大值，系统未给出时为 255
     */
    public static int getMaxBrightness(Context context) {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
        if (id != 0) {
            try {
                return system.getInteger(id);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return 255;
    }
}
