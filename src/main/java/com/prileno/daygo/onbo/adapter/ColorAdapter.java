/*
 * Offers the preset palette as rounded swatches and fills only the swatch at the selected position
 * inherited from BaseCheckPositionAdapter.
 */
package com.prileno.daygo.onbo.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.data.PresetLists;

public class ColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color, PresetLists.getColors());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The row's background drawable is restyled on every bind with a 1dp outline in the item's
        // color and 15dp corners.
        View rootView = helper.getView(R.id.iv_item);
        GradientDrawable shape = (GradientDrawable) rootView.getBackground();
        shape.setStroke(SizeUtils.dp2px(1.0F), item);
        shape.setCornerRadius(SizeUtils.dp2px(15.0F));
        // The position is looked up by color value, so a repeated color resolves to its first
        // index. Unselected swatches get color 0, which is transparent and leaves just the
        // outline.
        shape.setColor(getItemPosition(item) == selectedPosition ? item : 0);
    }


}
