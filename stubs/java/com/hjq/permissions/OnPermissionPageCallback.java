// Stand-in for XXPermissions' settings page callback
// (com.hjq.permissions.OnPermissionPageCallback): told on return from the app's settings page
// whether the permissions are granted now.
package com.hjq.permissions;

public interface OnPermissionPageCallback {

    void onGranted();

    /**
     * Still not granted after the settings page.
     */
    void onDenied();
}
