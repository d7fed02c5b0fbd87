/*
 * Shows a feedback screen with a titled top bar, a banner and a text field. The back button
 * finishes the screen. Submit checks only that the trimmed text is not empty, shows a toast with
 * the result and, on success, closes the screen; the text is used for nothing else.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.ad.AdActivity;

/**
 * 问题反馈页面
 */

public class FeedbackActivity extends AdActivity {


  @BindView(R.id.bannerView)
  FrameLayout bannerView;
  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;
  @BindView(R.id.etContent)
  EditText etContent;



  @Override
  protected int getLayoutId() {
    return R.layout.activity_feedback;
  }

  @Override
  protected void init() {
    topBar.setTitle("问题反馈");
    // The left button gets the back-button id and onBackClick as its listener.
    topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back)
        .setOnClickListener(this::onBackClick);
    loadBanner(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
  }

  private void onBackClick(View view){

    finish();
  }

  @OnClick
  public void onViewClick(View view) {
    if (view.getId() == R.id.btnSubmit) {
      // Because of trim, whitespace-only input counts as empty and the screen stays open.
      if (etContent.getText().toString().trim().isEmpty()) {
        Toast.makeText(context, "未输入内容", Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
        finish();
      }
    }
  }
}
