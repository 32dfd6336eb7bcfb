/*
 * Compresses the given image items with the settings through settingsViewModel and hands each
 * result to a DeleteResultCollector that holds this fragment and the progress sheet.
 */
package app.collectors

import app.media.MediaPickerFragment2 as ImageFragment
import app.dialog.BindingBottomSheetFragment
import app.actions.DeleteResultCollector
import app.archive2.CompressFileData as CompressionSettings
import app.gallery.ImageMetaData as FrameItem

private suspend fun ImageFragment.startObservingFilteredCoroutine(
    items: List<FrameItem>,
    settings: CompressionSettings,
    progressDialog: BindingBottomSheetFragment<*>
) {
    settingsViewModel.compressFiles(
        items,
        settings
    ).collect(
        DeleteResultCollector(
            this@startObservingFilteredCoroutine,
            13,
            progressDialog
        )
    )
}
