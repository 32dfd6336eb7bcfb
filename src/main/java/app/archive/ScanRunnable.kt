/*
 * Requests a media scan of one path on the owner's context when run. Type 0 calls
 * MediaScannerConnection.scanFile directly with a MediaScanListener and no mime types. Any other
 * type goes through FileActions.scanMediaFiles with the do-nothing UnitCallback.
 */
package app.archive

import android.media.MediaScannerConnection

class ScanRunnable(
    private val owner: FileActions,
    private val path: String,
    private val type: Int
) : Runnable {

    override fun run() {

        when (type) {

            0 -> {
                val paths = arrayOf(path)
                MediaScannerConnection.scanFile(
                    owner.context,
                    paths,
                    null,
                    MediaScanListener()
                )
            }

            else -> {
                val paths = arrayOf(path)
                val callback = UnitCallback
                FileActions.scanMediaFiles(
                    owner.context,
                    paths,
                    callback
                )
            }
        }
    }
}
