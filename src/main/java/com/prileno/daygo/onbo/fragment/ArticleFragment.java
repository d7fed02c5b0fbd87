/*
 * Shows a 3-column grid of fixed entries and a 2-column grid of articles above a banner ad. A tap
 * is not acted on at once: it records which grid and which position in shared fields and asks for
 * an ad. onAdFinished then replays the tap and resets both fields to -1. Articles are fetched on a
 * background thread after a post to list1, and both adapters are filled together on the UI thread.
 */
package com.prileno.daygo.onbo.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.data.ArticleRepository;
import com.prileno.daygo.onbo.activity.ArticleDetailActivity;
import com.prileno.daygo.onbo.activity.MoreActivity;
import com.prileno.daygo.onbo.ad.AdFragment;
import com.prileno.daygo.onbo.adapter.ArticleAdapter;
import com.prileno.daygo.onbo.adapter.HomeAdapter;
import com.prileno.daygo.onbo.entity.DataModel;
import com.prileno.daygo.onbo.entity.homeModel;

import java.util.List;

public class ArticleFragment extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl)
    FrameLayout fl;
    private HomeAdapter homeAdapter;
    private ArticleAdapter articleAdapter;
    private List<DataModel> dataModels;
    /**
     * Paired with pendingAction and only meaningful while pendingAction is 0 or 1.
     */
    private int selectedPosition = -1;
    private int pendingAction = -1;  // 0 = home, 1 = article

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("首页");
        showBannerAd(fl);

        list1.setLayoutManager(new GridLayoutManager(context, 3));
        homeAdapter = new HomeAdapter();
        list1.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener((adapter, view, position) -> onHomeItemClick(adapter, view, position));

        list2.setLayoutManager(new GridLayoutManager(activity, 2));
        articleAdapter = new ArticleAdapter();
        list2.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> onArticleItemClick(adapter, view, position));

        scheduleLoad();
    }

    private void onHomeItemClick(BaseQuickAdapter adapter, View view, int position) {
        pendingAction = 0;
        selectedPosition = position;
        showAdOrContinue();
    }

    private void onArticleItemClick(BaseQuickAdapter adapter, View view, int position) {
        pendingAction = 1;
        selectedPosition = position;
        showAdOrContinue();
        showAdOrContinue();
    }

    @Override
    protected void onAdFinished() {
        // Posted rather than run directly, so the dispatch runs on the UI thread as a later
        // message, after the ad callback has returned.
        list1.post(() -> dispatchPendingClick());
    }

    // Opens the item that was clicked before the ad was shown
    private void dispatchPendingClick() {
        // With pendingAction at -1 neither case matches and nothing opens, but both fields are
        // still reset below.
        switch (pendingAction) {
            case 0:
                MoreActivity.start(context, homeAdapter.getItem(selectedPosition).name);
                break;
            case 1:
                ArticleDetailActivity.start(context, articleAdapter.getItem(selectedPosition));
                break;
        }
        pendingAction = -1;
        selectedPosition = -1;
    }

    private void scheduleLoad() {
        // Posting to list1 delays the load until the message queue runs it, after initViews has
        // returned.
        list1.post(() -> startLoading());
    }

    private void startLoading() {
        // Starts a new thread on each call, keeping whatever work getArticles does off the UI
        // thread.
        new Thread(() -> loadData()).start();
    }

    private void loadData() {
        dataModels = ArticleRepository.getArticles("王者荣耀");
        // Adapters may only be touched on the UI thread, so the result is handed back through
        // runOnUiThread; dataModels is the field shared by the two threads.
        activity.runOnUiThread(() -> showData());
    }

    private void showData() {
        // The fixed entries are set here too, so list1 stays empty until the article load
        // completes.
        homeAdapter.setList(homeModel.getlist());
        articleAdapter.setList(dataModels);
    }
}
