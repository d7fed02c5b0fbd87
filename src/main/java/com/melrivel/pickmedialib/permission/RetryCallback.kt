package com.melrivel.pickmedialib.permission

import d.d.a.h0
import d.d.a.j_2

internal class RetryCallback(
    private val settings: SettingsListener
) : j_2 {
    override fun a() {
        val activity = settings.activity
        val allPermissions = settings.allPermissions
        // Recomputes from allPermissions instead of reusing the old denied list, then shows the
        // settings dialog again.
        val deniedPermissions = h0.a(activity, allPermissions)
        settings.request.showSettingsDialog(activity, allPermissions, deniedPermissions, settings.callback)
    }

    override fun onGranted() {
        // Reports every permission, not only those denied, with true.
        settings.callback?.b(settings.allPermissions, true)
    }
}
