package com.melrivel.pickmedialib.c

/**
 * Options of one picker launch: images or video, how many at most, and the code handed back
 * with the result.
 */
class MediaPickerOptions {
    var mimeType = "image/*"
    var maxCount = 1
    var resultCode = 0

    /** images */
    fun image() = apply { mimeType = "image/*" }

    /** video */
    fun video() = apply { mimeType = "video/*" }

    /** at most n items */
    fun maxCount(n: Int) = apply { maxCount = n }

    /** the code that the result reports */
    fun resultCode(code: Int) = apply { resultCode = code }
}
