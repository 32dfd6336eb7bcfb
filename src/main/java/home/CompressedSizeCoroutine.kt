/*
 * Reads the COMPRESS category size from the repository and posts it to dirSizeLiveData.
 */
package home

import app.files.MediaCategory
import app.storage2.StorageViewModel

internal suspend fun compressedSize(viewModel: StorageViewModel) {
    viewModel.dirSizeLiveData.postValue(viewModel.repo.getCategorySize(MediaCategory.COMPRESS))
}
