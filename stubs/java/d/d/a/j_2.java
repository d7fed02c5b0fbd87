// Stand-in for XXPermissions' settings page callback (d.d.a.j_2): told on return from the app's
// settings page whether the permissions are granted now.
package d.d.a;

public interface j_2 {

    void onGranted();

    /**
     * Still not granted after the settings page.
     */
    void a();
}
