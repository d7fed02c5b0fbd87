/*
 * Measures nothing locally. A tap on the detect button shows a loading indicator and, off the main
 * thread, fetches a fixed page, reads the src of its iframe, fetches that address and splits its
 * text on spaces. Fixed word positions in that split fill two address, region and carrier rows
 * plus a last entry on the UI thread, which then hides the indicator. A failed fetch hides the
 * indicator and shows a retry tip on the first address view. All steps look up views through one
 * lazily created cache.
 */
package com.prileno.daygo.onbo.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.prileno.daygo.onbo.ad.AdActivity;

import kotlin.text.StringsKt;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * 本机DNS
 */
public final class DnsActivity extends AdActivity {
  /**
   * Maps view ids to views already found; findCachedView creates it on first use.
   */
  private HashMap viewCache;

  /**
   * 获取运营商IP地址
   */
  private   void fetchIframeUrl() {
    // The blocking Jsoup get cannot run on the main thread, so it runs on this thread, and
    // parseCarrierInfo then runs on the same thread.
    new Thread(){
      @Override
      public void run() {
        super.run();
        try {
          Element doc = Jsoup.connect("http://xx.nstool.netease.com/").get();
          Log.i("8989", "run: " +  doc.toString());
          // attr reads src from the first matched iframe that has one; the result is fetched as a
          // second page.
          String ster = doc.select("iframe").attr("src");
          parseCarrierInfo(ster);
        } catch (IOException e) {
          // Only IOException is caught here; posting through the view puts hideLoading and showTip
          // on the UI thread.
          TextView console = (TextView) findCachedView(R.id.firstAddress);
          console.post(new Runnable() {
            @Override
            public void run() {
              hideLoading();
              showTip((TextView) DnsActivity.this.findCachedView(R.id.firstAddress),
                  "加载失败，请重试！");
            }
          });
        }
      }
    }.start();
  }

  /**
   * Expects the page text to split into at least seven words: indexes 2 and 5 are the two
   * addresses, 3 and 6 the region strings that also carry a carrier name, and the last word goes
   * to lastEntry.
   */
  private   void parseCarrierInfo(final String url) {
    try {
      Element doc = Jsoup.connect(url).get();
      Log.i("8989", "url: " +  doc.toString());
      String urlText = doc.text();
      // A limit of 0 keeps every piece, so a double space yields an empty word and shifts every
      // later index by one.
      final List<String> parts = StringsKt.split(urlText, new String[]{" "}, false, 0);
      Log.i("8989", "url: " +  parts);

      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ((TextView)findCachedView(R.id.firstAddress)).setText(parts.get(2));
          ((TextView)findCachedView(R.id.secondAddress)).setText(parts.get(5));

          ((TextView)findCachedView(R.id.firstRegion)).setText(StringsKt.replace(StringsKt.replace(StringsKt.replace(parts.get(3), "联通", "", false),
              "电信", "", false), "移动", "", false));

          ((TextView)findCachedView(R.id.secondRegion)).setText(StringsKt.replace(StringsKt.replace(StringsKt.replace(parts.get(6), "联通", "", false),
              "电信", "", false), "移动", "", false));


          // The carrier label is picked by which of the three names the region string contains,
          // checked in this order; a string with none of them still gets the third label. The
          // region rows above show the same strings with all three names removed.
          if(StringsKt.contains(parts.get(3), "联通", false)){
            ((TextView)findCachedView(R.id.firstCarrier)).setText("联通");
          } else if (StringsKt.contains(parts.get(3), "移动", false)){
            ((TextView)findCachedView(R.id.firstCarrier)).setText("移动");
          } else {
            ((TextView)findCachedView(R.id.firstCarrier)).setText("电信");
          }

          if(StringsKt.contains(parts.get(6), "联通", false)){
            ((TextView)findCachedView(R.id.secondCarrier)).setText("联通");
          } else if (StringsKt.contains(parts.get(6), "移动", false)){
            ((TextView)findCachedView(R.id.secondCarrier)).setText("移动");
          } else {
            ((TextView)findCachedView(R.id.secondCarrier)).setText("电信");
          }
          ((TextView)findCachedView(R.id.lastEntry)).setText(parts.get(parts.size()-1));
          // The indicator hides only after every row is filled.
          hideLoading();
        }
      });
    } catch (IOException | IllegalArgumentException e) {
      // An empty or malformed iframe address fails here like a failed fetch.
      TextView console = (TextView) findCachedView(R.id.firstAddress);
      console.post(new Runnable() {
        @Override
        public void run() {
          hideLoading();
          showTip((TextView)findCachedView(R.id.firstAddress),
              "加载失败，请稍后重试！");
        }
      });
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_dns;
  }

  /**
   * Calls findViewById once per id and reuses the result; an id that finds nothing caches null,
   * and the null check sends it through findViewById again on the next call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View)this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Key code 4 with action 0 is a back-key press; it finishes the activity and skips the
    // superclass dispatch.
    if (event.getKeyCode() == 4 && event.getAction() == 0) {
      this.finish();
      return false;
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  protected void init() {
    ((QMUIAlphaImageButton)this.findCachedView(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        finish();
      }
    });
    ((Button)this.findCachedView(R.id.detectButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The thread below only starts fetchIframeUrl's own thread, so this catch sees failures in
        // starting it; network errors are handled inside the fetch methods.
        showLoading("检测中");
        new Thread(new Runnable() {
          @Override
          public void run() {
            try{
              fetchIframeUrl();
            } catch (Exception e) {
              e.printStackTrace();
              hideLoading();
            }
          }
        }).start();
      }
    });

    // The first banner container comes through the cache, the second straight from findViewById.
    this.loadBanner((FrameLayout)this.findCachedView(R.id.bannerView),
        (ViewGroup)findViewById(R.id.bannerView2));
  }
}
