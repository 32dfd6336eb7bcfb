/*
 * Starts frame observation for the images in the fragment's lifecycle scope, passing the
 * activity's ad container. It stores the resulting job in the fragment's disposable field.
 */
package app.media

import app.collectors.startObservingFramesCoroutine
import app.gallery.ImageMetaData
import app.reflect.ActivityScopes
import kotlinx.coroutines.launch

class MediaAdCoroutine(private val owner: ImageFragment, private val files: List<ImageMetaData>) {
    fun invoke() {
        val flAd = owner.mActivity.binding.flAd
        val mediaFiles = files.map { it.file }.toMutableList()
        owner.disposable = ActivityScopes.lifecycleScope(owner).launch {
            owner.startObservingFramesCoroutine(files, files, flAd)
        }
    }
}
