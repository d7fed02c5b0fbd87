// Stand-in for XXPermissions' request interceptor (com.hjq.permissions.OnPermissionInterceptor):
// the steps of one permission request, which the app's interceptor takes over.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface OnPermissionInterceptor {

    /**
     * Some permissions are not granted yet: start the request (PermissionFragment.launch) with the
     * interceptor itself.
     */
    void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback);

    /**
     * Permissions granted, allGranted when all of them are.
     */
    void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean allGranted, OnPermissionCallback callback);

    /**
     * The request is over.
     */
    void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean neverAskAgain, OnPermissionCallback callback);

    /**
     * Permissions denied; neverAskAgain when only the settings page can grant one of them.
     */
    void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean neverAskAgain, OnPermissionCallback callback);
}
