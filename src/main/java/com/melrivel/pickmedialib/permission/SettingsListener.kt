/*
 * Confirm action of the settings dialog: it closes the dialog and opens the permission settings
 * page for the denied permissions, keeping request, activity, callback and the full list so
 * RetryCallback can read them afterward.
 */
package com.melrivel.pickmedialib.permission

import android.app.Activity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback

internal class SettingsListener(
    internal val request: PermissionRequest,
    internal val activity: Activity,
    internal val deniedPermissions: List<String>,
    internal val callback: OnPermissionCallback?,
    internal val allPermissions: List<String>
) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        XXPermissions.startPermissionActivity(activity, deniedPermissions, RetryCallback(this))
    }
}
