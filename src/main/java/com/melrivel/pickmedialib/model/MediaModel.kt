package com.melrivel.pickmedialib.model

import java.io.Serializable

/**
 * One picked or scanned media file. duration is already formatted for display ("mm:ss").
 */
class MediaModel(
    var name: String = "",
    var path: String = "",
    var duration: String = ""
) : Serializable
