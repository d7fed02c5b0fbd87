/*
 * Shows a two-column grid of the entries returned by DataModel2.getData() through Tab3Adapter.
 * Tapping an entry reads its addrs value and opens NetUtilActivity2 with it. The top bar's right
 * button closes the screen.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.ad.AdActivity;
import com.prileno.daygo.onbo.adapter.Tab3Adapter;
import com.prileno.daygo.onbo.decoration.GridSpaceItemDecoration;
import com.prileno.daygo.onbo.entity.DataModel2;

//网络节点
public class NodeActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.rv)
    RecyclerView rv;
    private Tab3Adapter adapter;

    @BindView(R.id.fl_feed)
    FrameLayout fl;

    /**
     * Holds the addrs of the last tapped entry and is overwritten on every tap.
     */
    private String selectedAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_node;
    }

    @Override
    protected void init() {

        topbar.setTitle("网络节点");
        // The close action sits on a right-hand button that uses the back icon, not on the usual
        // left back button.
        topbar.addRightImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        initRecycler();
    }

    private void initRecycler() {

        rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Both spacing values are given in dp and converted to pixels for the device density
        // before they reach the decoration. The first argument matches the span count of 2 set
        // just above.
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mContext, 32), QMUIDisplayHelper.dp2px(mContext, 15)));
        adapter = new Tab3Adapter();
        rv.setAdapter(adapter);
        adapter.setList(DataModel2.getData());
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            onItemClick(adapter1, view, i);
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The click hands over only a position, so the item is read back through this activity's
        // typed adapter field rather than the callback's generic one.
        selectedAddress = NodeActivity.this.adapter.getItem(i).addrs;
        NetUtilActivity2.start(mContext, 0, selectedAddress);
    }

    private void onBackClick(View view) {
        finish();
    }

}
