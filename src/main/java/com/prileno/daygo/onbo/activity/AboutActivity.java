/*
 * Shows a static about screen: init sets the title, adds a back button that closes the screen, and
 * writes a fixed version label.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;
    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void init() {
            topBar.setTitle("关于我们");
            topBar.addLeftImageButton(R.mipmap.back_white_icon,R.id.topbar_right_btn).setOnClickListener((view)->closeActivity(view));
            // The version shown is this literal, not read from the installed package.
            version.setText("V1.4");
    }


    private void closeActivity(View v){
        finish();
    }
}
