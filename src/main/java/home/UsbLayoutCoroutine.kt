/*
 * Shows emptyView when storage is present; otherwise its visibility stays unchanged.
 */
package home

import app.media.util.setVisible
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment

fun HomeFragment.usbLayoutCoroutine(hasStorage: Boolean) {
    if(hasStorage) {
        binding.emptyView.setVisible(true)
    }
}
