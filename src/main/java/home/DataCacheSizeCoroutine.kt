/*
 * Posts repository storage stats, requested with true, to countLiveData, and passes any thrown
 * failure to AppUtils.wrapFailure instead.
 */
package home

import app.storage2.StorageViewModel
import app.util2.AppUtils

internal suspend fun dataCacheSize(viewModel: StorageViewModel) {
    try {
        viewModel.countLiveData.postValue(viewModel.repo.getStorageStats(true))
        return
    } catch (e: Throwable) {
        AppUtils.wrapFailure(e)
    }
}
