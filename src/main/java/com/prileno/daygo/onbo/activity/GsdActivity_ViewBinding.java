/*
 * Fills every @BindView field of GsdActivity from the inflated layout. Each id is looked up under
 * source and cast to the field's type. The library throws if a view is missing or has another
 * type, and the message names the field.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class GsdActivity_ViewBinding implements Unbinder {

    /**
     * Runs on the UI thread as annotated. source must already contain all eight ids, or
     * construction fails at the first one that is missing.
     */
    @UiThread
    public GsdActivity_ViewBinding(GsdActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.ip = Utils.findRequiredViewAsType(source, R.id.ip, "field 'ip'", EditText.class);
        // The id for start comes from the androidx.legacy.v4 R class, as in the annotation in
        // GsdActivity, so the layout's button must carry that id.
        target.start = Utils.findRequiredViewAsType(source, androidx.legacy.v4.R.id.start, "field 'start'", Button.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.bg1 = Utils.findRequiredViewAsType(source, R.id.bg1, "field 'bg1'", ImageView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
