package app.media.config

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initLayoutManager(baseViewModel: SettingsViewModel): Int {
    // Performs the layout type read on the IO dispatcher and returns the type read.
    return withContext(Dispatchers.IO) {
        readLayoutType(baseViewModel)
    }
}
