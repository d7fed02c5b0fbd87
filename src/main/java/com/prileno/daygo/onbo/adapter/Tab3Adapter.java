/*
 * Shows DataModel2 entries in tab3_item rows, setting each row's image from the entry's image
 * field and its text from the title field.
 */
package com.prileno.daygo.onbo.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.entity.DataModel2;

public class Tab3Adapter extends BaseQuickAdapter<DataModel2, BaseViewHolder> {


    public Tab3Adapter() {
        super(R.layout.tab3_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataModel2 item) {
        // image is used directly as a resource id, so it must name a drawable in the app.
        helper.setImageResource(R.id.img,item.image);
        helper.setText(R.id.title,item.title);
    }
}
