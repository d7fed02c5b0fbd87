// Stand-in for the shortcut helper's update callback (com.muugi.shortcut.core.d_2): told how a
// pin request went.
package com.muugi.shortcut.core;

import android.content.Context;

public interface d_2 {

    /**
     * A new pinned shortcut was asked of the launcher; index is the shortcut permission state
     * (PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED).
     */
    void a(boolean isSuccess, int index, b_2 executor);

    /**
     * A pinned shortcut of that id existed and was updated.
     */
    void b(boolean isSuccess);

    /**
     * The shortcut cannot be pinned now: the launcher takes no pin requests, or the permission
     * check asked for found it denied.
     */
    void c(Context context, int index, b_2 executor);
}
