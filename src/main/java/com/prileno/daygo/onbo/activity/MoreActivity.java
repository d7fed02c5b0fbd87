/*
 * Lists articles for the category named in the launch intent and opens an article's details after
 * an ad. The list is read from ArticleRepository on a new thread and handed to the adapter on the
 * UI thread. A click stores its position and calls showAdOrContinue; onAdFinished then opens the
 * stored item and clears the stored state.
 */
package com.prileno.daygo.onbo.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.ad.AdActivity;
import com.prileno.daygo.onbo.adapter.ArticleAdapter2;
import com.prileno.daygo.onbo.entity.DataModel;
import com.prileno.daygo.onbo.data.ArticleRepository;

import java.util.List;

public class MoreActivity extends AdActivity {
    private String title = "";

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list2)
    RecyclerView list2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any value other than -1 marks a waiting click, which onAdFinished checks.
        pendingClick = 1;
        clickedPosition = position;
        showAdOrContinue();// 先展示广告，广告结束后在 onAdFinished 中打开详情
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Posted so the detail screen opens on the UI thread after the ad callback returns. Both
        // fields go back to -1 whether or not a click was waiting.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (pendingClick != -1) {
                    ArticleDetailActivity.start(context, adapter.getItem
                            (clickedPosition));
                }

                pendingClick = -1;
                clickedPosition = -1;
            }
        });
    }

    private ArticleAdapter2 adapter;
    private List<DataModel> dataList;

    private void refreshList() {
        adapter.setList(dataList);
    }

    private void loadData() {//加载数据，刷新列表
        dataList = ArticleRepository.getArticles(title);
        // The data is read off the main thread, and only the adapter update is posted back.
        activity.runOnUiThread(() -> refreshList());
    }

    private void startLoadThread() {//异步加载数据
        new Thread(() -> loadData()).start();
    }

    private void loadDataWhenReady() {//等视图就绪后再加载
        // Posting to topBar delays starting the load thread until the view's message queue runs
        // it, after init returns.
        topBar.post(() -> startLoadThread());
    }

    public static void start(Context context, String name) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // The title serves both as the bar text and as the key passed to ArticleRepository.
        title = getIntent().getStringExtra("name");
        topBar.setTitle(title);// 设置顶部
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list2.setLayoutManager(new LinearLayoutManager(context));// 设置线性管理器

        adapter = new ArticleAdapter2();
        list2.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(baseAdapter, view, position));

        loadDataWhenReady();
    }

    /**
     * -1 in both fields means no click is waiting on an ad.
     */
    private int pendingClick = -1;
    private int clickedPosition = -1;

}
