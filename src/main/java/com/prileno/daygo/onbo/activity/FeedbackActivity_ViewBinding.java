/*
 * Binds the feedback screen's text field, top bar and banner container into the target's fields
 * and routes submit-button taps to target.onViewClick. unbind is empty, so the fields and the
 * click listener stay set.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the submit button found while binding.
   */
  private View submitButton;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);

    View view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    this.submitButton = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
