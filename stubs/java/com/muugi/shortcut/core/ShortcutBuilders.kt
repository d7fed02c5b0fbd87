// Stand-in for the shortcut helper's builder extensions (com.muugi.shortcut.core d, e, f): the
// icon and the intent of a ShortcutInfoCompat.Builder.
package com.muugi.shortcut.core

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

/** The icon from a drawable resource. */
fun ShortcutInfoCompat.Builder.d(resId: Int, context: Context): ShortcutInfoCompat.Builder =
    setIcon(IconCompat.createWithResource(context, resId))

/** The icon from a bitmap, scaled down to the launcher's largest icon when bigger. */
fun ShortcutInfoCompat.Builder.e(bitmap: Bitmap, context: Context): ShortcutInfoCompat.Builder {
    val maxWidth = ShortcutManagerCompat.getIconMaxWidth(context)
    val maxHeight = ShortcutManagerCompat.getIconMaxHeight(context)
    var icon = bitmap
    if (maxWidth > 0 && maxHeight > 0 && (bitmap.width > maxWidth || bitmap.height > maxHeight)) {
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        icon = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()),
            maxOf(1, (bitmap.height * scale).toInt()), true)
    }
    return setIcon(IconCompat.createWithBitmap(icon))
}

/** The intent the shortcut starts, with its action. */
fun ShortcutInfoCompat.Builder.f(intent: Intent, action: String): ShortcutInfoCompat.Builder =
    setIntent(intent.setAction(action))
