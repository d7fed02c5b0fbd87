/*
 * Runs the device vibrator in a repeating pattern. One button starts and stops it, and two rows of
 * three choices tune it. A pattern pairs onDuration, the wait, with offDuration, the buzz length.
 * vibrate() acts only while vibrating is true, so picking a choice while stopped just stores the
 * value for the next start. The vibrator is cancelled on stop and when the screen is destroyed.
 */
package com.prileno.daygo.onbo.activity;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.ad.AdActivity;

//手机震动器
public class PhonevibrationActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.pl1)
    TextView pl1;
    @BindView(R.id.pl2)
    TextView pl2;
    @BindView(R.id.pl3)
    TextView pl3;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.qd1)
    TextView qd1;
    @BindView(R.id.qd2)
    TextView qd2;
    @BindView(R.id.qd3)
    TextView qd3;
    @BindView(R.id.start)
    TextView start;

    private Vibrator vibrator; // 声明一个振动器对象
    int onDuration = 3000; // 每次震动前的等待时间（ms）
    int offDuration = 100;  // 每次震动的持续时间（ms）
    /**
     * True while the pattern should run. The start button toggles it and vibrate() checks it.
     */
    private boolean vibrating = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phonevibration;
    }

    @Override
    protected void init() {
        // 初始化 Vibrator
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("手机震动器");

        showBannerAdWithInterval((ViewGroup) findViewById(R.id.bannerView), (ViewGroup) findViewById(R.id.bannerView2));
    }

    /**
     * Clears the highlight on all three wait choices so that only the one picked next shows as
     * selected.
     */
    private void resetPulseButtons() {
        pl1.setBackgroundResource(R.mipmap.vib_uselect);
        pl2.setBackgroundResource(R.mipmap.vib_uselect);
        pl3.setBackgroundResource(R.mipmap.vib_uselect);
    }

    private void resetIntensityButtons() {
        qd1.setBackgroundResource(R.mipmap.vib_uselect);
        qd2.setBackgroundResource(R.mipmap.vib_uselect);
        qd3.setBackgroundResource(R.mipmap.vib_uselect);
    }

    private void vibrate() {
        // Example: pl2 then qd2 gives {500, 400}, a 500 ms wait followed by a 400 ms buzz, so one
        // cycle takes 900 ms.
        long[] pattern = {onDuration, offDuration}; // 设置震动模式
        if (vibrating) {
            // Repeat index 0 loops the whole pattern until cancel is called. A new call replaces
            // the running vibration, which is how a new choice takes effect straight away.
            vibrator.vibrate(pattern, 0); // 持续震动
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start:
                // The flag is flipped first so that vibrate() sees the new state. On the stop
                // branch the running pattern is cancelled and the label goes back.
                vibrating = !vibrating;
                if (vibrating) {
                    vibrate();
                    start.setText("停止震动");

                } else {
                    vibrator.cancel();
                    start.setText("开始震动");
                }
                break;
            case R.id.pl1:
                // Each pulse choice sets the wait before a buzz (1000, 500 or 100 ms), highlights
                // its own button and restarts the pattern if it is running.
                resetPulseButtons();
                onDuration = 1000;
                pl1.setBackgroundResource(R.mipmap.vib_select);
                vibrate();
                break;

            case R.id.pl2:
                onDuration = 500;
                resetPulseButtons();
                pl2.setBackgroundResource(R.mipmap.vib_select);
                vibrate();
                break;

            case R.id.pl3:
                onDuration = 100;
                resetPulseButtons();
                pl3.setBackgroundResource(R.mipmap.vib_select);
                vibrate();
                break;


            case R.id.qd1:
                // Each strength choice sets the buzz length (200, 400 or 1000 ms) in the same way.
                offDuration = 200;
                resetIntensityButtons();
                qd1.setBackgroundResource(R.mipmap.vib_select);
                vibrate();
                break;

            case R.id.qd2:
                offDuration = 400;
                resetIntensityButtons();
                qd2.setBackgroundResource(R.mipmap.vib_select);
                vibrate();
                break;

            case R.id.qd3:
                offDuration = 1000;
                resetIntensityButtons();
                qd3.setBackgroundResource(R.mipmap.vib_select);
                vibrate();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running pattern so that the buzzing does not outlast the screen.
        vibrator.cancel(); // 关闭振动器
    }
}
