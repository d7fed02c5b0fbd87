/*
 * Shows a list of drawable resource ids as images, one per row, in a layout the caller supplies.
 */
package com.prileno.daygo.onbo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iudji.nwuui.ejj.R;

import java.util.List;

public class Home1Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    /**
     * The boxed layout id is unboxed when it is passed to the superclass, so a null value throws.
     */
    public Home1Adapter(Integer layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv,item);
    }
}
