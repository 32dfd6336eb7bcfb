/*
 * Turns MediaScannerConnection's completion callback into a plain no-argument call, discarding the
 * reported path and uri.
 */
package app.archive

import android.media.MediaScannerConnection
import android.net.Uri

class ScanCompletedListener(
    private val onScanCompleted: () -> Unit
) : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {

        onScanCompleted()
    }
}
