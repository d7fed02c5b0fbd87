package com.melrivel.pickmedialib.permission

import android.app.Activity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import d.d.a.h0
import d.d.a.i_2

/**
 * The fields are internal so RetryCallback can rebuild the settings dialog from them.
 */
internal class SettingsListener(
    internal val request: PermissionRequest,
    internal val activity: Activity,
    internal val deniedPermissions: List<String>,
    internal val callback: i_2?,
    internal val allPermissions: List<String>
) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        h0.m(activity, deniedPermissions, RetryCallback(this))
    }
}
