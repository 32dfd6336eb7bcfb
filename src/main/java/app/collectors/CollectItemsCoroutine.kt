/*
 * Compresses the given items with the settings through the view model's flow and feeds each result
 * to an EventCollector, which runs the success or error handling on the main thread.
 */
package app.collectors

import app.media.model.MediaItem
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import app.dialog.BindingBottomSheetFragment
import app.archive2.CompressFileData as CompressionSettings

internal suspend fun FolderItemActivity.collectItemsCoroutine(
    items: List<*>,
    settings: CompressionSettings,
    progressDialog: BindingBottomSheetFragment<*>,
    isRefresh:Boolean,
) {
    viewModel.value.compressFiles(
        items,
        settings
    ).collect(
        EventCollector(
            progressDialog, isRefresh, this@collectItemsCoroutine
        )
    )
}
