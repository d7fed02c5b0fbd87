/*
 * Lists saved word entries whose title column equals the "type" extra, which also becomes the page
 * title. The list is queried from LitePal in init and queried again on each onResume, so entries
 * saved in AddDanChiActivity appear on return, and the add button opens that page with the same
 * type. A row click stores the entry and calls showAdOrContinue. onAdFinished then opens it in
 * AddDanChiActivity under "item".
 */
package com.prileno.daygo.onbo.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.prileno.daygo.onbo.ad.AdActivity;
import com.prileno.daygo.onbo.adapter.DanChiBenAdapter;
import com.prileno.daygo.onbo.entity.DanChiModel;

import java.util.List;

import org.litepal.LitePal;

/**
 * 单词本页面
 */
public class DanChiBenActivity extends AdActivity {

    @BindView(R.id.back)
    QMUIRadiusImageView2 back;
    @BindView(R.id.add)
    QMUIRadiusImageView2 add;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    RecyclerView content;
    private String type;
    private List<DanChiModel> dataList;
    private DanChiBenAdapter danChiAdapter;
    private DanChiModel danChiModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danchiben;
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");
        title.setText(type);

        back.setOnClickListener(this::onBackClick);
        add.setOnClickListener(this::onAddClick);

        // Selects only rows whose title column matches type, using a bound argument.
        dataList = LitePal.where("title = ?",type).find(DanChiModel.class);

        Log.d("demo",dataList.toString());
        content.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        danChiAdapter = new DanChiBenAdapter(R.layout.item_danchiben,dataList);
        content.setAdapter(danChiAdapter);
        danChiAdapter.setEmptyView(R.layout.empty_view);
        danChiAdapter.setOnItemClickListener(this::onItemClick);

    }

    @Override
    public void onResume() {
        super.onResume();
        // This query over all entries is only tested for null, and the rows shown come from the
        // title-filtered query below.
        List<DanChiModel> bianJis = LitePal.order("id desc").find(DanChiModel.class);
        if (bianJis != null) {
            dataList = LitePal.where("title =?",type).find(DanChiModel.class);
            // setList replaces the adapter data with the fresh query result, and the empty view
            // shows when it has no rows.
            danChiAdapter.setList(dataList);
            danChiAdapter.notifyDataSetChanged();
        }
    }

    private void onBackClick(View view){
        finish();
    }

    private void onAddClick(View view){
        Intent intent = new Intent(mContext,AddDanChiActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Kept in a field because the ad runs between the click and onAdFinished.
        danChiModel = danChiAdapter.getItem(position);
        showAdOrContinue();
    }

    /**
     * After the ad, the clicked word opens in AddDanChiActivity's edit mode.
     */
    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        if (danChiModel != null) {
            Intent intent = new Intent(mContext, AddDanChiActivity.class);
            intent.putExtra("item", danChiModel);
            startActivity(intent);
            // Cleared so a later onAdFinished without a new click opens nothing.
            danChiModel = null;
        }
    }
}
