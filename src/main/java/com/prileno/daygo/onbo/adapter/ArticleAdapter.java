/*
 * Shows article entries as rows of the item_article layout, where each row gets its picture loaded
 * by Glide and its title text from the entry.
 */
package com.prileno.daygo.onbo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.entity.DataModel;

public class ArticleAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {


    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // The empty-state image stays in the view until Glide has finished loading the entry's
        // image source.
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_empty).into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }
}
