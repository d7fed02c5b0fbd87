/*
 * Binds a list of strings to rows built from the item_sb layout, writing each string unchanged
 * into the row's tv text view.
 */
package com.prileno.daygo.onbo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iudji.nwuui.ejj.R;

public class AbAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AbAdapter() {
        super(R.layout.item_sb);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv,item);
    }
}
