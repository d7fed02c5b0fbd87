// Stand-in for XPopup's centre popup (com.lxj.xpopup.core.CenterPopupView): the layout of
// getImplLayoutId() centred over the activity's content on a dim background; show() shows it,
// dismiss() takes it away.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends FrameLayout {

    private boolean created;

    public CenterPopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        // Touches on the dim background stay off the screen below.
        setClickable(true);
    }

    protected abstract int getImplLayoutId();

    /**
     * Called once, when the popup is first shown and its layout is in place.
     */
    protected void onCreate() {
    }

    public CenterPopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (!created) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
            content.setClickable(true);
            addView(content);
            created = true;
            onCreate();
        }
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFocusableInTouchMode(true);
        requestFocus();
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
