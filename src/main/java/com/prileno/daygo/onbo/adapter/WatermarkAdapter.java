/*
 * Shows the preset watermark images from PresetLists.getWatermarks, read once at construction,
 * drawing each drawable resource id into the iv_item view of an item_watermark row.
 */
package com.prileno.daygo.onbo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.data.PresetLists;

public class WatermarkAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public WatermarkAdapter() {
        super(R.layout.item_watermark, PresetLists.getWatermarks());
    }
    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item,item);
    }
}
