/*
 * Runs a download speed test and shows it on a rotating gauge. A click flips testing and calls
 * showAdOrContinue, and onAdFinished then either starts a DownloadThread and a SpeedMonitorThread
 * or interrupts them. The download thread streams a fixed remote file and keeps a running byte
 * count and speed in the shared test_info. The monitor samples test_info once a second and sends
 * code 291 messages to messageHandler, which updates the text fields and rotates the needle. Codes
 * 256, 257 and 258 report completion, connection failure and interrupted reads.
 */
package com.prileno.daygo.onbo.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.ad.AdActivity;
import com.prileno.daygo.onbo.entity.Info;
import com.prileno.daygo.onbo.entity.SpeedInfo;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

public class InterTestActivity extends AdActivity implements View.OnClickListener {

    @BindView(R.id.upSpeed) TextView upSpeed;
    @BindView(R.id.downSpeed) TextView downSpeed;
    @BindView(R.id.startBtn) TextView startBtn;
    @BindView(R.id.averageSpeed) TextView averageSpeed;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.index) ImageView index;
    @BindView(R.id.delaytime) TextView delayTime;

    private DownloadThread downloadThread;
    private SpeedMonitorThread speedMonitor;
    /**
     * Read by both worker threads and by the handler. It is volatile so that a stop made on the UI
     * thread is seen by the monitor loop, and so the handler can drop late 291 messages.
     */
    private volatile boolean running;
    private Info test_info;
    /**
     * Needle angle after the previous animation. The next animation starts from it, so rotations
     * chain without jumping back to 0.
     */
    private int lastAngle = 0;
    private int currentAngle;
    /**
     * Flipped in onClick before the ad step. In onAdFinished, true means a test should start and
     * false means it should stop.
     */
    private boolean testing;
    /**
     * The view of the pending click, held across the ad step. onAdFinished acts on it once and
     * then clears it.
     */
    private View clickedView;


    /**
     * Created during field initialisation on the UI thread, so messages from both worker threads
     * are handled on the UI thread, where the views can be touched.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Progress is drawn only while running. A monitor that wakes after a stop can still
            // send one 291, and this check discards it.
            if (msg.what == 291 && running) {
                SpeedInfo speedInfo = (SpeedInfo) msg.obj;
                downSpeed.setText(formatSpeed(speedInfo.getNowSpeed()));
                averageSpeed.setText(formatSpeed(speedInfo.getAveSpeed()));
                upSpeed.setText(formatUpSpeed(speedInfo.getNowSpeed()));
                int r = (int) (Math.random() * 100);
                delayTime.setText(String.valueOf(r));
                // The cast applies to getNowSpeed, so bytes per second become whole megabytes per
                // second by integer division. For example, 3,500,000 B/s gives 3, which
                // speedToAngle maps to 45 degrees.
                updateNeedle((int) speedInfo.getNowSpeed() / 1024 / 1024);
            }
            // Completion from the monitor. The button gets its start label back, but the last
            // readings stay on screen.
            if (msg.what == 256) {
                testing = false;
                startBtn.setText("开始测速");
            }
            // Any failure other than an interrupted read. The test is marked stopped, the readings
            // are zeroed and a retry tip is shown.
            if (msg.what == 257) {
                testing = false;
                startBtn.setText("开始测速");
                downSpeed.setText("0.00");
                averageSpeed.setText("0.00");
                upSpeed.setText("0.00");
                delayTime.setText("0.00");
                showTip(topBar, "网络连接失败，请重试！");
            }
            // An interrupted read only zeroes the readings. A socket read timeout is also an
            // InterruptedIOException, so it lands here rather than in 257.
            if (msg.what == 258) {
                downSpeed.setText("0.00");
                averageSpeed.setText("0.00");
                delayTime.setText("0.00");
                upSpeed.setText("0.00");
            }
        }
    };

    /**
     * Reads the file through a 1 KB buffer and discards the bytes, keeping only the count and the
     * speed in test_info.
     */
    class DownloadThread extends Thread {

        public void run() {
            try {
                URL url = new URL("https://www.apple.com/105/media/cn/iphone-x/2017/01df5b43-28e4-4848-bf20-490c34a926a7/films/feature/iphone-x-feature-cn-20170912_1280x720h.mp4");

                URLConnection conn = url.openConnection();

                conn.connect();

                // getContentLength returns -1 when the server sends no length. That makes the
                // monitor's loop condition false at its next check.
                test_info.totalByte = conn.getContentLength();

                InputStream in = new BufferedInputStream(conn.getInputStream());

                int len;
                byte[] buffer = new byte[1024];

                test_info.hadfinishByte = 0;

                long start_time = System.currentTimeMillis();
                long end_time;

                // A stop or destroy interrupts this thread. The read itself does not end on an
                // interrupt, so the flag is checked before each read.
                while (!isInterrupted() && (len = in.read(buffer)) != -1) {
                    end_time = System.currentTimeMillis();
                    test_info.hadfinishByte += len;
                    // Speed is the average since the first read. For example, 500,000 bytes after
                    // 250 ms gives 2,000 bytes per ms, and times 1000 that is 2,000,000 bytes per
                    // second. The zero check skips reads that finish within the first millisecond.
                    long cursec = end_time - start_time;
                    if (cursec != 0) {
                        test_info.speed = (test_info.hadfinishByte / cursec) * 1000;
                    }
                }
                in.close();
            } catch (Exception e) {
                // Cleared first, so the monitor loop stops and the handler ignores any further 291
                // messages.
                running = false;
                if (e instanceof InterruptedIOException) {
                    messageHandler.sendEmptyMessage(258);
                } else {
                    messageHandler.sendEmptyMessage(257);
                }
            }
        }

    }

    /**
     * Samples test_info.speed once a second and reports both that sample and the mean of all
     * samples so far. For samples of 2,000,000 and 4,000,000, the second message carries an
     * average of 3,000,000.
     */
    class SpeedMonitorThread extends Thread {
        public void run() {
            double totalSpeed = 0;
            double curtimes = 0;
            try {
                // Ends when the byte count reaches the content length or when running is cleared.
                // The 1024 placeholder set in startTest keeps this true until the download thread
                // writes the real length.
                while ((test_info.hadfinishByte < test_info.totalByte) && running) {
                    Thread.sleep(1000);
                    totalSpeed += test_info.speed;
                    curtimes += 1;
                    double ave_speed = totalSpeed / curtimes;
                    Log.e("Test", "cur_speed:" + test_info.speed + "KB/S ave_speed:" + ave_speed);
                    SpeedInfo speedInfo = new SpeedInfo();
                    speedInfo.setNowSpeed(test_info.speed);
                    speedInfo.setAveSpeed(ave_speed);
                    Message message = new Message();
                    message.obj = speedInfo;
                    message.arg2 = (int) ave_speed;
                    message.what = 291;
                    messageHandler.sendMessage(message);
                }
                // Completion is reported only when the count exactly matches the content length,
                // and only if no stop came first.
                if ((test_info.hadfinishByte == test_info.totalByte) && running) {
                    messageHandler.sendEmptyMessage(256);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Maps MB/s to a gauge angle in eight bands, each spread linearly over 30 degrees, with band
     * edges at 1, 5, 10, 20, 50, 100, 150 and 200 MB/s. For 75, the 50–100 band gives 150 + 25 ×
     * 30 / 50 = 165. Anything above 200 is pinned at 240.
     */
    private int speedToAngle(double speed) {
        if (speed >= 0 && speed <= 1) { // 0-30
            return (int) (0 + ((speed - 0) * 30 / 1));
        } else if (speed >= 1 && speed <= 5) {// 30-60
            return (int) (30 + ((speed - 1) * 30 / 4));
        } else if (speed >= 5 && speed <= 10) { // 60-90
            return (int) (60 + ((speed - 5) * 30 / 5));
        } else if (speed >= 10 && speed <= 20) { // 90-120
            return (int) (90 + ((speed - 10) * 30 / 10));
        } else if (speed >= 20 && speed <= 50) { // 120-150
            return (int) (120 + ((speed - 20) * 30 / 30));
        } else if (speed >= 50 && speed <= 100) { //150-180
            return (int) (150 + ((speed - 50) * 30 / 50));
        } else if (speed >= 100 && speed <= 150) { //180-210
            return (int) (180 + ((speed - 100) * 30 / 50));
        } else if (speed >= 150 && speed <= 200) { //210-240
            return (int) (210 + ((speed - 150) * 30 / 50));
        } else {
            return 240;
        }
    }

    /**
     * Converts bytes per second to megabytes per second with two decimals, so 2,097,152 becomes
     * 2.00.
     */
    private String formatSpeed(double speed) {
        StringBuilder builder = new StringBuilder();
        builder.append("");
        DecimalFormat df = new DecimalFormat("0.00");
        builder.append(df.format(speed / 1024 / 1024));
        return builder.toString();
    }

    private String formatUpSpeed(double speed) {
        StringBuilder builder = new StringBuilder();
        builder.append("");
        DecimalFormat df = new DecimalFormat("0.00");
        builder.append(df.format(speed / 1024 / 1024 / 10));
        return builder.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inter_test;
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Posted to the top bar so that the start or stop runs on the UI thread. Only a pending click
     * on startBtn acts, and testing, already flipped in onClick, picks the branch.
     */
    @Override
    protected void onAdFinished() {
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (clickedView != null) {
                    if (clickedView.getId() == R.id.startBtn) {
                        if (!testing) {
                            // Cleared before the interrupts, so the monitor and the handler stop
                            // acting on the old run even if a thread does not end at once.
                            running = false;
                            if (downloadThread != null) {
                                downloadThread.interrupt();
                            }
                            if (speedMonitor != null) {
                                speedMonitor.interrupt();
                            }
                            startBtn.setText("开始测速");
                            // Removing the animation drops the rotation kept by setFillAfter, so
                            // the needle image goes back to its unrotated pose. lastAngle keeps
                            // its old value until startTest resets it.
                            index.clearAnimation();
                        } else {
                            startBtn.setText("停止测速");

                            startTest();
                        }
                    }
                    clickedView = null;
                }
            }
        });
    }

    @Override
    protected void init() {
        topBar.setTitle("网络测速");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));
        test_info = new Info();
    }

    @OnClick
    @Override public void onClick(View view) {
        clickedView = view;
        // Flipped here, before the ad step. A second click while waiting flips it back, and
        // onAdFinished reads whatever value it holds at that point.
        testing = !testing;
        showAdOrContinue();
    }

    /**
     * Resets the shared counters before either thread starts, so the monitor never sees the
     * previous run's totals. Both threads are created anew on each start, because a Thread cannot
     * be started twice.
     */
    private void startTest() {
        running = true;
        lastAngle = 0;
        currentAngle = 0;
        test_info.hadfinishByte = 0;
        test_info.speed = 0;
        test_info.totalByte = 1024;
        downloadThread = new DownloadThread();
        speedMonitor = new SpeedMonitorThread();
        downloadThread.start();
        speedMonitor.start();
    }

    @Override
    public void onDestroy() {
        // Only the download thread is interrupted. The monitor exits after its current sleep
        // because running is false, and the handler drops its last message.
        super.onDestroy();
        running = false;
        if (downloadThread != null) {
            downloadThread.interrupt();
        }
    }

    /**
     * Animates from the previous angle to the new one over one second and keeps the end pose.
     * lastAngle is updated here so the next update starts where this one ends.
     */
    private void updateNeedle(int speed) {
        currentAngle = speedToAngle(speed);
        RotateAnimation mAnimation = new RotateAnimation(lastAngle, currentAngle,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画结束后保留结束状态
        mAnimation.setFillAfter(true);
        //设置动画播放时间
        mAnimation.setDuration(1000);
        lastAngle = currentAngle;
        index.startAnimation(mAnimation);
    }
}
