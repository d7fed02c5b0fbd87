/*
 * Shows home entries in item_home rows, each with an image loaded by Glide from the entry's img
 * field and the entry's name as text.
 */
package com.prileno.daygo.onbo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.entity.homeModel;

public class HomeAdapter extends BaseQuickAdapter<homeModel, BaseViewHolder> {


    public HomeAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, homeModel item) {

        // The empty-state image is shown until Glide has loaded img.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.name);


    }
}
