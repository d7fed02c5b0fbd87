// Stand-in for XPopup (com.lxj.xpopup.XPopup): its Builder sets how a popup may be dismissed.
package com.lxj.xpopup;

import android.content.Context;
import android.view.KeyEvent;

import com.lxj.xpopup.core.CenterPopupView;

public class XPopup {

    public static class Builder {
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
        }

        /**
         * Whether the back key dismisses the popup; when not, the key does nothing while it shows.
         */
        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        /**
         * Whether a tap on the dim background dismisses the popup.
         */
        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /**
         * The popup with these settings; show it with show().
         */
        public CenterPopupView asCustom(CenterPopupView popup) {
            final boolean back = dismissOnBackPressed;
            final boolean outside = dismissOnTouchOutside;
            popup.setOnClickListener(v -> {
                if (outside) {
                    popup.dismiss();
                }
            });
            popup.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (back && event.getAction() == KeyEvent.ACTION_UP) {
                    popup.dismiss();
                }
                return true;
            });
            return popup;
        }
    }
}
