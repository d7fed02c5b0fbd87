/*
 * Shows a fixed set of images taken from homeModel.getlist2 at construction, each drawable
 * resource id drawn into the bg view of an item_tab4 row.
 */
package com.prileno.daygo.onbo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.entity.homeModel;

public class Tab4Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    public Tab4Adapter() {
        super(R.layout.item_tab4, homeModel.getlist2());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.bg,item);
    }
}
