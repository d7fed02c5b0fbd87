// Stand-in for the shortcut helper's executor (com.muugi.shortcut.core.b_2): one pin request,
// which asks the launcher through ShortcutManagerCompat and hears back when the shortcut is made.
package com.muugi.shortcut.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

public final class b_2 {

    private final Context context;
    private final ShortcutInfoCompat info;

    b_2(Context context, ShortcutInfoCompat info) {
        this.context = context;
        this.info = info;
    }

    /**
     * Whether the launcher took the request; c_2's receiver hears when the shortcut is made.
     */
    boolean pin() {
        Intent created = new Intent(c_2.createdAction(context)).setPackage(context.getPackageName())
                .putExtra("id", info.getId())
                .putExtra("label", String.valueOf(info.getShortLabel()));
        PendingIntent pending = PendingIntent.getBroadcast(context, info.getId().hashCode(), created,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return ShortcutManagerCompat.requestPinShortcut(context, info, pending.getIntentSender());
    }
}
