/*
 * Reads the DOCUMENTS category size from the repository and posts it to timeLiveData.
 */
package home

import app.files.MediaCategory
import app.storage2.StorageViewModel

internal suspend fun documentsSize(viewModel: StorageViewModel) {
    viewModel.timeLiveData.postValue(viewModel.repo.getCategorySize(MediaCategory.DOCUMENTS))
}
