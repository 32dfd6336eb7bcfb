/*
 * Applies a search query to whichever media fragment the activity's pager is showing, or restores
 * that fragment's full list when the query is null or empty. The fragment's type decides which
 * adapter call is used. Filtering goes through the adapter's filter. Restoring pushes the
 * fragment's saved list back and hides its empty layout. The first two branches run inside
 * runCatching, so their exceptions are dropped, while the last two let exceptions reach the
 * caller.
 */
package app.imagegallery

import app.files.getCurrentFragment
import app.media.MediaFragment
import app.media.MediaListFragment
import app.media.MediaPickerFragment
import app.media.MediaPickerFragment2
import app.media.util.ViewUtils
import app.ui.binding.AlbumFragmentBinding
import app.ui.binding.ActivityImageBinding as ImagesAndVideoBinding
import app.ui.binding.MediaFragmentBinding
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity

class FilterMediaTask(
    private val activity: ImagesAndVideoActivity,
    private val query: String?
) {

    fun run() {
        val binding = activity.binding as ImagesAndVideoBinding
        val pager = binding.viewPagerMedia
        // Only the page on screen is touched. The when takes the first type that matches, and a
        // fragment matching none of the four is left as it is.
        val currentFragment = pager.getCurrentFragment()
        when (currentFragment) {
            is MediaPickerFragment2 -> {

                if (!query.isNullOrEmpty()) {
                    runCatching { currentFragment.mediaAdapter.filter.filter(query) }
                } else {

                    // tempList holds the unfiltered items. When it is empty nothing is restored,
                    // so the adapter keeps whatever the last filter left in it.
                    val originalMedia = currentFragment.tempList

                    runCatching {
                        if (originalMedia.isNotEmpty()) {
                            // filterNotNull drops null entries before they reach the adapter, so
                            // [a, null, b] becomes [a, b].
                            currentFragment.mediaAdapter.setData(originalMedia.filterNotNull())
                            if (originalMedia.isNotEmpty()) {
                                val fragmentBinding = currentFragment.binding as app.ui.binding.MediaFragmentBinding
                                val emptyLayout = fragmentBinding.emptyLayout.root
                                ViewUtils.setVisible(emptyLayout, false)
                            }
                        }
                    }
                }
            }

            is MediaListFragment -> {
                if (!query.isNullOrEmpty()) {
                    runCatching { currentFragment.mediaAdapter?.filter?.filter(query) }
                } else {
                    runCatching {
                        if (currentFragment.pendingFiles.isNotEmpty()) {
                            // The !! throws when the adapter is null, and runCatching discards
                            // that exception, so this branch ends without any change.
                            currentFragment.mediaAdapter!!.replaceItems(
                                currentFragment.pendingFiles
                            )
                            if (currentFragment.pendingFiles.isNotEmpty()) {
                                val fragmentBinding = currentFragment.binding as app.ui.binding.MediaFragmentBinding
                                val emptyLayout = fragmentBinding.emptyLayout.root
                                ViewUtils.setVisible(emptyLayout, false)
                            }
                        }
                    }
                }
            }

            is MediaFragment -> {
                if (!query.isNullOrEmpty()) {
                    // Unlike the branches above, this call is not wrapped, so a failure here
                    // propagates out of run().
                    currentFragment.mediaAdapter.filter.filter(query)
                } else {
                    if (currentFragment.pendingItems.isNotEmpty()) {
                        currentFragment.mediaAdapter.setData(currentFragment.pendingItems)
                        if (currentFragment.pendingItems.isNotEmpty()) {
                            // This branch and the next cast the fragment binding to
                            // AlbumFragmentBinding rather than MediaFragmentBinding, and a binding
                            // of another type throws ClassCastException.
                            val fragmentBinding = currentFragment.binding as AlbumFragmentBinding
                            val emptyLayout = fragmentBinding.emptyLayout.root
                            ViewUtils.setVisible(emptyLayout, false)
                        }
                    }
                }
            }

            is MediaPickerFragment -> {
                if (!query.isNullOrEmpty()) {
                    currentFragment.mediaAdapter.filter.filter(query)
                } else {
                    if (currentFragment.pendingItems.isNotEmpty()) {
                        currentFragment.mediaAdapter.updateData(currentFragment.pendingItems)
                        if (currentFragment.pendingItems.isNotEmpty()) {
                            val fragmentBinding = currentFragment.binding as AlbumFragmentBinding
                            val emptyLayout = fragmentBinding.emptyLayout.root
                            ViewUtils.setVisible(emptyLayout, false)
                        }
                        // The adapter is told of a full data change after updateData, and only
                        // when pendingItems had entries.
                        currentFragment.mediaAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
