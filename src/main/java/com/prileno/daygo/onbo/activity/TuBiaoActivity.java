/*
 * Lets the user pick one image through MediaPickerContract and forwards its path to ThActivity as
 * the extra "item". The picker opens as soon as the screen starts, and again from the button.
 */
package com.prileno.daygo.onbo.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.iudji.nwuui.ejj.R;
import com.melrivel.pickmedialib.c.MediaPickerOptions;
import com.melrivel.pickmedialib.d.MediaPickerResult;
import com.melrivel.pickmedialib.result.contract.MediaPickerContract;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.ad.AdActivity;

/**
 * 自定义图标：选一张图片，交给 ThActivity（extra item = 图片路径）
 */
public class TuBiaoActivity extends AdActivity {

    private ActivityResultLauncher<MediaPickerOptions> imageLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tubiao;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("自定义图标");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // Registered inside init, which runs from onCreate, before the activity is started, as
        // registerForActivityResult requires.
        imageLauncher = registerForActivityResult(new MediaPickerContract(), result -> onImagePicked(result));
        findViewById(R.id.btn_pick).setOnClickListener(v -> pickImage());
        pickImage();
    }

    private void pickImage() {
        MediaPickerOptions options = new MediaPickerOptions();
        options.image();
        options.maxCount(1);
        // Result code 1 comes back in the result; onImagePicked does not read it.
        options.resultCode(1);
        imageLauncher.launch(options);
    }

    private void onImagePicked(MediaPickerResult result) {
        // A cancelled pick gives an empty list, so the screen stays open for another try.
        if (result.isPicked()) {
            Intent intent = new Intent(mContext, ThActivity.class);
            // maxCount 1 means at most one item, and its path is the picked uri string.
            intent.putExtra("item", result.mediaList().get(0).getPath());
            startActivity(intent);
            finish();
        }
    }
}
