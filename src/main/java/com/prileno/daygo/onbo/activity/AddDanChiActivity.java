/*
 * Adds or edits one DanChiModel entry with three text fields. init reads an optional "item" extra
 * for edit mode and a "type" extra that becomes the title of a new entry. Saving requires all
 * three fields, updates the existing row or inserts a new one, then posts a DanChiUpdateEvent on
 * the default EventBus so subscribers can reload, and closes.
 */
package com.prileno.daygo.onbo.activity;

import android.content.ContentValues;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.ad.AdActivity;
import com.prileno.daygo.onbo.data.DanChiUpdateEvent;
import com.prileno.daygo.onbo.entity.DanChiModel;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class AddDanChiActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.words_text)
    EditText words_text;
    @BindView(R.id.yinbiao_text)
    EditText yinbiao_text;
    @BindView(R.id.describe_text)
    EditText describe_text;

    /**
     * Used only when inserting; in edit mode the stored title is left alone.
     */
    private String type;

    /**
     * Non-null means edit mode; its id picks the row to update.
     */
    private DanChiModel editingItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danchi;
    }

    @Override
    protected void init() {
        topBar.setTitle("添加记录").setTextColor(Color.BLACK);
        topBar.addLeftBackImageButton().setOnClickListener((v)-> onBackClick(v));
        Button button = topBar.addRightTextButton("保存", R.id.topbar_right_btn);
        button.setTextColor(Color.BLACK);
        button.setOnClickListener((v)-> onSaveClick(v));
        editingItem = (DanChiModel) getIntent().getSerializableExtra("item");
        type = getIntent().getStringExtra("type");
        if (editingItem != null) {
            topBar.setTitle("修改事项");
            words_text.setText(editingItem.words);
            yinbiao_text.setText(editingItem.yinbiao);
            describe_text.setText(editingItem.describe);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSaveClick(View v) {
        saveItem();
    }

    private void saveItem() {
        // title holds words_text and content holds yinbiao_text; they go to the words and yinbiao
        // columns.
        String title = words_text.getText().toString();
        String content = yinbiao_text.getText().toString();
        String describe = describe_text.getText().toString();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(activity, "标题不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity, "内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(describe)) {
            Toast.makeText(activity, "备注不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (editingItem != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("words",title);
            contentValues.put("yinbiao",content);
            contentValues.put("describe",describe);
            // Writes only these three columns, so the entry's title keeps its stored value.
            LitePal.update(DanChiModel.class,contentValues,editingItem.id);
        } else {
            DanChiModel item = new DanChiModel();
            item.title = type;
            item.words = title;
            item.yinbiao = content;
            item.describe = describe;
            item.save();
            Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
        }
        // Posted on both paths after the database write, so a subscriber that reloads on this
        // event sees the new or changed row.
        EventBus.getDefault().post(new DanChiUpdateEvent());
        finish();
    }
}
