// Stand-in for XXPermissions' request interceptor (d.d.a.f_2): the steps of one permission request,
// which the app's interceptor takes over.
package d.d.a;

import android.app.Activity;

import java.util.List;

public interface f_2 {

    /**
     * Some permissions are not granted yet: start the request (a0.d) with the interceptor itself.
     */
    void a(Activity activity, List<String> allPermissions, i_2 callback);

    /**
     * Permissions granted, allGranted when all of them are.
     */
    void b(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean allGranted, i_2 callback);

    /**
     * The request is over.
     */
    void c(Activity activity, List<String> allPermissions, boolean neverAskAgain, i_2 callback);

    /**
     * Permissions denied; neverAskAgain when only the settings page can grant one of them.
     */
    void d(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean neverAskAgain, i_2 callback);
}
