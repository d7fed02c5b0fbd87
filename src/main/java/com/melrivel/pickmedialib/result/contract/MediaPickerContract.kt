/*
 * Turns a MediaPickerOptions into a system content-picker intent, and the picker's reply into a
 * MediaPickerResult. createIntent must run first on the same instance, because it stores the
 * options and the application context that parseResult and toModel read later. parseResult
 * collects the returned uris and keeps at most maxCount of them. toModel then fills each
 * MediaModel's name and duration from the content resolver.
 */
package com.melrivel.pickmedialib.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns

import androidx.activity.result.contract.ActivityResultContract

import com.melrivel.pickmedialib.c.MediaPickerOptions
import com.melrivel.pickmedialib.d.MediaPickerResult
import com.melrivel.pickmedialib.model.MediaModel
import com.melrivel.pickmedialib.utils.MediaUtils

/**
 * Opens the system picker for images or video and turns the returned uris into MediaModels,
 * at most the options' max count.
 */
class MediaPickerContract : ActivityResultContract<MediaPickerOptions, MediaPickerResult>() {
    private var options = MediaPickerOptions()
    private var context: Context? = null

    override fun createIntent(context: Context, input: MediaPickerOptions): Intent {
        // Kept for parseResult. An instance whose createIntent never ran keeps the defaults, max 1
        // and result code 0.
        options = input
        // The application context is kept, so the field does not hold the launching activity.
        this.context = context.applicationContext
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = input.mimeType
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Multiple selection is requested only above 1, so maxCount 1 or 0 opens a single-choice
        // picker.
        if (input.maxCount > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MediaPickerResult {
        val uris = ArrayList<Uri>()
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // A multi-select reply carries its uris in clipData; a single pick arrives only in
            // data.
            val clip = intent.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) {
                    clip.getItemAt(i).uri?.let { uris.add(it) }
                }
            } else {
                intent.data?.let { uris.add(it) }
            }
        }
        val list = ArrayList<MediaModel>()
        // Picks beyond the limit are dropped: five picked with maxCount 3 keeps the first three. A
        // cancelled pick or maxCount 0 gives an empty list, so isPicked is false.
        for (uri in uris.take(options.maxCount)) {
            list.add(toModel(uri))
        }
        return MediaPickerResult(list.isNotEmpty(), options.resultCode, list)
    }

    private fun toModel(uri: Uri): MediaModel {
        // Starts from the uri's last path segment and the full uri string. The query below
        // replaces the name when a display name exists, and with no context both defaults stay.
        val model = MediaModel(uri.lastPathSegment ?: "", uri.toString(), "")
        context?.contentResolver?.query(uri, null, null, null, null)?.use {
            if (it.moveToFirst()) {
                val name = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (name >= 0 && it.getString(name) != null) {
                    model.name = it.getString(name)
                }
                // When the provider has no duration column, getColumnIndex gives -1 and duration
                // stays empty.
                val duration = it.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                if (duration >= 0 && !it.isNull(duration)) {
                    model.duration = MediaUtils.formatDuration(it.getLong(duration))
                }
            }
        }
        return model
    }
}
