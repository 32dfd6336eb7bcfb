package app.actions

import app.analyze.data.AnalyzeTabViewModel
import com.syneza.zip_extractor.ui.activities.search.SearchActivity

// Loads the file list with an empty query.
suspend fun InitialLoader(activity: SearchActivity) {
    (activity.compressViewModel.value as AnalyzeTabViewModel).loadFiles("")
}
