/*
 * Binds three view fields of KeyCodeActivity plus the add button, and sends clicks from add and
 * from btn_1 to btn_4 to the activity's single onClick, which switches on the view id. Every
 * lookup is required, so a layout that lacks any of these ids fails here, with a message naming
 * the field or method.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class KeyCodeActivity_ViewBinding implements Unbinder {
    /**
     * One reference per view that is given a click listener.
     */
    private View addView;
    private View btn1View;
    private View btn2View;
    private View btn3View;
    private View btn4View;

    /**
     * Runs on the UI thread. The lookups follow the order of the fields and click targets, so the
     * first missing id is the one reported.
     */
    @UiThread
    public KeyCodeActivity_ViewBinding(final KeyCodeActivity target,
                                       View source) {
        target.fl_feed = Utils.findRequiredViewAsType(source, R.id.fl_feed,
                "field 'fl_feed'", FrameLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar,
                "field 'topBar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list,
                "field 'list'", RecyclerView.class);
        // add is the only click target also kept as a field. It is fetched once, so the cast field
        // and the listener share the same view.
        View view = Utils.findRequiredView(source, R.id.add,
                "field 'add' and method 'onClick'");
        target.add = Utils.castView(view, R.id.add, "field 'add'",
                QMUIRadiusImageView2.class);
        addView = view;
        // Each listener drops a repeat tap that arrives before the main thread has handled the
        // first one, so a quick double tap does not start AddActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_1 to btn_4 have no fields in the activity, only click routing. Their ids reach
        // onClick, which maps each one to a type extra.
        View view1 = Utils.findRequiredView(source, R.id.btn_1,
                "method 'onClick'");
        btn1View = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_2,
                "method 'onClick'");
        btn2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_3,
                "method 'onClick'");
        btn3View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btn_4,
                "method 'onClick'");
        btn4View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
