// Stand-in for XXPermissions' permission callback (com.hjq.permissions.OnPermissionCallback): hears
// which permissions were granted and which denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Granted permissions; allGranted when every requested permission is granted.
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * Denied permissions; neverAskAgain when the system will not ask for one of them again.
     */
    void onDenied(List<String> permissions, boolean neverAskAgain);
}
