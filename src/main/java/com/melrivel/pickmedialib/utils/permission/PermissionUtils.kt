package com.melrivel.pickmedialib.utils.permission

import android.app.Activity

import com.melrivel.pickmedialib.permission.PermissionRequest

import d.d.a.h0
import d.d.a.i_2

object PermissionUtils {

    /**
     * Asks for the permissions through PermissionRequest, which explains the reason in its popup
     * and dialogs. onGranted runs only when every permission is granted.
     */
    @JvmStatic
    fun requestPermission(activity: Activity, reason: String, listener: PermissionListener, vararg permissions: String) {
        h0.q(activity)
            .g(*permissions)
            .h(PermissionRequest("权限申请", reason))
            .i(object : i_2 {
                override fun b(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        listener.onGranted()
                    }
                }

                override fun a(permissions: List<String>, neverAskAgain: Boolean) {
                    listener.onDenied()
                }
            })
    }

    interface PermissionListener {
        fun onGranted()

        fun onDenied() {}
    }
}
