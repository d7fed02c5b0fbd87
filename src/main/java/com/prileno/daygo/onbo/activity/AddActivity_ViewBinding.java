/*
 * Copies the eight views AddActivity reads from the given root view into its fields by id: top
 * bar, two text fields, the radio group and its four buttons. unbind releases nothing, so the
 * fields keep their references.
 */
package com.prileno.daygo.onbo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddActivity_ViewBinding implements Unbinder {

    @UiThread
    public AddActivity_ViewBinding(AddActivity addActivity, View view) {
        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has another class, so a layout change that drops or retypes one of these ids fails here.
        addActivity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        addActivity.et_account = Utils.findRequiredViewAsType(view, R.id.et_account, "field 'et_account'", EditText.class);
        addActivity.et_password = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'et_password'", EditText.class);
        addActivity.radioGroup = Utils.findRequiredViewAsType(view, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        addActivity.radioButton1 = Utils.findRequiredViewAsType(view, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
        addActivity.radioButton2 = Utils.findRequiredViewAsType(view, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
        addActivity.radioButton3 = Utils.findRequiredViewAsType(view, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
        addActivity.radioButton4 = Utils.findRequiredViewAsType(view, R.id.radioButton4, "field 'radioButton4'", RadioButton.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
