package app.collectors

import android.widget.FrameLayout
import app.media.MediaPickerFragment2 as ImageFragment
import app.actions.ActionResultCollector

/**
 * Only the filtered frames are deleted; the collector is handed the full list and the frame
 * layout.
 */
private suspend fun ImageFragment.startObservingFramesCoroutine(
    filtered: List<FrameItem>, all: List<FrameItem>, frameLayout: FrameLayout
) {
    settingsViewModel.value.deleteFiles(
        filtered
    ).collect(
        ActionResultCollector(
            this@startObservingFramesCoroutine,
            all,
            frameLayout,
            6,
        )
    )
}
