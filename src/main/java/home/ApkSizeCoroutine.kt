/*
 * Reads the APK category size from the repository and posts it to nameLiveData.
 */
package home

import app.files.MediaCategory
import app.storage2.StorageViewModel

internal suspend fun apkSize(viewModel: StorageViewModel) {
    viewModel.nameLiveData.postValue(viewModel.repo.getCategorySize(MediaCategory.APK))
}
