package app.media.events

import app.archive2.CompressFileData

/**
 * Not a data class, so two instances are equal only by identity.
 */
class CompressItems(
    val compressItem: List<Any>,
    val compressOptions: CompressFileData?
) : ActionCallback()
