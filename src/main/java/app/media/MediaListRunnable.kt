/*
 * A Runnable for an ImagesFragment whose method code picks the work. Code 0 scrolls the list to
 * the top, and any other code empties selectedFiles and, when the adapter holds no items, shows
 * the empty layout and the default toolbar.
 */
package app.media

import android.view.View

class MediaListRunnable(
    private val frag: ImagesFragment,
    private val method: Int,
) : Runnable {
    override fun run() {
        when (method) {
            0 -> {
                with(frag) {
                    binding.mediaRecycleView.scrollToPosition(0)
                }
            }

            else -> {
                with(frag) {
                    selectedFiles.clear()
                    if (
                        mediaAdapter.currentList.isEmpty()
                    ) {
                        binding.emptyLayout.root.visibility = View.VISIBLE
                        mActivity.showDefaultToolbar()
                    }
                }
            }
        }
    }
}
