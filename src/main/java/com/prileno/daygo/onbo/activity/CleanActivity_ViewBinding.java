/*
 * Finds the topBar, clearing_icon and clean views in the source view and assigns each to the
 * CleanActivity field of that name, cast to its declared type. Utils.findRequiredViewAsType fails
 * with a message naming the field when a view is absent or of another type, and unbind clears
 * nothing.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CleanActivity_ViewBinding implements Unbinder {
    @UiThread
    public CleanActivity_ViewBinding(CleanActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.clearing_icon = Utils.findRequiredViewAsType(source, R.id.clearing_icon, "field 'clearing_icon'", ImageView.class);
        target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", QMUIRadiusImageView2.class);
    }

    @Override
    public void unbind() {
    }
}
