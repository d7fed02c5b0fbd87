/*
 * Shows saved CodeModel records from LitePal in a two-column grid, newest id first, and leads to
 * AddActivity for creating or editing them. A tap passes the chosen record as the item extra,
 * while the add button and btn_1 to btn_4 pass a type extra instead. A long press asks for
 * confirmation and then deletes the record by id. The list is read again in onResume, so changes
 * made in AddActivity show when the user comes back.
 */
package com.prileno.daygo.onbo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.prileno.daygo.onbo.ad.AdActivity;
import com.prileno.daygo.onbo.adapter.CodeAdapter;
import com.prileno.daygo.onbo.decoration.GridSpaceItemDecoration;
import com.prileno.daygo.onbo.entity.CodeModel;

import java.util.List;

import org.litepal.LitePal;

public class KeyCodeActivity extends AdActivity {

    @BindView(R.id.fl_feed) FrameLayout fl_feed;
    @BindView(R.id.topBar) QMUITopBarLayout topBar;
    @BindView(R.id.list) RecyclerView list;
    @BindView(R.id.add) QMUIRadiusImageView2 add;
    private CodeAdapter adapter;
    private int lastClickedId = -1;
    /**
     * Reused for each navigation; every branch builds a new Intent before using it.
     */
    private Intent intent;
    private CodeModel selectedCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keycode;
    }

    @Override protected void init() {
        topBar.setTitle("密码管理");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        showBannerAdOnce(fl_feed);
        setupList();
    }

    private void setupList() {
        // Two spans, matching the span count given to GridSpaceItemDecoration.
        list.setLayoutManager(new GridLayoutManager(context, 2));
        list.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 16)));
        // Starts with no data. reloadList fills it, and the empty layout shows whenever the query
        // returns no rows.
        adapter = new CodeAdapter(null);
        list.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_ui);
        reloadList();
        adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * position indexes the list as it was loaded when the dialog opened. The row's id is read from
     * the adapter at that position and deleted, and the grid is reloaded before the toast and the
     * dismiss.
     */
    private void deleteItem(int position, QMUIDialog dialog1, int i) {
        LitePal.delete(CodeModel.class, adapter.getItem(position).getId());
        reloadList();
        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
        dialog1.dismiss();
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns true to mark the long press as handled.
        new QMUIDialog.MessageDialogBuilder(activity).setTitle("提示").setMessage("确定要删除吗？").addAction("取消", (dialog, index) -> dialog.dismiss()).addAction(0, "删除", 2, (dialog, index) -> deleteItem(position, dialog, index)).show();
        return true;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter is needed because this method's parameter of the same name is the
        // BaseQuickAdapter passed by the listener.
        selectedCode = this.adapter.getItem(position);
        intent = new Intent(context, AddActivity.class);
        // For putExtra to accept it, CodeModel must be Serializable or Parcelable.
        intent.putExtra("item", selectedCode);
        startActivity(intent);
    }

    @Override public void onResume() {
        super.onResume();
        reloadList();
    }

    /**
     * Reads all rows sorted by id, highest first, and replaces the adapter's list. Called from
     * setupList, from onResume and after each delete.
     */
    private void reloadList() {
        List<CodeModel> modelList = LitePal.order("id desc").find(CodeModel.class);

        adapter.setList(modelList);
    }

    @OnClick public void onClick(View v) {
        lastClickedId = v.getId();
        switch (v.getId()) {
            // The add button and btn_1 share this case, so both open AddActivity with the company
            // password type.
            case R.id.add:
            case R.id.btn_1:
                intent = new Intent(context, AddActivity.class);
                intent.putExtra("type", "公司密码");
                startActivity(intent);
                break;
            case R.id.btn_2:
                intent = new Intent(context, AddActivity.class);
                intent.putExtra("type", "酒店密码");
                startActivity(intent);
                break;
            case R.id.btn_3:
                intent = new Intent(context, AddActivity.class);
                intent.putExtra("type", "家庭密码");
                startActivity(intent);
                break;
            case R.id.btn_4:
                intent = new Intent(context, AddActivity.class);
                intent.putExtra("type", "其他密码");
                startActivity(intent);
                break;
        }
    }
}
