/*
 * Shows the activity's loading layer with the localized please-wait message.
 */
package app.actions

import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

suspend fun showProgress(activity: SearchActivity) {
    activity.loadingLayer.show(activity.getString(R.string.please_wait))
}
