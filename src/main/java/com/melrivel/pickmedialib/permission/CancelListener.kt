/*
 * Cancel action for the explanation dialog: it closes the dialog, then reports the denied list to
 * the callback with never-ask-again false.
 */
package com.melrivel.pickmedialib.permission

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import com.hjq.permissions.OnPermissionCallback

internal class CancelListener(
    private val callback: OnPermissionCallback?,
    private val deniedPermissions: List<String>,
) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        callback?.onDenied(deniedPermissions, false)
    }
}
