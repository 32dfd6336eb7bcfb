/*
 * Handles the results of a rename flow for the media list fragment. On success it swaps the
 * renamed file into the fragment's pendingFiles, on error it shows a status message, and while
 * loading it shows the loading layer. The old File picks the entry to replace, while the original
 * MediaItem supplies the fields the rename leaves unchanged. Both success and error hide the
 * loading layer and clear the selection.
 */
package app.files2

import app.files.getStatusMessage
import app.media.MediaListFragment as VideoFragment
import app.media.events.ActionResult
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import app.media.util.AppUtils
import app.media.model.MediaItem
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class RenameResultCollector(
    private val owner: VideoFragment,
    private val originalSourceFile: File,
    private val originalData: MediaItem,
    private val fileExt: String
) : FlowCollector<ActionResult> {

    /**
     * Results of any type other than the three below are ignored.
     */
    override suspend fun emit(value: ActionResult) {
        when (value) {
            is SuccessResult -> {

                val newFile = value.file
                val oldFile = originalSourceFile

                val originalFile = originalData

                // FIND INDEX using ORIGINAL old file
                val index = owner.pendingFiles?.indexOfFirst {
                    it.file == oldFile
                }

                // index is null when pendingFiles is null and -1 when no entry holds the old file;
                // in both cases nothing is replaced.
                if (index != null && index != -1) {
                    // The new entry takes name, path and length from the renamed file but keeps
                    // the original duration, dateModified and uri.
                    owner.pendingFiles!![index] =
                        MediaItem(
                            newFile.name,                  // updated name
                            newFile.name,                  // updated name
                            newFile.path,
                            newFile.length(),
                            originalFile.duration,
                            false,
                            uri = originalFile.uri!!,
                            newFile,-1, originalFile.dateModified
                        )
                }

                // reassign a copy of the list
                owner.pendingFiles = owner.pendingFiles!!.toMutableList()

                // Selection and overlay are cleared only after the list has been reassigned.
                owner.clearSelection()
                owner.loadingLayer.hide()
                (AppUtils.showCustomToast(
                    owner.requireContext(),
                    owner.getString(R.string.rename_successfull)
                ))
            }

            is ErrorResult -> {
                owner.loadingLayer.hide()
                owner.clearSelection()
                (AppUtils.showCustomToast(
                    owner.requireContext(),
                    getStatusMessage(
                        owner.requireContext(),
                        value.message,
                        fileExt
                    )
                ))
            }

            is DeleteLoading -> {
                // This overlay stays up until a later success or error result hides it.
                owner.loadingLayer.show(
                    owner.getString(R.string.please_wait)
                )
            }
        }
    }
}
