/*
 * Looks up four required views in the given source view and assigns each, cast to its declared
 * type, to a field of the target activity; unbind does nothing, so the fields keep their views
 * after it is called.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public class DanChiBenActivity_ViewBinding implements Unbinder {
  @UiThread
  public DanChiBenActivity_ViewBinding(DanChiBenActivity target, View source) {
    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into the error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", QMUIRadiusImageView2.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", QMUIRadiusImageView2.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
