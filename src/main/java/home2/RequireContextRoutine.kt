/*
 * Throws IllegalStateException when the fragment is not attached; the returned Context is
 * discarded.
 */
package home2

import com.syneza.zip_extractor.ui.fragments.home.HomeFragment

fun requireContextRoutine(fragment: HomeFragment) { fragment.requireContext() }
