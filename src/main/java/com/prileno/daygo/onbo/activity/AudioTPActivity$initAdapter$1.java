package com.prileno.daygo.onbo.activity;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iudji.nwuui.ejj.R;
import com.melrivel.pickmedialib.model.MediaModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * 音频列表的适配器
 */
public final class AudioTPActivity$initAdapter$1 extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    /**
     * Owning activity, used to reach its private members through the static accessors.
     */
    final AudioTPActivity activity;

    AudioTPActivity$initAdapter$1(AudioTPActivity activity, int layoutResId) {
        super(layoutResId, null);
        this.activity = activity;
    }

    /**
     * Shows the name and duration. The three click listeners are created again on every bind, so
     * each one holds the item and holder of the current binding.
     */
    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_time, item.getDuration());
        ((ImageView) holder.getView(R.id.iv_delete)).setOnClickListener(new AudioTPActivity$initAdapter$1$DeleteClickListener(this, holder));
        ((ImageView) holder.getView(R.id.iv_tp)).setOnClickListener(new AudioTPActivity$initAdapter$1$PlayClickListener(this, item));
        ((ImageView) holder.getView(R.id.iv_rename)).setOnClickListener(new AudioTPActivity$initAdapter$1$RenameClickListener(this, item, holder));
    }

}
