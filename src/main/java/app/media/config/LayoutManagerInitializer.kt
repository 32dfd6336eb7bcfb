package app.media.config

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initLayoutManager(baseViewModel: SettingsViewModel) {
    // Performs the layout type read on the IO dispatcher.
    withContext(Dispatchers.IO) {
        readLayoutType(baseViewModel)
    }
}
