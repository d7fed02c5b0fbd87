package com.melrivel.pickmedialib.utils.permission

import android.app.Activity

import com.melrivel.pickmedialib.permission.PermissionRequest

import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback

object PermissionUtils {

    /**
     * Asks for the permissions through PermissionRequest, which explains the reason in its popup
     * and dialogs. onGranted runs only when every permission is granted.
     */
    @JvmStatic
    fun requestPermission(activity: Activity, reason: String, listener: PermissionListener, vararg permissions: String) {
        XXPermissions.with(activity)
            .permission(*permissions)
            .interceptor(PermissionRequest("权限申请", reason))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        listener.onGranted()
                    }
                }

                override fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {
                    listener.onDenied()
                }
            })
    }

    interface PermissionListener {
        fun onGranted()

        fun onDenied() {}
    }
}
