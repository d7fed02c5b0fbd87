/*
 * Assigns the layout's topbar view to AydioActivity.topbar, and Utils.findRequiredViewAsType fails
 * with a message naming the field if it is missing or not a QMUITopBarLayout. unbind clears
 * nothing.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 音量调节页面 ButterKnife绑定
 */
public class AydioActivity_ViewBinding implements Unbinder {
    @UiThread
    public AydioActivity_ViewBinding(AydioActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
