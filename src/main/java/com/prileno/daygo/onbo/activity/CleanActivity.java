/*
 * Runs a timed cleaning sequence: a tap on clean sets pendingAction to 0, and runCleanAnimation
 * shows the clearing icon and posts a delayed dialog on handler. The first run waits 3000 ms and
 * offers further optimizing, whose confirm shows the icon again and posts the "healthy" dialog
 * after 2000 ms. Later runs go straight to that 2000 ms path. Both runnables hide the icon before
 * showing their dialog, and onDestroy drops any that are still queued.
 */
package com.prileno.daygo.onbo.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.prileno.daygo.onbo.ad.AdActivity;

/**
 * 手机清理页面
 */
public class CleanActivity extends AdActivity{

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.clearing_icon)
    ImageView clearing_icon;
    @BindView(R.id.clean)
    QMUIRadiusImageView2 clean;

    /**
     * -1 means nothing requested and 0 a clean request. runCleanAnimation resets it to -1 after
     * handling.
     */
    private int pendingAction = -1;
    /**
     * True until the first clean runs, so the longer first path is picked only once.
     */
    private boolean firstRun = true;
    /**
     * Created during construction on the main thread, so posted runnables run there and may touch
     * views.
     */
    private Handler handler = new Handler();
    private Runnable optimizeRunnable = new Runnable() {
        @Override
        public void run() {
            clearing_icon.setVisibility(View.GONE);

            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
            builder.setTitle("提示信息：");
            builder.setMessage("手机垃圾已清理，需要继续优化吗？");
            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    clearing_icon.setVisibility(View.VISIBLE);
                    // Confirming reuses the same 2000 ms healthy path that later cleans take.
                    handler.postDelayed(healthyRunnable, 2000);
                }
            });
            builder.show();

        }
    };
    private Runnable healthyRunnable = new Runnable() {
        @Override
        public void run() {
            clearing_icon.setVisibility(View.GONE);

            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
            builder.setTitle("提示信息：");
            builder.setMessage("手机很健康，无需再清理");
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    };

    private void onBackClick(View view){
        finish();
    }

    private void runCleanAnimation() {
        // Only action 0 has a case, and other values just reach the reset below.
        if (pendingAction != -1) {
            switch (pendingAction) {
                case 0:
                    if (firstRun) {
                        clearing_icon.setVisibility(View.VISIBLE);
                        handler.postDelayed(optimizeRunnable, 3000);
                    } else {
                        clearing_icon.setVisibility(View.VISIBLE);
                        handler.postDelayed(healthyRunnable, 2000);
                    }

                    // Cleared after either branch, so every later tap takes the 2000 ms path.
                    firstRun = false;
                    break;
            }
        }

        pendingAction = -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean;
    }

    @Override
    protected void init() {
        topBar.setTitle("手机清理");
        topBar.addLeftBackImageButton().setOnClickListener(CleanActivity.this::onBackClick);
        Glide.with(mContext).load(R.mipmap.clearing_icon).into(clearing_icon);
        clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = 0;
                runCleanAnimation();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // A clean still waiting must not open its dialog on a closed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
