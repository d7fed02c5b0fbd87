/*
 * Shows battery details and the time since boot on a screen with a banner and a back button. While
 * resumed, a receiver for ACTION_BATTERY_CHANGED fills in level, scale, voltage, temperature,
 * technology, status, health and plug type. A Ticker thread posts a message every second that
 * tickHandler turns into a new uptime text. onResume registers the receiver and starts the ticker,
 * and onPause undoes both, so the two must stay paired. formatRuntime builds the HH:MM:SS text for
 * both the receiver and the handler.
 */
package com.prileno.daygo.onbo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.ad.AdActivity;

public class GetBatteryInfo extends AdActivity {

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.status_BatteryInfo)
    TextView statusBatteryInfo;
    @BindView(R.id.plugged_BatteryInfo)
    TextView pluggedBatteryInfo;
    @BindView(R.id.level_BatteryInfo)
    TextView levelBatteryInfo;
    @BindView(R.id.scale_BatteryInfo)
    TextView scaleBatteryInfo;
    @BindView(R.id.voltage_BatteryInfo)
    TextView voltageBatteryInfo;
    @BindView(R.id.temperature_BatteryInfo)
    TextView temperatureBatteryInfo;
    @BindView(R.id.technology_BatteryInfo)
    TextView technologyBatteryInfo;
    @BindView(R.id.health_BatteryInfo)
    TextView healthBatteryInfo;
    @BindView(R.id.runtime_BatteryInfo)
    TextView runtimeBatteryInfo;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Static, so it is shared by every instance; Ticker loops while it is true and stopTicker
     * clears it.
     */
    private static boolean tickerRunning;
    /**
     * The battery broadcast is sticky, so registering delivers the current state at once and the
     * views fill without waiting for a change.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {

                // A missing extra reads as 0, which matches no status or health case below and
                // falls to the cleared plug text.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);

                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

                levelBatteryInfo.setText(level + "%");

                // Scale is the maximum level value, also shown with a percent sign.
                scaleBatteryInfo.setText(scale + "%");

                voltageBatteryInfo.setText(voltage + "mV");

                // Float division keeps the tenth: a raw value of 253 shows as 25.3℃.
                temperatureBatteryInfo.setText(temperature / 10f + "℃"); //10倍

                // Concatenation turns a null technology into the text "null" instead of throwing.
                technologyBatteryInfo.setText(technology + "");

                // Uptime is set here too, so it shows before the first tick arrives.
                runtimeBatteryInfo.setText(formatRuntime(SystemClock.elapsedRealtime()));

                // A status outside these five cases leaves the previous text in place.
                switch (status) {

                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_UNKNOWN));
                        break;

                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_CHARGING));

                        break;

                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_DISCHARGING));

                        break;

                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_NOT_CHARGING));

                        break;

                    case BatteryManager.BATTERY_STATUS_FULL:
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_FULL));

                        break;
                }

                // Health codes not listed here leave the previous text unchanged.
                switch (health) {

                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:

                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_UNKOWN));

                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:

                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_GOOD));

                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:

                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_OVERHEAT));

                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:

                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_DEAD));

                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:

                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_VOLTAGE));

                        break;
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:

                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_UNSPECIFIED_FAILURE));

                        break;

                }

                // Only AC and USB get a label; any other source and the unplugged value 0 clear
                // the text.
                switch (plugged) {

                    case BatteryManager.BATTERY_PLUGGED_AC:

                        pluggedBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_plugged_AC));

                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:

                        pluggedBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_plugged_USB));

                        break;
                    default:
                        pluggedBatteryInfo.setText("");
                        break;
                }

            }

        }
    };

    /**
     * Built with the thread that creates the activity, so handleMessage runs on the main thread
     * and may touch views; only what == 1 updates the uptime.
     */
    Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                runtimeBatteryInfo.setText(formatRuntime(SystemClock.elapsedRealtime()));
            }

            super.handleMessage(msg);
        }
    };

    private void initPlaceholder() {
    }

    /**
     * Sleeps a second, then posts a tick, for as long as tickerRunning holds; an interrupt during
     * the sleep is logged and still posts one tick before the flag is checked again.
     */
    class Ticker extends Thread {
        @Override
        public void run() {
            while (tickerRunning) {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Message message = new Message();
                message.what = 1;
                tickHandler.sendMessage(message);

            }
        }

    }

    private Ticker ticker;

    /**
     * Splits whole seconds into hours, minutes and seconds, padding values below 10 with a zero:
     * 3725000 ms is 3725 s, which gives 01:02:05. Hours do not wrap at 24 and pass two digits
     * after 99.
     */
    private String formatRuntime(long milli) {

        int seconds = (int) (milli / 1000);

        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 3600 % 60;

        String hourst = hours < 10 ? "0" + String.valueOf(hours) : String.valueOf(hours);
        String minutest = minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes);
        String secondst = secs < 10 ? "0" + String.valueOf(secs) : String.valueOf(secs);

        return hourst + ":" + minutest + ":" + secondst;
    }

    /**
     * Opens this screen from the given context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, GetBatteryInfo.class);
        context.startActivity(intent);
    }


    /**
     * Starts a thread only when none is held, so a second call with the current ticker does
     * nothing.
     */
    private void startTicker(Thread temp) {
        if (null == temp){
            tickerRunning = true;
            ticker = new Ticker();
            ticker.start();
        }
    }

    /**
     * The interrupt wakes the sleeping thread, and clearing the flag ends its loop; dropping the
     * field lets startTicker create a new one on resume.
     */
    private void stopTicker(Thread temp) {
        if (null != temp){
            temp.interrupt();
            tickerRunning = false;
            ticker = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery;
    }

    @Override
    protected void init() {
        loadBanner(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
        initPlaceholder();
        topbar.setTitle("电池信息");
        topbar.addLeftBackImageButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    protected void onPause() {
        // Stops the ticks before unregistering, so no updates run while paused.
        stopTicker(ticker);
        unregisterReceiver(batteryReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Registered here and unregistered in onPause, so the receiver is only active while the
        // screen is visible.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, intentFilter);
        startTicker(ticker);

        super.onResume();
    }
}
