package app.actions

import com.syneza.zip_extractor.ui.activities.search.SearchActivity

/**
 * Suspends nothing and never reads activity; calling it has no effect.
 */
internal suspend fun activityCheckCoroutine(
    activity: SearchActivity
) {
    // Intentionally does no work with the activity
}
