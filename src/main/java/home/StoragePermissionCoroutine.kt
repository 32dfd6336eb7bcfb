/*
 * Loads media files through the view model only when AppState.isPremium is false.
 */
package home

import app.files.AppState
import app.storage2.StorageViewModel

internal suspend fun storagePermission(viewModel: StorageViewModel) {
    if (!AppState.isPremium) {
        viewModel.loadMediaFiles()
    }
}
