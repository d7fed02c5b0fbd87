package com.melrivel.pickmedialib.d

import com.melrivel.pickmedialib.model.MediaModel

/**
 * Result of one picker launch: isPicked() whether anything was picked, resultCode() the code set on
 * the options, mediaList() the picked media.
 */
class MediaPickerResult(
    private val ok: Boolean,
    private val code: Int,
    private val list: ArrayList<MediaModel>
) {
    fun isPicked() = ok

    fun resultCode() = code

    fun mediaList() = list
}
