/*
 * Passes the storage activity to the companion's extractApks from a suspending context.
 */
package app.storage

import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity

suspend fun InternalStorageActivity.activityStateCoroutine() {
    InternalStorageActivity.extractApks(this)
}
