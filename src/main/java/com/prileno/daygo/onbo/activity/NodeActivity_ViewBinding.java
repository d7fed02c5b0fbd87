/*
 * Looks up the three views NodeActivity uses in its inflated layout and assigns them to its
 * fields, throwing if an id is missing or holds a view of another type.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class NodeActivity_ViewBinding implements Unbinder {
  @UiThread
  public NodeActivity_ViewBinding(NodeActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The field is named fl but the layout id is fl_feed, so a rename has to keep both sides
    // matching.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
