/*
 * Fragment base for tab pages. It inflates the layout, binds views and calls initViews. It also
 * forwards interstitial and banner requests, with its host activity, to the static loaders in
 * AdActivity.
 */
package com.prileno.daygo.onbo.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Tab pages with ads, the same flow as AdActivity.
 */
public abstract class AdFragment extends Fragment {

    protected Context context;
    protected Activity activity;

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Stored because the ad loaders need an Activity, so showAdOrContinue and showBannerAd
        // work only after attach.
        activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        // Runs before the view is returned, so initViews can use bound fields but getView() is
        // still null.
        initViews();
        return view;
    }

    /**
     * Runs after the interstitial closes, or at once when there is none.
     */
    protected void onAdFinished() {
    }

    public void showAdOrContinue() {
        AdActivity.loadInterstitialAd(activity, this::onAdFinished);
    }

    public void showBannerAd(FrameLayout container) {
        AdActivity.loadBannerAd(activity, container, null);
    }
}
