/*
 * Finds the battery screen's banner container, nine text views and top bar in the source view, and
 * assigns each to the matching field of the target after checking its type. Every lookup is
 * required, so a layout that lacks one of these ids or uses another view type makes binding throw,
 * with the quoted field name in the message. unbind is empty, so the fields keep their views after
 * it is called.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class GetBatteryInfo_ViewBinding implements Unbinder {
  @UiThread
  public GetBatteryInfo_ViewBinding(GetBatteryInfo target, View source) {
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    // The receiver and the tick handler write to these text fields without null checks, so all
    // nine must be bound before either one runs.
    target.statusBatteryInfo = Utils.findRequiredViewAsType(source, R.id.status_BatteryInfo, "field 'statusBatteryInfo'", TextView.class);
    target.pluggedBatteryInfo = Utils.findRequiredViewAsType(source, R.id.plugged_BatteryInfo, "field 'pluggedBatteryInfo'", TextView.class);
    target.levelBatteryInfo = Utils.findRequiredViewAsType(source, R.id.level_BatteryInfo, "field 'levelBatteryInfo'", TextView.class);
    target.scaleBatteryInfo = Utils.findRequiredViewAsType(source, R.id.scale_BatteryInfo, "field 'scaleBatteryInfo'", TextView.class);
    target.voltageBatteryInfo = Utils.findRequiredViewAsType(source, R.id.voltage_BatteryInfo, "field 'voltageBatteryInfo'", TextView.class);
    target.temperatureBatteryInfo = Utils.findRequiredViewAsType(source, R.id.temperature_BatteryInfo, "field 'temperatureBatteryInfo'", TextView.class);
    target.technologyBatteryInfo = Utils.findRequiredViewAsType(source, R.id.technology_BatteryInfo, "field 'technologyBatteryInfo'", TextView.class);
    target.healthBatteryInfo = Utils.findRequiredViewAsType(source, R.id.health_BatteryInfo, "field 'healthBatteryInfo'", TextView.class);
    target.runtimeBatteryInfo = Utils.findRequiredViewAsType(source, R.id.runtime_BatteryInfo, "field 'runtimeBatteryInfo'", TextView.class);
    // init uses this field to set the title and add the back button.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
  }
}
