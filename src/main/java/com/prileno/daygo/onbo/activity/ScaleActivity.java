/*
 * Ruler screen whose code sets only the top bar title and a back button; everything else comes
 * from the activity_scale layout.
 */
package com.prileno.daygo.onbo.activity;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.base.BaseActivity;

/**
 * 尺子：按屏幕实际像素密度绘制毫米刻度
 */
public class ScaleActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scale;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("尺子");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}
