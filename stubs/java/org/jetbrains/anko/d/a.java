// Stand-in for Anko's internals (org.jetbrains.anko.d.a): starts an Activity with Kotlin pairs as
// its extras.
package org.jetbrains.anko.d;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class a {

    private a() {
    }

    public static void c(Context context, Class<?> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> pair : params) {
            if (pair.getSecond() instanceof Integer) {
                intent.putExtra(pair.getFirst(), (Integer) pair.getSecond());
            } else {
                intent.putExtra(pair.getFirst(), (Serializable) pair.getSecond());
            }
        }
        context.startActivity(intent);
    }
}
