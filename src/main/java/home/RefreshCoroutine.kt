/*
 * Wraps the fragment's hashApkFiles call for coroutine callers.
 */
package home

import com.syneza.zip_extractor.ui.fragments.home.HomeFragment

suspend fun refreshCoroutine(fragment: HomeFragment) {
    fragment.hashApkFiles()
}
