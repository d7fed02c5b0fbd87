/*
 * Assigns NotebookActivity's top bar and list from its layout and sends clicks on the title_add
 * view to the activity's onClick.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class NotebookActivity_ViewBinding implements Unbinder {
  @UiThread
  public NotebookActivity_ViewBinding(final NotebookActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.title_add, "method 'onClick'");
    titleAddView = view;
    // ButterKnife's debouncing listener drops any click that arrives before the main thread has
    // run again after the last accepted click, so a burst of taps opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }

  /**
   * Keeps the view that received the click listener.
   */
  private View titleAddView;
}
