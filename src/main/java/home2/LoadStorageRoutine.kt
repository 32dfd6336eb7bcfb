/*
 * Reloads media files by delegating to the fragment's viewModel.
 */
package home2

import com.syneza.zip_extractor.ui.fragments.home.HomeFragment

suspend fun loadStorageRoutine(fragment: HomeFragment) { fragment.viewModel.loadMediaFiles() }
