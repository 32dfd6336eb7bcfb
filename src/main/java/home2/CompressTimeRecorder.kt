/*
 * Waits a fixed 1.2 seconds, reloads media files, then posts the compress-category size; postValue
 * lets this run off the main thread.
 */
package home2

import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.files.FileCategory
import kotlinx.coroutines.delay

suspend fun compressTimeRecorder(fragment: HomeFragment) {
    delay(1200L)
    fragment.viewModel.loadMediaFiles()
    fragment.viewModel.dirSizeLiveData.postValue(fragment.viewModel.repo.getCategorySize(FileCategory.COMPRESS))
}
