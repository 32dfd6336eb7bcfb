/*
 * Holds the MediaFileQuery that the scan emitters reach through repository.
 */
package media.scan

import androidx.lifecycle.ViewModel
import app.archive.MediaFileQuery

class CompressFilesViewModel(
    compressFilesRepo: MediaFileQuery,
) : ViewModel() {
    val repository: MediaFileQuery = compressFilesRepo
}
