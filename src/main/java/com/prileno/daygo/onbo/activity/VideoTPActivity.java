/*
 * ImageTPActivity for videos: the same list and click flow, but it sends TYPE 2 and uses its own
 * title.
 */
package com.prileno.daygo.onbo.activity;

/**
 * 视频投屏：同图片投屏，点一个视频以 TYPE 2 投到设备上
 */
public class VideoTPActivity extends ImageTPActivity {

    @Override
    protected int getType() {
        return 2;
    }

    @Override
    protected String getTitleText() {
        return "视频投屏";
    }
}
