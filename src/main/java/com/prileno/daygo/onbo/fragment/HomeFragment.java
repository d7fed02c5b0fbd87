/*
 * Shows a 4-column icon grid under a banner ad, plus two buttons. A grid tap opens ThActivity at
 * once with the tapped item. A button tap stores its view ID and requests an ad, and the action
 * runs only when onAdFinished posts dispatchPendingClick, which then clears the stored ID.
 */
package com.prileno.daygo.onbo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.data.IconRepository;
import com.prileno.daygo.onbo.activity.NodeActivity;
import com.prileno.daygo.onbo.activity.ThActivity;
import com.prileno.daygo.onbo.activity.TuBiaoActivity;
import com.prileno.daygo.onbo.ad.AdFragment;
import com.prileno.daygo.onbo.adapter.Home1Adapter;

public class HomeFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;
    @BindView(R.id.rv_1)
    RecyclerView rv_1;

    /**
     * Built during field initialisation, before any view exists, so IconRepository.getIcons() runs
     * when the fragment object is constructed.
     */
    Home1Adapter home1Adapter = new Home1Adapter(R.layout.item_qt, IconRepository.getIcons());
    private Intent intent;
    int selectedPosition = -1;
    /**
     * -1 means no click is pending; otherwise it holds the button ID set in onclick.
     */
    private int pendingClickId = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("换图标");
        showBannerAd(fl_feed);

        rv_1.setLayoutManager(new GridLayoutManager(activity, 4));
        rv_1.setAdapter(home1Adapter);
        home1Adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    protected void onAdFinished() {
        fl_feed.post(() -> dispatchPendingClick());
    }

    // Runs the button click that was held back until the ad finished
    private void dispatchPendingClick() {
        if (pendingClickId != -1) {
            Intent intent;
            switch (pendingClickId) {
                case R.id.btn_1:
                    intent = new Intent(getContext(), TuBiaoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_2:
                    intent = new Intent(context, NodeActivity.class);
                    startActivity(intent);
                    break;
            }
        }
        // Cleared whether or not an ID matched, so an ad that finishes later does not repeat an
        // old click.
        pendingClickId = -1;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        intent = new Intent();
        intent.setClass(getActivity(), ThActivity.class);
        // Passes the adapter item for the tapped position under the extra key "path", which
        // ThActivity must read with the same key.
        intent.putExtra("path", home1Adapter.getItem(selectedPosition));
        startActivity(intent);
    }

    @OnClick
    public void onclick(View view) {
        // @OnClick lists no IDs here; the binding class wires this method to btn_1 and btn_2, so
        // dispatchPendingClick handles just those two.
        pendingClickId = view.getId();
        showAdOrContinue();
    }
}
