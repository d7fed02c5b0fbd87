/*
 * Looks up the region of a phone number typed into ip and shows the result as styled text in tv3.
 * The start button only calls showAdOrContinue, and the lookup itself runs from onAdFinished,
 * which posts queryRegion to the UI thread through topbar. queryRegion checks first for an empty
 * number and then with PhoneValidator, showing a tip on the top bar for either failure. Only a
 * number that passes both checks reaches RegionQuery. init sets the title, the back button and the
 * two banner containers.
 */
package com.prileno.daygo.onbo.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.data.PhoneValidator;
import com.prileno.daygo.onbo.data.RegionQuery;
import com.prileno.daygo.onbo.ad.AdActivity;

public class GsdActivity extends AdActivity {

    @BindView(R.id.topbar) QMUITopBarLayout topbar;
    @BindView(R.id.ip) EditText ip;
    @BindView(androidx.legacy.v4.R.id.start) Button start;
    @BindView(R.id.ll) LinearLayout ll;
    @BindView(R.id.bg1) ImageView bg1;
    @BindView(R.id.tv3) TextView tv3;
    @BindView(R.id.bannerView) FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gsd;
    }


    /**
     * The lookup starts here rather than in the click handler. Posting through topbar puts
     * queryRegion on the UI thread, which it needs because it reads ip and writes tv3.
     */
    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        topbar.post(new Runnable() {
            @Override
            public void run() {
                queryRegion();
            }
        });
    }

    @Override
    protected void init() {
        topbar.setTitle("归属地查询");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        start.setOnClickListener(view -> {
            showAdOrContinue();
        });
        showBannerAdWithInterval(bannerView, bannerView2);
    }

    /**
     * An empty number or one that PhoneValidator rejects stops with a tip on the top bar and
     * leaves tv3 unchanged.
     */
    private void queryRegion() {
        final String phone = ip.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showTip(topbar, "手机号码不能为空");
                }
            });
            return;
        }
        if (!PhoneValidator.isValid(phone)) {
            showTip(topbar, "手机号码错误");
            return;
        }
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // The query result is parsed as HTML, so any tags in it become styled text in tv3.
                tv3.setText(Html.fromHtml(RegionQuery.query(phone)));
            }
        });
    }
}
