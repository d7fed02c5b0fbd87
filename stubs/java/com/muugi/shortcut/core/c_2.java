// Stand-in for the shortcut helper (com.muugi.shortcut.core.c_2): pins launcher shortcuts through
// ShortcutManagerCompat, updates one already pinned, and tells when a shortcut is made.
package com.muugi.shortcut.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import java.util.Collections;

public final class c_2 {

    public static final Companion c = new Companion();
    private static final c_2 INSTANCE = new c_2();

    private a createdCallback;
    private Context listeningOn;

    private c_2() {
    }

    public static final class Companion {
        private Companion() {
        }

        public c_2 a() {
            return INSTANCE;
        }
    }

    /**
     * Told when the launcher has made a pinned shortcut.
     */
    public interface a {
        void a(String id, String label);
    }

    public void b(a callback) {
        createdCallback = callback;
    }

    /**
     * Pins the shortcut. One of that id already pinned is updated in place (callback.b) unless
     * recreate asks for a new one; checkPermission first requires the launcher's shortcut
     * permission.
     */
    public void e(Context context, ShortcutInfoCompat info, boolean recreate, boolean checkPermission, d_2 callback) {
        if (!recreate) {
            for (ShortcutInfoCompat pinned : ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)) {
                if (pinned.getId().equals(info.getId())) {
                    callback.b(ShortcutManagerCompat.updateShortcuts(context, Collections.singletonList(info)));
                    return;
                }
            }
        }
        b_2 executor = new b_2(context.getApplicationContext(), info);
        int index = ContextCompat.checkSelfPermission(context, "com.android.launcher.permission.INSTALL_SHORTCUT");
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)
                || (checkPermission && index != PackageManager.PERMISSION_GRANTED)) {
            callback.c(context, index, executor);
            return;
        }
        listen(context.getApplicationContext());
        callback.a(executor.pin(), index, executor);
    }

    static String createdAction(Context context) {
        return context.getPackageName() + ".SHORTCUT_CREATED";
    }

    private void listen(Context context) {
        if (listeningOn == context) {
            return;
        }
        listeningOn = context;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (createdCallback != null) {
                    createdCallback.a(intent.getStringExtra("id"), intent.getStringExtra("label"));
                }
            }
        };
        IntentFilter filter = new IntentFilter(createdAction(context));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
