/*
 * Lists notes stored with LitePal in a two-column grid, newest id first, lets the user add one
 * through a text dialog, and opens DanChiBenActivity for a tapped note. The list is queried in
 * init, again in onResume and again after each save. Each reload is pushed into the adapter with
 * setList, so the grid always mirrors the database rather than keeping edits of its own.
 */
package com.prileno.daygo.onbo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.prileno.daygo.onbo.ad.AdActivity;
import com.prileno.daygo.onbo.adapter.Tab2Adapter1;
import com.prileno.daygo.onbo.decoration.GridSpaceItemDecoration;
import com.prileno.daygo.onbo.entity.DanChiBenModel;

import java.util.List;

import org.litepal.LitePal;

public class NotebookActivity extends AdActivity{
    @BindView(R.id.content)
    RecyclerView content;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    /**
     * Latest query result, ordered by descending id, so position 0 is the newest note.
     */
    private List<DanChiBenModel> notes;
    private Tab2Adapter1 adapter;
    private DanChiBenModel selectedNote;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notebook;
    }

    public void showCreateDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(mContext);
        builder.setTitle("输入标题名称").setPlaceholder("请输入");

        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        // The builder is passed along so that the confirm handler can read the typed text from its
        // edit field.
        builder.addAction("确定", (dialog, index) -> onNoteCreated(builder, dialog, index));
        builder.show();
    }

    @Override
    protected void init() {
        topBar.setTitle("笔记记录").setTextColor(Color.BLACK);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        if (LitePal.order("id desc").find(DanChiBenModel.class) != null) {
            notes = LitePal.order("id desc").find(DanChiBenModel.class);
        }

        content.setLayoutManager(new GridLayoutManager(mContext, 2));
        content.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mContext, 0), QMUIDisplayHelper.dp2px(mContext, 0)));
        // The empty view set next is shown whenever the list has no notes.
        adapter = new Tab2Adapter1(R.layout.item_tab2_1, notes);
        content.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            onItemClick(adapter1, view, i);
        });
    }

    /**
     * The binder attaches this handler to the title_add view, and any click there opens the create
     * dialog.
     */
    @OnClick
    public void onClick(View view) {
        showCreateDialog();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        selectedNote = this.adapter.getItem(i);
        Intent intent=new Intent(mContext,DanChiBenActivity.class);
        // Only the title is sent, under the key type, so two notes that share a title send the
        // same value.
        intent.putExtra("type",selectedNote.title);
        startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows notes that changed while another screen was on top. The
        // adapter must already exist from init.
        if (LitePal.order("id desc").find(DanChiBenModel.class) != null) {

            notes = LitePal.order("id desc").find(DanChiBenModel.class);
            adapter.setList(notes);
            adapter.notifyDataSetChanged();
        }

    }
    private void onNoteCreated(QMUIDialog.EditTextDialogBuilder builder, QMUIDialog dialog, int index) {
        // Whatever text is typed, a blank entry included, is saved as the title without any check.
        String title = builder.getEditText().getText().toString();
        DanChiBenModel danChiBenModel=new DanChiBenModel();
        danChiBenModel.title = title;
        danChiBenModel.save();
        // Querying again after the save picks up the new row with its assigned id, which places it
        // at the top of the list.
        notes = LitePal.order("id desc").find(DanChiBenModel.class);
        adapter.setList(notes);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
