package app.actions

import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun delayedLoad(activity: SearchActivity) {
    activity.compressViewModel.value.loadFiles("")
    // Keyboard and search are shown on Main only after loading completes.
    withContext(Dispatchers.Main) { showKeyboardAndSearch(activity) }
}
