/*
 * Lets the user set screen brightness with a seek bar. init fills the label and bar from
 * BrightnessUtils and switches the system out of automatic mode. Each bar change updates the
 * label, calls BrightnessUtils.setBrightness and writes the system brightness setting. Views are
 * reached through findCachedView, which remembers findViewById results by id.
 */
package com.prileno.daygo.onbo.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.ad.AdActivity;
import com.prileno.daygo.onbo.utils.BrightnessUtils;

import kotlin.Pair;

import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 当前页面亮度调节
 */
public final class LightActivity extends AdActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_light;
    }

    public static final class Starter {
        private Starter() {
        }

        /**
         * A null context is ignored; the activity starts with no extras.
         */
        public final void start(Context context) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, LightActivity.class, new Pair[0]);
            }
        }
    }

    public static final Starter Companion = new Starter();
    private HashMap viewCache;

    /**
     * Looks up each id once and keeps the view in viewCache. A lookup that returns null is stored
     * as null, so that id is looked up again on every call.
     */
    public View findCachedView(int pid) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(pid);
        if (view == null) {
            view = findViewById(pid);
            viewCache.put(pid, view);
        }
        return view;
    }

    /**
     * 禁用自动亮度模式
     */
    public final void disableAutoBrightnessMode(Context context) {
        boolean brightnessMode;
        final ContentResolver contentResolver = context.getContentResolver();
        try {
            // 读取当前是否处于亮度自动模式
            brightnessMode = Settings.System.getInt(contentResolver,
                    "screen_brightness_mode") == 1;
            // 如果系统处于自动亮度模式下，修改亮度模式为手动模式
            if (brightnessMode) {
                // A mode value of 1 counts as automatic, and only then is 0 written, so a system
                // already in manual mode is left alone.
                Settings.System.putInt(contentResolver,
                        "screen_brightness_mode", 0);// 0: 手动，1：自动
            }
        } catch (Settings.SettingNotFoundException | SecurityException e) {
            // A missing mode setting, or writing system settings without the write-settings
            // permission, leaves the mode as it is.
            e.printStackTrace();
        }
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("当前页面亮度调节");
        refreshBrightnessViews();
        ((SeekBar) findCachedView(R.id.sbBrightness)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                ((TextView) findCachedView(R.id.tvCurrentBrightness)).setText("亮度值：" + i);
                // Each progress value goes both to BrightnessUtils and to the system setting;
                // refreshBrightnessViews sets the bar's range from getMaxBrightness.
                BrightnessUtils.setBrightness(i, activity);
                setScreenBrightness(activity, i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    private void setScreenBrightness(Context context, int i) {
        // Runs before the write so the system is in manual mode when the new level is stored.
        disableAutoBrightnessMode(context);
        final ContentResolver resolver = context.getContentResolver();
        // Without the write-settings permission only this window's brightness changes.
        try {
            Settings.System.putInt(resolver,
                    "screen_brightness", i);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * The max is set before the progress because SeekBar clamps progress to its current max, 100
     * by default; a brightness of 200 set first would read back as 100.
     */
    private void refreshBrightnessViews() {
        ((TextView) findCachedView(R.id.tvCurrentBrightness)).setText("亮度值：" + BrightnessUtils.getScreenBrightness(activity));
        ((SeekBar) findCachedView(R.id.sbBrightness)).setMax(BrightnessUtils.getMaxBrightness(activity));
        ((SeekBar) findCachedView(R.id.sbBrightness)).setProgress(BrightnessUtils.getScreenBrightness(activity));
        // Opening the page switches the system to manual brightness even before the bar is moved.
        disableAutoBrightnessMode(activity);
    }
}
