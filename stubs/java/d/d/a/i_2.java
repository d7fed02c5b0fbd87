// Stand-in for XXPermissions' permission callback (d.d.a.i_2): hears which permissions were granted
// and which denied.
package d.d.a;

import java.util.List;

public interface i_2 {

    /**
     * Granted permissions; allGranted when every requested permission is granted.
     */
    void b(List<String> permissions, boolean allGranted);

    /**
     * Denied permissions; neverAskAgain when the system will not ask for one of them again.
     */
    void a(List<String> permissions, boolean neverAskAgain);
}
