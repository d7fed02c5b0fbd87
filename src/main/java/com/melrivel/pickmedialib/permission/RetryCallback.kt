/*
 * Handles the return from the settings page opened by SettingsListener: on denial it recomputes
 * which permissions are still denied and reopens the settings dialog; on grant it reports every
 * permission as granted.
 */
package com.melrivel.pickmedialib.permission

import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionPageCallback

internal class RetryCallback(
    private val settings: SettingsListener
) : OnPermissionPageCallback {
    override fun onDenied() {
        val activity = settings.activity
        val allPermissions = settings.allPermissions
        val deniedPermissions = XXPermissions.getDenied(activity, allPermissions)
        settings.request.showSettingsDialog(activity, allPermissions, deniedPermissions, settings.callback)
    }

    override fun onGranted() {
        settings.callback?.onGranted(settings.allPermissions, true)
    }
}
