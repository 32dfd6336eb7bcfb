/*
 * Suspending entry point that only asks the activity to mark APK items.
 */
package app.actions

import com.syneza.zip_extractor.ui.activities.search.SearchActivity

suspend fun SearchStarter(activity: SearchActivity) {
    activity.markApkItems()
}
