/*
 * Acts as an XXPermissions interceptor that wraps each request in explanatory UI.
 * launchPermissionRequest() either starts the request at once and schedules a top popup, or first
 * shows a non-cancelable dialog whose confirm button starts it; the choice depends on orientation
 * and on ungranted special permissions. grantedPermissionRequest() and deniedPermissionRequest()
 * forward results to the callback, and finishPermissionRequest() clears the requesting flag and
 * removes the popup. After a permanent denial, showSettingsDialog() hands off to SettingsListener
 * and RetryCallback, which can reopen the same dialog until the user grants or cancels.
 */
package com.melrivel.pickmedialib.permission

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.pickmedialib.R

import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback

/**
 * Implements OnPermissionInterceptor. The title and content are shown in the top popup and in
 * both QMUI dialogs.
 */
class PermissionRequest(
    private val title: String,
    private val content: String
) : OnPermissionInterceptor {
    /**
     * Built lazily on the first popup and reused for every later one; dismissPopup() checks
     * isInitialized before touching it.
     */
    private lateinit var permissionPopup: PopupWindow
    /**
     * Bound to the main looper, so the delayed popup runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set when a request starts and cleared in finishPermissionRequest(). The delayed popup checks
     * it, so the popup never appears after finishPermissionRequest() has run.
     */
    private var requesting = false

    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        callback: OnPermissionCallback?
    ) {
        requesting = true
        // Taken before the request starts; only the dialog branch uses it, passing it to
        // CancelListener as the denied list.
        val deniedPermissions = XXPermissions.getDenied(activity, allPermissions)
        val rootView = activity.window.decorView as ViewGroup
        val isPortrait = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // Landscape never gets the popup and always goes to the dialog branch.
        var shouldShowPermissionPopup = isPortrait
        for (permission in allPermissions) {
            // An ungranted special permission forces the dialog, except MANAGE_EXTERNAL_STORAGE
            // below Android 11: on API 29 the last clause is false, so it does not block the
            // popup.
            if (XXPermissions.isSpecial(permission)
                && !XXPermissions.isGranted(activity, permission)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        || !TextUtils.equals("android.permission.MANAGE_EXTERNAL_STORAGE", permission))
            ) {
                shouldShowPermissionPopup = false
                break
            }
        }

        if (shouldShowPermissionPopup) {
            // A copy of the list is handed over, so the fragment does not share the caller's
            // mutable list.
            PermissionFragment.launch(activity, ArrayList(allPermissions), this, callback)
            // If finishPermissionRequest() runs within 300 ms, the popup is skipped. The finishing
            // and destroyed check keeps a window off a dying activity.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (!requesting) {
                        // 回调方法被调用了
                        return
                    }
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        showPermissionPopup(activity, rootView)
                    }
                }
            }, 300)
        } else {
            val builder = QMUIDialog.MessageDialogBuilder(activity)
            // Not cancelable, so the user must pick one of the two actions: cancel reports a
            // denial, confirm starts the request.
            builder.setCancelable(false)
            builder.setTitle(title)
            builder.setMessage(content)
            builder.addAction("取消", CancelListener(callback, deniedPermissions))
            builder.addAction("授权") { dialog, index ->
                dialog.dismiss()
                PermissionFragment.launch(activity, ArrayList(allPermissions), this, callback)
            }
            builder.show()
        }
    }

    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        grantedPermissions: MutableList<String>,
        allGranted: Boolean,
        callback: OnPermissionCallback?
    ) {
        if (callback == null) {
            return
        }
        callback.onGranted(grantedPermissions, allGranted)
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        neverAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        requesting = false
        dismissPopup()
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        deniedPermissions: MutableList<String>,
        neverAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        // The denial is reported before any further UI, so a later grant from the settings page
        // arrives as a separate onGranted() from RetryCallback.
        callback?.onDenied(deniedPermissions, neverAskAgain)
        // Permanent denial offers the settings page; a plain denial only shows a short toast and
        // ends.
        if (neverAskAgain) {
            showSettingsDialog(activity, allPermissions, deniedPermissions, callback)
        } else {
            val toast = Toast.makeText(activity, "获取权限失败！", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Returns without effect when the popup was never built or is already hidden, so
     * finishPermissionRequest() can call it on every path.
     */
    private fun dismissPopup() {
        if (!::permissionPopup.isInitialized) {
            return
        }
        if (!permissionPopup.isShowing) {
            return
        }
        permissionPopup.dismiss()
    }

    internal fun showSettingsDialog(
        activity: Activity?,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        // With no usable activity nothing is shown and the callback hears nothing more.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val builder = QMUIDialog.MessageDialogBuilder(activity)
        builder.setCancelable(false)
        builder.setTitle(title)
        builder.setMessage("获取权限失败或已被禁止，请手动授予权限。\n$content")
        // Cancelling here only closes the dialog; onDenied() was already sent by
        // deniedPermissionRequest() on the first pass.
        builder.addAction("取消") { dialog, _ -> dialog.dismiss() }
        // SettingsListener carries this instance so RetryCallback can call showSettingsDialog()
        // again when the user returns without granting.
        builder.addAction("前往授权", SettingsListener(
            this,
            activity,
            deniedPermissions,
            callback,
            allPermissions,
        ))
        builder.show()
    }

    private fun showPermissionPopup(
        activity: Activity,
        parent: ViewGroup
    ) {
        if (!::permissionPopup.isInitialized) {
            val container =
                LayoutInflater.from(activity).inflate(R.layout.e, parent, false)
            permissionPopup = PopupWindow(activity).apply {
                contentView = container
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // 设置动画效果
                animationStyle = android.R.style.Animation_Dialog
                // 设置点击空白处可以关闭弹窗
                isTouchable = true
                isOutsideTouchable = true
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        permissionPopup.contentView.apply {
            findViewById<TextView>(R.id.q)?.text = title
            findViewById<TextView>(R.id.p)?.text = content
        }
        permissionPopup.showAtLocation(parent, Gravity.TOP, 0, 0)
    }
}
