package app.actions

import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.view.View
import app.ui.binding.ActivitySearchBinding

suspend fun delayedLoad(activity: SearchActivity) {
    activity.compressViewModel.value.loadFiles("")
    // Keyboard and search are shown on Main only after loading completes.
    withContext(Dispatchers.Main) { showKeyboardAndSearch(activity) }
}

/** Shows the search view again and opens it, which focuses it and brings up the keyboard. */
private fun showKeyboardAndSearch(activity: SearchActivity) {
    val searchView = (activity.binding as ActivitySearchBinding).searchToolbar.searchView
    searchView.visibility = View.VISIBLE
    searchView.isIconified = false
}
