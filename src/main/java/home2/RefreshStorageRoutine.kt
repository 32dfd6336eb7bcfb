/*
 * Starts the viewModel's extracted-size calculation from non-suspending code.
 */
package home2

import com.syneza.zip_extractor.ui.fragments.home.HomeFragment

fun refreshStorageRoutine(fragment: HomeFragment) { fragment.viewModel.calculateExtractedSize() }
