// Stand-in for Anko's internals (org.jetbrains.anko.internals.AnkoInternals): starts an Activity
// with Kotlin pairs as its extras.
package org.jetbrains.anko.internals;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    private AnkoInternals() {
    }

    public static void internalStartActivity(Context context, Class<?> activity, Pair<String, ?>[] params) {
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
