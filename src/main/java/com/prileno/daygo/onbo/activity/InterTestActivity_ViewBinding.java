/*
 * Binds the seven view fields of InterTestActivity from the inflated layout and sends startBtn
 * clicks to its onClick. Each lookup throws, naming the field, if the id is absent or belongs to a
 * view of another type, so the layout must hold all of them.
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

public class InterTestActivity_ViewBinding implements Unbinder {
    /**
     * Holds the start button view that received the click listener.
     */
    private View startBtnView;

    @UiThread
    public InterTestActivity_ViewBinding(final InterTestActivity target,
                                         View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar,
                "field 'topBar'", QMUITopBarLayout.class);
        // startBtn is fetched once as a plain view, so the same instance is cast into the field
        // and also given the listener.
        View view = Utils.findRequiredView(source, R.id.startBtn,
                "field 'startBtn' and method 'onClick'");
        target.startBtn = Utils.castView(view, R.id.startBtn,
                "field 'startBtn'", TextView.class);
        startBtnView = view;
        // The debouncing listener drops extra clicks that arrive before the main thread has
        // handled the first one. Without it, a quick double tap could flip testing twice in
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.upSpeed = Utils.findRequiredViewAsType(source, R.id.upSpeed,
                "field 'upSpeed'", TextView.class);
        target.downSpeed = Utils.findRequiredViewAsType(source, R.id.downSpeed,
                "field 'downSpeed'", TextView.class);
        target.delayTime = Utils.findRequiredViewAsType(source, R.id.delaytime,
                "field 'delayTime'", TextView.class);
        target.averageSpeed = Utils.findRequiredViewAsType(source, R.id.averageSpeed,
                "field 'averageSpeed'", TextView.class);
        target.index = Utils.findRequiredViewAsType(source, R.id.index,
                "field 'index'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
