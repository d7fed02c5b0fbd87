/*
 * Lists saved account records, one code_item row per record, showing each record's account and
 * password after a Chinese label.
 */
package com.prileno.daygo.onbo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.entity.CodeModel;

import java.util.List;

public class CodeAdapter extends BaseQuickAdapter<CodeModel, BaseViewHolder> {


    public CodeAdapter(@Nullable List<CodeModel> data) {
        super(R.layout.code_item, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, CodeModel item) {

        // Each label is joined to the raw value by string concatenation, so a null account shows
        // as the label followed by the text null.
        holder.setText(R.id.item_zh,"账号:"+item.getAccount());
        holder.setText(R.id.item_mm,"密码:"+item.getPassWord());


    }
}
