/*
 * Assigns PhonevibrationActivity's views and sends clicks on the three pulse choices, the three
 * strength choices and the start button to one shared onClick, which tells them apart by id. tv1,
 * tv2, iv1 and iv2 are assigned as fields only and get no listener. Each lookup throws if its id
 * is missing from the layout or holds a view of another type.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PhonevibrationActivity_ViewBinding implements Unbinder {
  @UiThread
  public PhonevibrationActivity_ViewBinding(final PhonevibrationActivity target, View source) {
    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    // Each view that is both a field and a click target is found once, cast to TextView and then
    // given its listener, so a wrong type in the layout fails here rather than on first use.
    view = Utils.findRequiredView(source, R.id.pl1, "field 'pl1' and method 'onClick'");
    target.pl1 = Utils.castView(view, R.id.pl1, "field 'pl1'", TextView.class);
    pl1View = view;
    // Each listener is ButterKnife's debouncing kind, which drops any click that arrives before
    // the main thread has run again after the last accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pl2, "field 'pl2' and method 'onClick'");
    target.pl2 = Utils.castView(view, R.id.pl2, "field 'pl2'", TextView.class);
    pl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pl3, "field 'pl3' and method 'onClick'");
    target.pl3 = Utils.castView(view, R.id.pl3, "field 'pl3'", TextView.class);
    pl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv2 and iv2 sit between the two groups of choices but take no clicks.
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qd1, "field 'qd1' and method 'onClick'");
    target.qd1 = Utils.castView(view, R.id.qd1, "field 'qd1'", TextView.class);
    qd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qd2, "field 'qd2' and method 'onClick'");
    target.qd2 = Utils.castView(view, R.id.qd2, "field 'qd2'", TextView.class);
    qd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qd3, "field 'qd3' and method 'onClick'");
    target.qd3 = Utils.castView(view, R.id.qd3, "field 'qd3'", TextView.class);
    qd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity rewrites this view's label on every toggle, so it must resolve to a TextView.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onClick'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    startView = view;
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
   * Each saved view is the one that received a listener, one field per clickable id.
   */
  private View pl1View;

  private View pl2View;

  private View pl3View;

  private View qd1View;

  private View qd2View;

  private View qd3View;

  private View startView;
}
