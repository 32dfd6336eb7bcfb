/*
 * Posts repository storage stats, requested with false, to sizeLiveData, and passes any thrown
 * failure to AppUtils.wrapFailure.
 */
package home

import app.storage2.StorageViewModel
import app.util2.AppUtils

internal suspend fun appCacheSize(viewModel: StorageViewModel) {
    try {
        viewModel.sizeLiveData.postValue(viewModel.repo.getStorageStats(false))
        return
    } catch (e: Throwable) {
        AppUtils.wrapFailure(e)
    }
}
