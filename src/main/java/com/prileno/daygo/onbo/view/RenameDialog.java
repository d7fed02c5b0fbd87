/*
 * Builds a QMUI text-input dialog prefilled with the current name and offering cancel and confirm
 * actions. The constructor only prepares the builder, and show() displays it; confirming closes
 * the dialog and hands the typed text to the listener.
 */
package com.prileno.daygo.onbo.view;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * 重命名对话框：输入框预填原名称，确定后把新名称交给 OnConfirmListener
 */
public class RenameDialog {

    public interface OnConfirmListener {
        void onConfirm(String name);
    }

    private final QMUIDialog.EditTextDialogBuilder builder;

    public RenameDialog(Activity activity, String name, OnConfirmListener listener) {
        builder = new QMUIDialog.EditTextDialogBuilder(activity);
        builder.setTitle("重命名").setPlaceholder("请输入名称").setDefaultText(name);
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction("确定", (dialog, index) -> {
            dialog.dismiss();
            // The text is read after dismiss and passed on untrimmed, so an empty field reaches
            // the listener as an empty string.
            listener.onConfirm(builder.getEditText().getText().toString());
        });
    }

    public void show() {
        builder.show();
    }
}
