/*
 * Reads the device's audio list from MediaStore off the main thread, and formats millisecond
 * durations as minutes and seconds.
 */
package com.melrivel.pickmedialib.utils

import android.app.Activity
import android.provider.MediaStore

import com.melrivel.pickmedialib.model.MediaModel

object MediaUtils {

    /**
     * Scans the device's audio through MediaStore on a worker thread and hands the list to
     * callback on the main thread.
     */
    @JvmStatic
    fun loadAudio(activity: Activity, callback: (ArrayList<MediaModel>) -> Unit) {
        Thread {
            val list = ArrayList<MediaModel>()
            // getString(0), getString(1) and getLong(2) below rely on this order: name, file path,
            // duration.
            val projection = arrayOf(
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION
            )
            activity.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC"
            )?.use {
                while (it.moveToNext()) {
                    list.add(MediaModel(it.getString(0) ?: "", it.getString(1) ?: "", formatDuration(it.getLong(2))))
                }
            }
            activity.runOnUiThread { callback(list) }
        }.start()
    }

    /** 毫秒 -> "mm:ss" */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        // Minutes are not wrapped at 60: 3725000 ms is 3725 s, which gives "62:05". Leftover
        // milliseconds are dropped.
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
