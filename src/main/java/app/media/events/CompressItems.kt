/*
 * Callback carrying untyped items to compress together with compression options that may be null.
 */
package app.media.events

import app.archive2.CompressFileData

class CompressItems(
    val compressItems: List<Any>,
    val compressOptions: CompressFileData?
) : ActionCallback()
