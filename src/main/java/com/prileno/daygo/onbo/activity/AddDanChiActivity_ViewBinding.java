/*
 * Copies the top bar and three input fields of AddDanChiActivity from the given root view into its
 * fields by id; unbind does nothing.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddDanChiActivity_ViewBinding implements Unbinder {

    @UiThread
    public AddDanChiActivity_ViewBinding(AddDanChiActivity addDanChiActivity, View view) {
        // The id here is topBar, not the topbar the other screens use, so this layout must declare
        // that exact id or the required lookup throws.
        addDanChiActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        addDanChiActivity.words_text = Utils.findRequiredViewAsType(view, R.id.words_text, "field 'words_text'", EditText.class);
        addDanChiActivity.yinbiao_text = Utils.findRequiredViewAsType(view, R.id.yinbiao_text, "field 'yinbiao_text'", EditText.class);
        addDanChiActivity.describe_text = Utils.findRequiredViewAsType(view, R.id.describe_text, "field 'describe_text'", EditText.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
