/*
 * Creates or edits one account-and-password record of a chosen category in the LitePal database.
 * init reads two optional extras: "type" preselects a category, and "item" switches to edit mode,
 * fills the fields and takes the type from the stored record. The shared type field is first set
 * from these extras and then follows later radio choices. Saving checks both fields, then either
 * updates the row by the remembered id or inserts a new CodeModel, and closes the screen.
 */
package com.prileno.daygo.onbo.activity;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.ad.AdActivity;
import com.prileno.daygo.onbo.entity.CodeModel;

import org.litepal.LitePal;

public class AddActivity extends AdActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.et_account)
    EditText et_account;

    @BindView(R.id.et_password)
    EditText et_password;


    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.radioButton1)
    RadioButton radioButton1;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;
    @BindView(R.id.radioButton4)
    RadioButton radioButton4;

    /**
     * Category label saved with the record; it stays null when neither an extra nor a radio choice
     * supplies one, and null is saved as is.
     */
    public String type = null;
    /**
     * Non-null only in edit mode; saveRecord uses it to choose update over insert.
     */
    private CodeModel editingItem = null;
    /**
     * Id of the row being edited, copied once in init so the update targets it.
     */
    private long editingId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add;
    }

    @Override
    protected void init() {
        topbar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener((view)->onBackClick(view));
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener((view)->onSaveClick(view));
        topbar.setTitle("添加账号");
        type = getIntent().getStringExtra("type");
        // A missing or unknown label leaves every radio button unchecked.
        if (type != null) {
            switch (type) {
                case "公司密码":
                    radioButton1.setChecked(true);
                    break;
                case "酒店密码":
                    radioButton2.setChecked(true);
                    break;
                case "家庭密码":
                    radioButton3.setChecked(true);
                    break;
                case "其他密码":
                    radioButton4.setChecked(true);
                    break;
            }
        }
        editingItem = (CodeModel) getIntent().getSerializableExtra("item");
        if (editingItem != null) {
            topbar.setTitle("查看详情");
            et_account.setText(editingItem.getAccount());
            et_password.setText(editingItem.getPassWord());
            type = editingItem.getType();
            editingId = editingItem.getId();
            // A record saved with no type chosen checks nothing.
            if (type != null) {
                switch (type) {
                    case "公司密码":
                        radioButton1.setChecked(true);
                        break;
                    case "酒店密码":
                        radioButton2.setChecked(true);
                        break;
                    case "家庭密码":
                        radioButton3.setChecked(true);
                        break;
                    case "其他密码":
                        radioButton4.setChecked(true);
                        break;
                }
            }
        }

        // Registered last; the checks above already left type matching the checked button, so
        // onTypeChecked only has to follow user changes.
        radioGroup.setOnCheckedChangeListener((group, id)->onTypeChecked(group,id));
    }



    private void onBackClick(View v) {
        finish();
    }

    /**
     * Maps each button id back to the label init matched, e.g. checking radioButton2 sets the
     * second label; any other id leaves type unchanged.
     */
    private void onTypeChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioButton1:
                type = "公司密码";
                break;
            case R.id.radioButton2:
                type = "酒店密码";
                break;
            case R.id.radioButton3:
                type = "家庭密码";
                break;
            case R.id.radioButton4:
                type = "其他密码";
                break;
        }
    }

    private void onSaveClick(View v) {
        saveRecord();
    }

    private void saveRecord() {
        String account = et_account.getText().toString();
        String password = et_password.getText().toString();

        // Checking stops at the first empty field, so only one toast shows; an empty account is
        // reported even if the password is empty too.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(activity, "账号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(activity, "密码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (editingItem != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("type", type);
            contentValues.put("account", account);
            contentValues.put("passWord", password);
            // Only these three columns are written; the row's other columns keep their stored
            // values.
            LitePal.update(CodeModel.class, contentValues, editingId);
            finish();
            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
        } else {
            CodeModel codeModel = new CodeModel();
            codeModel.setType(type);
            codeModel.setAccount(account);
            codeModel.setPassWord(password);
            // Inserts a new row.
            codeModel.save();
            finish();
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        }
    }

}
