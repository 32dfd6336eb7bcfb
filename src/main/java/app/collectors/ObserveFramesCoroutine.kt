/*
 * Deletes the files behind the filtered items through settingsViewModel. An ActionResultCollector
 * collects the results and also receives the full item list and the frame layout.
 */
package app.collectors

import android.widget.FrameLayout
import app.media.MediaPickerFragment2 as ImageFragment
import app.actions.ActionResultCollector
import app.gallery.ImageMetaData as FrameItem

internal suspend fun ImageFragment.startObservingFramesCoroutine(
    filtered: List<FrameItem>, all: List<FrameItem>, frameLayout: FrameLayout
) {
    settingsViewModel.deleteFiles(
        filtered.map { it.file }
    ).collect(
        ActionResultCollector(
            this@startObservingFramesCoroutine,
            all,
            frameLayout,
            6,
        )
    )
}
