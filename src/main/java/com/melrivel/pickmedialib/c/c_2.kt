package com.melrivel.pickmedialib.c

/**
 * Options of one picker launch: images or video, how many at most, and the code handed back
 * with the result.
 */
class c_2 {
    var mimeType = "image/*"
    var maxCount = 1
    var resultCode = 0

    /** images */
    fun G() = apply { mimeType = "image/*" }

    /** video */
    fun N() = apply { mimeType = "video/*" }

    /** at most n items */
    fun I(n: Int) = apply { maxCount = n }

    /** the code that the result reports */
    fun K(code: Int) = apply { resultCode = code }
}
