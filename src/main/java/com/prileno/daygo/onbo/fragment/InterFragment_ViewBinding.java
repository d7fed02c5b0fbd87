/*
 * Binds InterFragment's two view fields and attaches a debounced listener to each of btn_1 through
 * btn_8. Every listener forwards the clicked View to the fragment's single onClick, which records
 * its ID for later dispatch.
 */
package com.prileno.daygo.onbo.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class InterFragment_ViewBinding implements Unbinder {
    /**
     * Kept only as references on the binding object; the fragment has no access to them.
     */
    private View btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8;

    @UiThread
    public InterFragment_ViewBinding(InterFragment interFragment, View view) {

        // Each required lookup throws if its ID is absent from the layout, so the layout must
        // contain every ID bound here, all eight buttons included.
        interFragment.fl_feed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        interFragment.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);

        btn1 = Utils.findRequiredView(view, R.id.btn_1, "method 'onClick'");
        // Debouncing ignores a repeat click that comes before its internal reset runs, so a quick
        // double tap stores the ID and requests an ad only once.
        btn1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                interFragment.onClick(v);
            }
        });

        btn2 = Utils.findRequiredView(view, R.id.btn_2, "method 'onClick'");
        btn2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                interFragment.onClick(v);
            }
        });

        btn3 = Utils.findRequiredView(view, R.id.btn_3, "method 'onClick'");
        btn3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                interFragment.onClick(v);
            }
        });

        btn4 = Utils.findRequiredView(view, R.id.btn_4, "method 'onClick'");
        btn4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                interFragment.onClick(v);
            }
        });

        btn5 = Utils.findRequiredView(view, R.id.btn_5, "method 'onClick'");
        btn5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                interFragment.onClick(v);
            }
        });

        // btn_6, btn_7 and btn_8 go through the same onClick; their device check happens later in
        // dispatchPendingClick, not here.
        btn6 = Utils.findRequiredView(view, R.id.btn_6, "method 'onClick'");
        btn6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                interFragment.onClick(v);
            }
        });

        btn7 = Utils.findRequiredView(view, R.id.btn_7, "method 'onClick'");
        btn7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                interFragment.onClick(v);
            }
        });

        // A ninth button needs a listener here and also an ID in the fragment's @OnClick list and
        // switch; without a matching case, its click would be stored but not acted on.
        btn8 = Utils.findRequiredView(view, R.id.btn_8, "method 'onClick'");
        btn8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                interFragment.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
    }
}
