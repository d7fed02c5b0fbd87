package com.melrivel.pickmedialib.permission

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.b_2

import d.d.a.i_2

/**
 * Dismisses, then reports the denied list it was given, with false as the second argument.
 */
internal class CancelListener(
    private val callback: i_2?,
    private val deniedPermissions: List<String>,
) : b_2.b_3 {
    override fun a(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        callback?.a(deniedPermissions, false)
    }
}
