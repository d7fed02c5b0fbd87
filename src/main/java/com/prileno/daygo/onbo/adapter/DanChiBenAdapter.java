/*
 * Fills each row with the model's words, yinbiao and describe fields, using a layout chosen by the
 * caller.
 */
package com.prileno.daygo.onbo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.entity.DanChiModel;

import java.util.List;

/**
 * 单词本界面适配器
 */
public class DanChiBenAdapter extends BaseQuickAdapter<DanChiModel, BaseViewHolder> {
    /**
     * The layout passed in must contain item_words, item_yinbiao and item_describe views, because
     * convert writes into all three.
     */
    public DanChiBenAdapter(int layoutResId, @Nullable List<DanChiModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, DanChiModel item) {


        holder.setText(R.id.item_words, item.words);
        holder.setText(R.id.item_yinbiao, item.yinbiao);
        holder.setText(R.id.item_describe, item.describe);

    }
}
