package app.actions

import app.files.LoadingDialog
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

suspend fun showProgress(activity: SearchActivity) {
    // Shows a please-wait message over the activity's loading layer.
    LoadingDialog.show(activity.getLoadingLayer(), activity.getString(R.string.please_wait), 4)
}
