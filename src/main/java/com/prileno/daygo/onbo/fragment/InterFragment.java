/*
 * Hosts eight tool buttons under a banner ad and defers every tap: onClick stores the button ID
 * and requests an ad, and the action runs once onAdFinished posts dispatchPendingClick. Five
 * buttons open plain activities. The last three first check App's deviceConnected flag. Two of
 * those launch a media picker, whose result comes back to onMediaPicked, which chooses the next
 * screen by the result code set on the request.
 */
package com.prileno.daygo.onbo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pickmedialib.c.MediaPickerOptions;
import com.melrivel.pickmedialib.d.MediaPickerResult;
import com.melrivel.pickmedialib.result.contract.MediaPickerContract;
import com.prileno.daygo.onbo.App;
import com.prileno.daygo.onbo.MainActivity;
import com.prileno.daygo.onbo.activity.AudioTPActivity;
import com.prileno.daygo.onbo.activity.ImageTPActivity;
import com.prileno.daygo.onbo.activity.InterTestActivity;
import com.prileno.daygo.onbo.activity.KeyCodeActivity;
import com.prileno.daygo.onbo.activity.NotebookActivity;
import com.prileno.daygo.onbo.activity.ScaleActivity;
import com.prileno.daygo.onbo.activity.VideoTPActivity;
import com.prileno.daygo.onbo.activity.WhoisActivity;
import com.prileno.daygo.onbo.ad.AdFragment;

public class InterFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;
    private Intent intent;
    /**
     * Assigned in initViews, so it is null until that has run.
     */
    private ActivityResultLauncher<MediaPickerOptions> mediaLauncher;
    /**
     * -1 means nothing is pending; onClick sets it and the end of dispatchPendingClick clears it.
     */
    private int pendingClickId = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inter;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("首页");
        showBannerAd(fl_feed);
        // AndroidX requires result callers to be registered before the fragment reaches STARTED,
        // so this call must stay in setup code and not move into a click handler.
        mediaLauncher = registerForActivityResult(new MediaPickerContract(), result -> onMediaPicked(result));
    }

    @Override
    protected void onAdFinished() {
        fl_feed.post(() -> dispatchPendingClick());
    }

    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8})
    public void onClick(View view) {
        pendingClickId = view.getId();
        showAdOrContinue();
    }

    // Runs the button click that was held back until the ad finished
    private void dispatchPendingClick() {
        // Returns early when onAdFinished arrives with no stored click.
        if (pendingClickId == -1) return;

        Intent intent;
        MediaPickerOptions options;
        switch (pendingClickId) {
            case R.id.btn_1:
                intent = new Intent(context, InterTestActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_2:
                intent = new Intent(activity, WhoisActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_3:
                intent = new Intent(activity, KeyCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_4:
                intent = new Intent(context, NotebookActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_5:
                intent = new Intent(activity, ScaleActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_6:
                // Without a device the user is told to connect, and connection is started through
                // MainActivity. The early return skips the reset at the end, so pendingClickId
                // keeps this button's ID.
                if (!App.getInstance().deviceConnected) {
                    ToastUtils.showShort("请先连接设备");
                    returnToMain();
                    return;
                }
                options = new MediaPickerOptions();
                options.image();
                // Allows up to 20 images; resultCode 1 comes back in the result so onMediaPicked
                // sends it to the image screen.
                options.maxCount(20);
                options.resultCode(1);
                mediaLauncher.launch(options);
                break;
            case R.id.btn_7:
                if (!App.getInstance().deviceConnected) {
                    ToastUtils.showShort("请先连接设备");
                    returnToMain();
                    return;
                }
                options = new MediaPickerOptions();
                options.video();
                // Allows one video only; resultCode 2 sends the result to the video screen.
                options.maxCount(1);
                options.resultCode(2);
                mediaLauncher.launch(options);
                break;
            case R.id.btn_8:
                if (!App.getInstance().deviceConnected) {
                    ToastUtils.showShort("请先连接设备");
                    returnToMain();
                    return;
                }
                intent = new Intent(context, AudioTPActivity.class);
                startActivity(intent);
                break;
        }
        pendingClickId = -1;
    }

    // 1 = images, 2 = video
    private void onMediaPicked(MediaPickerResult result) {
        // A pick that was not made does nothing, and a result code other than 1 or 2 also opens no
        // screen.
        if (result.isPicked()) {
            switch (result.resultCode()) {
                case 1:
                    intent = new Intent(context, ImageTPActivity.class);
                    // Both screens receive the picked media under the same "MODEL_LIST" key, so
                    // they must read it the same way.
                    intent.putExtra("MODEL_LIST", result.mediaList());
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(context, VideoTPActivity.class);
                    intent.putExtra("MODEL_LIST", result.mediaList());
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Casts the host to MainActivity, so it throws ClassCastException under any other host
     * activity; it starts device connection through that host.
     */
    public void returnToMain() {
        ((MainActivity) activity).connectDevice();
    }
}
