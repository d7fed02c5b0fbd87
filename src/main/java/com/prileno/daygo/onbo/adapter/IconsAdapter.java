/*
 * Shows icon entries as picture-and-label rows. Each row shows the entry's bitmap if it has one,
 * otherwise a fallback drawable. The label uses the entry's title, or its name when the title is
 * empty.
 */
package com.prileno.daygo.onbo.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.entity.IconModel;

import java.util.List;

public class IconsAdapter extends BaseQuickAdapter<IconModel, BaseViewHolder> {
    public IconsAdapter(List<IconModel> data) {
        super(R.layout.item_icons, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, IconModel item) {
        // Both branches set an image, so a recycled row never keeps the previous row's picture.
        if (item.getIcon() != null) {
            helper.setImageBitmap(R.id.iv_item, item.getIcon());
        } else {
            helper.setImageResource(R.id.iv_item, R.mipmap.ic_qs);
        }
        // Logs each bound entry's name at info level under the tag 8899.
        Log.i("8899", "convert: "+item.getName());
//        该条目的数据
        helper.setText(R.id.tv_item, TextUtils.isEmpty(item.getTitle()) ? item.getName() : item.getTitle());
    }
}
