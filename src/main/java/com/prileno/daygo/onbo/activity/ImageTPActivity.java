/*
 * Shows the media models passed in MODEL_LIST as a three-column grid and opens TPActivity for the
 * tapped item. Subclasses change only getType and getTitleText, which init reads, so one layout
 * and adapter serve both images and video.
 */
package com.prileno.daygo.onbo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iudji.nwuui.ejj.R;
import com.melrivel.pickmedialib.model.MediaModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.ad.AdActivity;

import java.util.ArrayList;

/**
 * 图片投屏：列出选中的图片（MODEL_LIST），点一张投到设备上
 */
public class ImageTPActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_tp;
    }

    /** TPActivity 的 TYPE：1 图片，2 视频 */
    protected int getType() {
        return 1;
    }

    protected String getTitleText() {
        return "图片投屏";
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getTitleText());
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // The list arrives as a Serializable extra holding MediaModels, each with its uri string
        // as the path.
        ArrayList<MediaModel> list = (ArrayList<MediaModel>) getIntent().getSerializableExtra("MODEL_LIST");
        BaseQuickAdapter<MediaModel, BaseViewHolder> adapter = new BaseQuickAdapter<MediaModel, BaseViewHolder>(R.layout.item_media, list) {
            @Override
            protected void convert(BaseViewHolder holder, MediaModel item) {
                // Glide loads each item's path string as the thumbnail.
                Glide.with(mContext).load(item.getPath()).into((ImageView) holder.getView(R.id.iv_media));
                // Duration is appended only when set, e.g. "clip.mp4 01:05". Images, whose
                // duration is empty, show just the name.
                holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getDuration()) ? item.getName() : item.getName() + " " + item.getDuration());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(mContext, TPActivity.class);
            // MediaModel is Serializable, so the whole item goes through the intent; TYPE tells
            // TPActivity how to play it.
            intent.putExtra("MODEL", adapter.getItem(position));
            intent.putExtra("TYPE", getType());
            startActivity(intent);
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
    }
}
