package com.melrivel.pickmedialib.d

import com.melrivel.pickmedialib.model.MediaModel

/**
 * Result of one picker launch: d() whether anything was picked, c() the code set on the options,
 * b() the picked media.
 */
class a(
    private val ok: Boolean,
    private val code: Int,
    private val list: ArrayList<MediaModel>
) {
    fun d() = ok

    fun c() = code

    fun b() = list
}
