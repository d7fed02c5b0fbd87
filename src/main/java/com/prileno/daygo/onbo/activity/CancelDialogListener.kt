/*
 * A stateless singleton listener, reused across dialogs, that only dismisses whichever dialog
 * invoked it.
 */
package com.prileno.daygo.onbo.activity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

// 取消按钮的点击监听器，关闭对话框
object CancelDialogListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog?, index: Int) {
        dialog!!.dismiss()

    }
}
