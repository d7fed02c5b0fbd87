package com.melrivel.pickmedialib.permission

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import d.d.a.i_2

/**
 * Dismisses, then reports the denied list it was given, with false as the second argument.
 */
internal class CancelListener(
    private val callback: i_2?,
    private val deniedPermissions: List<String>,
) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        callback?.a(deniedPermissions, false)
    }
}
