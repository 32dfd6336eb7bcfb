/*
 * Asks the view model to recompute the extracted size through calculateExtractedSize.
 */
package home

import app.storage2.StorageViewModel

internal suspend fun reloadStorage(viewModel: StorageViewModel) {
    viewModel.calculateExtractedSize()
}
