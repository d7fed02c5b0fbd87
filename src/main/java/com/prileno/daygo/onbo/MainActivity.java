/*
 * Main screen with four bottom tabs, each a fragment tagged "tab0" to "tab3" inside fl_content.
 * init wires the tab texts, shows the first tab and, when LauncherActivity has armed it, shows one
 * interstitial. connectDevice lists discovered cast devices in a dialog and stores the chosen one
 * in App, where TPActivity reads it.
 */
package com.prileno.daygo.onbo;

import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.prileno.daygo.onbo.ad.AdActivity;
import com.prileno.daygo.onbo.fragment.ArticleFragment;
import com.prileno.daygo.onbo.fragment.HomeFragment;
import com.prileno.daygo.onbo.fragment.InterFragment;
import com.prileno.daygo.onbo.fragment.ToolsFragment;

import java.util.List;

import device.cast.CastDevice;

/**
 * 主页：底部四个标签切换 InterFragment、HomeFragment、ArticleFragment 和 ToolsFragment
 */
public class MainActivity extends AdActivity {

    /**
     * Tab i maps to fragment tag "tab" + i and to createTab(i); the two arrays must stay the same
     * length.
     */
    private static final int[] TAB_IDS = {R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4};
    private final TextView[] tabs = new TextView[TAB_IDS.length];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            tabs[i] = findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        // After recreation the fragment manager restores the tagged fragments, so this shows tab 0
        // and hides the restored others instead of adding copies.
        showTab(0);
        // One interstitial per cold start, armed by LauncherActivity.
        if (showAdOnLaunch) {
            // Cleared before showing, so a later init in the same process, for example after
            // rotation, shows no second ad.
            showAdOnLaunch = false;
            showAdOrContinue();
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new InterFragment();
            case 1:
                return new HomeFragment();
            case 2:
                return new ArticleFragment();
            default:
                // Index 3 and any out-of-range index give ToolsFragment.
                return new ToolsFragment();
        }
    }

    // Pages are added on first use and then only shown or hidden, so each keeps its state.
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_content, createTab(i), "tab" + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            // The selected tab's text turns blue and the others turn gray.
            tabs[i].setTextColor(i == index ? Color.parseColor("#1E88E5") : Color.GRAY);
        }
        transaction.commit();
    }

    /**
     * Lists the cast devices found; the chosen one is kept by App for the casting screens.
     */
    public void connectDevice() {
        // Discovery runs on the calling thread. An empty list shows a toast and no dialog.
        List<CastDevice> devices = CastDevice.discover();
        if (devices.isEmpty()) {
            Toast.makeText(mContext, "未发现可连接的设备", Toast.LENGTH_SHORT).show();
            return;
        }
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(mContext);
        builder.setTitle("选择投屏设备");
        for (CastDevice device : devices) {
            // Each item's listener captures its own device, so the device stored is the row that
            // was tapped.
            builder.addItem(device.getName(), (dialog, which) -> {
                App.getInstance().castDevice = device;
                App.getInstance().deviceConnected = true;
                Toast.makeText(mContext, "已连接：" + device.getName(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            });
        }
        builder.show();
    }
}
