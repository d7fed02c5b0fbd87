/*
 * Popup that records microphone audio to an AAC .m4a file. One button toggles the state: a null
 * recorder means idle, so the first tap calls start and the next calls stop. While recording,
 * ticker reposts itself every second to show the time elapsed since startTime. stop releases the
 * recorder, has the media scanner index the file, posts a RecordEvent and closes the dialog;
 * closing by any route runs release through onDetachedFromWindow.
 */
package com.prileno.daygo.onbo.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.SystemClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.iudji.nwuui.ejj.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.melrivel.pickmedialib.utils.MediaUtils;
import com.prileno.daygo.onbo.entity.RecordEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 录音弹窗：开始录音，停止后把文件保存到共享的 Music 目录并加入媒体库，并发出 RecordEvent
 */
public class RecordDialog extends CenterPopupView {

    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private TextView tv_time;
    private TextView btn_record;

    /**
     * elapsedRealtime only moves forward, so the shown time ignores wall-clock changes; the ticker
     * keeps running until release removes it.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tv_time.setText(MediaUtils.formatDuration(SystemClock.elapsedRealtime() - startTime));
            postDelayed(this, 1000);
        }
    };

    public RecordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_record;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_time = findViewById(R.id.tv_time);
        btn_record = findViewById(R.id.btn_record);
        btn_record.setOnClickListener(v -> {
            if (recorder == null) {
                start();
            } else {
                stop();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    private void start() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        dir.mkdirs();
        // The name carries a timestamp at one-second resolution, so two recordings started within
        // the same second get the same file name.
        file = new File(dir, "录音" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".m4a");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs the source, then the output format, then the encoder and output
            // file, all before prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        btn_record.setText("停止并保存");
        post(ticker);
    }

    private void stop() {
        // The duration is taken before release, so it reflects the moment stop was tapped.
        String duration = MediaUtils.formatDuration(SystemClock.elapsedRealtime() - startTime);
        release();
        // Scanning makes the new file visible to media queries; with a null callback the result is
        // not waited for.
        MediaScannerConnection.scanFile(getContext(), new String[]{file.getAbsolutePath()}, null, null);
        EventBus.getDefault().post(new RecordEvent(file.getAbsolutePath(), file.getName(), duration));
        dismiss();
    }

    /**
     * After the first call recorder is null, so a later call from onDetachedFromWindow only
     * removes the ticker again.
     */
    private void release() {
        removeCallbacks(ticker);
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 录音中被关闭时也释放录音机
        release();
        super.onDetachedFromWindow();
    }
}
