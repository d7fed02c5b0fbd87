/*
 * Binds HomeFragment's three view fields through required, type-checked ID lookups and attaches
 * the fragment's onclick handler to btn_1 and btn_2.
 */
package com.prileno.daygo.onbo.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Button references are kept on the binding object; the fragment learns which button was
     * pressed only through the View passed to onclick.
     */
    private View btn1;

    private View btn2;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment homeFragment, View view) {

        homeFragment.fl_feed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        homeFragment.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        homeFragment.rv_1 = Utils.findRequiredViewAsType(view, R.id.rv_1, "field 'rv_1'", RecyclerView.class);

        btn1 = Utils.findRequiredView(view, R.id.btn_1, "method 'onclick'");
        // DebouncingOnClickListener drops a further click that arrives before its internal reset
        // runs, so a double tap calls onclick once and requests a single ad.
        btn1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                homeFragment.onclick(v);
            }
        });

        // Wired the same way as btn_1; both forward the View, and onclick tells them apart by its
        // ID.
        btn2 = Utils.findRequiredView(view, R.id.btn_2, "method 'onclick'");
        btn2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                homeFragment.onclick(v);
            }
        });

    }

    @Override
    public void unbind() {
    }
}
