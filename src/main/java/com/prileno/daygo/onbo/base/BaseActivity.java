/*
 * Base for activities: onCreate inflates getLayoutId, binds views with ButterKnife and then calls
 * init. It also manages a single loading dialog and short tips.
 */
package com.prileno.daygo.onbo.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * These five fields all refer to this activity.
     */
    protected BaseActivity mActivity = this;
    protected BaseActivity activity = this;
    protected BaseActivity baseActivity = this;
    protected Context mContext = this;
    protected Context context = this;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: binding needs the inflated layout, and init uses the bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
    }

    /**
     * Callers reach this and hideLoading from worker threads too, so both run on the UI thread.
     */
    public void showLoading(String text) {
        runOnUiThread(() -> {
            // Only one loading dialog exists at a time; a new call replaces the old one instead of
            // stacking them.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(text)
                    .create();
            loadingDialog.show();
        });
    }

    public void hideLoading() {
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                // Cleared so that a second hideLoading does nothing.
                loadingDialog = null;
            }
        });
    }

    /**
     * Shows a short tip; the view it concerns closes it after 1.5 s.
     */
    public void showTip(View view, String text) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(text)
                .create();
        tipDialog.show();
        // The dismissal is posted through the given view, so the tip closes 1500 ms after showing.
        view.postDelayed(tipDialog::dismiss, 1500);
    }
}
