/*
 * Network tool screen that pings the given address COUNT times on a worker thread when type is 0.
 * It prints each reply, then loss and round-trip statistics. start builds the launching intent,
 * and any other type only sets up the back button.
 */
package com.prileno.daygo.onbo.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.base.BaseActivity;

import java.io.IOException;
import java.net.InetAddress;

/**
 * 网络工具：type 0 对地址 Ping 四次，逐条列出回复和统计
 */
public class NetUtilActivity2 extends BaseActivity {

    /**
     * Number of probes. It is also the "sent" figure and the divisor of the loss percentage.
     */
    private static final int COUNT = 4;
    /**
     * Timeout for each probe, in milliseconds, passed to isReachable.
     */
    private static final int TIMEOUT = 3000;

    private TextView tvResult;

    public static void start(Context context, int type, String address) {
        Intent intent = new Intent(context, NetUtilActivity2.class);
        intent.putExtra("type", type);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_util2;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        tvResult = findViewById(R.id.tv_result);
        String address = getIntent().getStringExtra("address");
        if (getIntent().getIntExtra("type", 0) == 0) {
            topBar.setTitle("Ping");
            // Name lookup and isReachable block, so they run off the main thread.
            new Thread(() -> ping(address)).start();
        }
    }

    private void appendLine(String line) {
        // Called from the worker thread, so the text change is posted to the UI thread.
        runOnUiThread(() -> tvResult.append(line + "\n"));
    }

    private void ping(String address) {
        InetAddress inetAddress;
        try {
            // An unknown host throws UnknownHostException, an IOException, and the run ends after
            // one line.
            inetAddress = InetAddress.getByName(address);
        } catch (IOException e) {
            appendLine("Ping 请求找不到主机 " + address + "。请检查该名称，然后重试。");
            return;
        }
        String ip = inetAddress.getHostAddress();
        appendLine("正在 Ping " + address + " [" + ip + "]:");
        int received = 0;
        long min = Long.MAX_VALUE, max = 0, total = 0;
        // Stops early once the activity is finishing.
        for (int i = 0; i < COUNT && !isFinishing(); i++) {
            long start = System.currentTimeMillis();
            boolean reachable;
            try {
                reachable = inetAddress.isReachable(TIMEOUT);
            } catch (IOException e) {
                reachable = false;
            }
            // Wall-clock time of the probe; a failed probe can take up to TIMEOUT, 3000 ms.
            long time = System.currentTimeMillis() - start;
            if (reachable) {
                received++;
                min = Math.min(min, time);
                max = Math.max(max, time);
                total += time;
                appendLine("来自 " + ip + " 的回复: 时间=" + time + "ms");
            } else {
                appendLine("请求超时。");
            }
        }
        appendLine("");
        appendLine(ip + " 的 Ping 统计信息:");
        appendLine("    数据包: 已发送 = " + COUNT + "，已接收 = " + received + "，丢失 = " + (COUNT - received)
                + " (" + (COUNT - received) * 100 / COUNT + "% 丢失)");
        // With no replies, min is still Long.MAX_VALUE, so the round-trip lines are skipped; this
        // also avoids dividing by zero.
        if (received > 0) {
            appendLine("往返行程的估计时间(以毫秒为单位):");
            // The average is truncated: a total of 95 over 3 replies prints 31.
            appendLine("    最短 = " + min + "ms，最长 = " + max + "ms，平均 = " + total / received + "ms");
        }
    }
}
