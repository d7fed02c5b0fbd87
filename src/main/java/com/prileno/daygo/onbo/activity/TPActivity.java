/*
 * Casts one MediaModel from the MODEL extra to the device stored in App, and starts playback as
 * soon as the screen opens. The play and stop buttons call the device and then refresh the shown
 * name and state.
 */
package com.prileno.daygo.onbo.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.iudji.nwuui.ejj.R;
import com.melrivel.pickmedialib.model.MediaModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.App;
import com.prileno.daygo.onbo.ad.AdActivity;

import device.cast.CastDevice;

/**
 * 投屏：把 MODEL 指定的媒体投到已连接的设备上，TYPE 1 图片，2 视频，3 音频
 */
public class TPActivity extends AdActivity {

    private TextView tv_state;
    private CastDevice device;
    private MediaModel model;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tp;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("投屏");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        tv_state = findViewById(R.id.tv_state);
        model = (MediaModel) getIntent().getSerializableExtra("MODEL");
        // Without a TYPE extra, the media is played as type 1.
        type = getIntent().getIntExtra("TYPE", 1);
        device = App.getInstance().castDevice;
        // Returning here keeps the listeners and play() from using a null device or model.
        if (device == null || model == null) {
            ToastUtils.showShort("请先连接设备");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_name)).setText(model.getName());
        findViewById(R.id.btn_play).setOnClickListener(v -> play());
        findViewById(R.id.btn_stop).setOnClickListener(v -> {
            device.stop();
            showState();
        });
        play();
    }

    private void play() {
        device.play(model.getPath(), type);
        showState();
    }

    private void showState() {
        // Read after each play or stop, so the text shows the device's state right after the call.
        tv_state.setText(device.getName() + "\n" + device.getState());
    }
}
