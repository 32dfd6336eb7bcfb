/*
 * Routes UI events and clicks for the images-and-video activity, choosing its behaviour by the
 * kind fixed at construction. Kinds 0, 1, 7 and any unlisted kind cast the event to a selection
 * type and keep the select-all icon, selection count, tabs and toolbar in step with the fragment
 * shown in the view pager. Kind 2 handles menu events, and kinds 3 to 6 treat the event as a View
 * and go through onClick. Each branch looks up the current pager fragment at call time and acts
 * only on fragment types it recognises. Select-all work is launched on Dispatchers.IO in a view
 * model's scope, while the icon changes at once on the calling thread.
 */
package app.imagegallery

import android.view.View
import androidx.lifecycle.viewModelScope
import app.extract.FileDetailsDialog
import app.files.getCurrentFragment
import app.files.hide
import app.files.AppState.isAdsEnabled
import app.files.runDelayed
import app.gallery.ImageMetaData
import app.media.MediaFragment
import app.media.MediaListFragment
import app.media.MediaPickerFragment
import app.media.MediaPickerFragment2
import app.media.events.*
import popupmenu.PopupMenuHelper
import app.media.events.MenuClick as UiCallback
import app.media.events.MenuClick.PermissionGranted
import app.media.events.MenuClick.ListRefreshed
import app.media.events.MenuClick.HiddenFileClick as ErrorResult2
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * kind is not checked on creation: a value outside 0 to 7 falls to the image-action branch in
 * invoke and to the details-dialog branch in onClick.
 */
class MediaActivityHandler(private val kind: Int, private val activity: ImagesAndVideoActivity) : (Any?) -> Unit {

    /**
     * The cast in each branch must match kind, because another event type throws
     * ClassCastException. A subtype that a when does not list is simply ignored.
     */
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                // For image events, removal always clears the select-all icon. Add and long press
                // compare the fragment's own selectedItems with its adapter list, while the count
                // shown comes from the event's list.
                when (val event = event as ImageEvent) {
                    is RemoveImagesEvent -> {
                        activity.updateSelectAllIcon(false)
                        activity.updateSelectionCount(event.images.size)
                    }

                    is AddImagesEvent -> {
                        val currentFragment =
                            activity.binding.viewPagerMedia.getCurrentFragment()
                        // If the pager shows another fragment type the icon is left as it was, but
                        // the count below still updates.
                        if (currentFragment is MediaFragment) {
                            // For example, 12 selected of 12 listed turns the icon on, and 11 of
                            // 12 turns it off.
                            activity.updateSelectAllIcon(currentFragment.selectedItems.size == currentFragment.mediaAdapter.currentList.size)
                        }
                        activity.updateSelectionCount(event.images.size)
                    }

                    is LongPressImagesEvent -> {
                        val currentFragment =
                            activity.binding.viewPagerMedia.getCurrentFragment()
                        if (currentFragment is MediaFragment) {
                            activity.updateSelectAllIcon(currentFragment.selectedItems.size == currentFragment.mediaAdapter.currentList.size)
                        }
                        // A long press starts selection mode: tabs are disabled and the default
                        // toolbar is shown before the count is set.
                        activity.setTabsEnabled(false)
                        activity.showDefaultToolbar()
                        activity.updateSelectionCount(event.images.size)
                    }
                }
            }
            1 -> {
                // This branch does not read the action's contents. It recounts the checked items
                // from the adapter, so the count reflects the adapter state at the time of the
                // call.
                val action = event as SelectedImageAction
                // Get the current fragment inside the ViewPager
                val currentFragment = activity.binding.viewPagerMedia.getCurrentFragment()

                // For any other fragment type nothing happens, so neither the icon nor the count
                // changes.
                if (currentFragment is MediaPickerFragment2) {
                    // Every adapter item is cast to ImageMetaData, so the list must hold only that
                    // type. For example, 3 checked of 20 gives selectedCount 3.
                    val selectedCount = currentFragment.mediaAdapter.currentList.count { (it as ImageMetaData).isChecked }

                    // Removal always turns the icon off. Add and long press turn it on only when
                    // every listed item is checked, for example 20 of 20.
                    when (action) {
                        is RemoveSelectedImage -> {
                            // When removing, update select all icon to false
                            activity.updateSelectAllIcon(false)
                            // Update selection count with current selection count
                            activity.updateSelectionCount(selectedCount)
                        }

                        is AddSelectedImage -> {
                            // Update select all icon based on whether all items are selected
                            activity.updateSelectAllIcon(selectedCount == currentFragment.mediaAdapter.currentList.size)

                            // Update selection count when images are added
                            activity.updateSelectionCount(selectedCount)
                        }

                        is LongPressSelectedImage -> {
                            // Update select all icon and other UI elements
                            activity.updateSelectAllIcon(selectedCount == currentFragment.mediaAdapter.currentList.size)
                            activity.setTabsEnabled(false)
                            activity.showDefaultToolbar()
                            activity.updateSelectionCount(selectedCount)
                        }

                    }
                }
            }
            2 -> {
                // onClick kind 3 hands a kind-2 handler to PopupMenuHelper.showPopupMenu, and this
                // branch expects MenuClick values.
                when (val event = event as UiCallback) {
                    is PermissionGranted -> {
                        // PermissionGranted and ErrorResult2 take the same path. The loading state
                        // is shown, then runDelayed with 100 ms runs MediaActivityRunnable kind 1.
                        // That runnable hides the permission layout and schedules a refresh if
                        // storage permission is held. Otherwise it shows the permission layout and
                        // clears the image folders or video list.
                        activity.setLoadingVisible(true)
                        runDelayed(100L, MediaActivityRunnable(1, activity))
                    }

                    is ListRefreshed -> {
                        // ListRefreshed disables tabs, shows the default toolbar and resets the
                        // count to 0 before the adapter is redrawn.
                        activity.setTabsEnabled(false)
                        activity.showDefaultToolbar()
                        activity.updateSelectionCount(0)
                        // isAdsEnabled is cleared first and set back to true only when the current
                        // fragment matches the media type, for example mediaType "video" with a
                        // MediaListFragment or MediaPickerFragment. With any other fragment it
                        // stays false and no adapter is redrawn.
                        isAdsEnabled = false
                        // Any mediaType other than "video", null included, takes the image branch.
                        if (activity.mediaType == "video") {
                            // Get the current fragment inside the ViewPager
                            val currentFragment = activity.binding.viewPagerMedia.getCurrentFragment()
                            if (currentFragment is MediaListFragment) {
                                isAdsEnabled = true
                                // mediaAdapter is nullable on MediaListFragment, so a null adapter
                                // skips the redraw but still leaves isAdsEnabled true.
                                currentFragment.mediaAdapter?.notifyDataSetChanged()
                            }

                            if (currentFragment is MediaPickerFragment) {
                                isAdsEnabled = true
                                currentFragment.mediaAdapter.notifyDataSetChanged()
                            }
                        } else {
                            val currentFragment = activity.binding.viewPagerMedia.getCurrentFragment()
                            if (currentFragment is MediaPickerFragment2) {
                                isAdsEnabled = true
                                currentFragment.mediaAdapter.notifyDataSetChanged()
                            }
                            if (currentFragment is MediaFragment) {
                                isAdsEnabled = true
                                currentFragment.mediaAdapter.notifyDataSetChanged()
                            }
                        }

                    }

                    is ErrorResult2 -> {
                        activity.setLoadingVisible(true)
                        runDelayed(100L, MediaActivityRunnable(1, activity))
                    }
                }
            }
            // These kinds carry a View rather than an event. onClick dispatches on kind again, so
            // kind 6 reaches its details-dialog branch.
            3, 4, 5, 6 -> {
                onClick(event as View)
            }
            7 -> {
                // Video events follow the image pattern, but add and long press compare the
                // event's video count, not a fragment selection, with a MediaPickerFragment's
                // adapter list.
                when (val event = event as VideoAction) {
                    is RemoveVideos -> {
                        activity.updateSelectAllIcon(false)
                        activity.updateSelectionCount(event.videos.size)
                    }

                    is AddVideos -> {
                        val currentFragment =
                            activity.binding.viewPagerMedia.getCurrentFragment()
                        if (currentFragment is MediaPickerFragment) {
                            // For example, 5 videos in the event and 5 items listed turns the icon
                            // on.
                            activity.updateSelectAllIcon(event.videos.size == currentFragment.mediaAdapter.currentList.size)
                        }
                        activity.updateSelectionCount(event.videos.size)
                    }

                    is LongPressVideos -> {
                        val currentFragment =
                            activity.binding.viewPagerMedia.getCurrentFragment()
                        if (currentFragment is MediaPickerFragment) {
                            activity.updateSelectAllIcon(event.videos.size == currentFragment.mediaAdapter.currentList.size)
                        }
                        activity.setTabsEnabled(false)
                        activity.showDefaultToolbar()
                        activity.updateSelectionCount(event.videos.size)
                    }
                }

            }
            else -> {
                // Every kind not matched above lands here, so the event must be an ImageAction.
                when (val event = event as ImageAction) {
                    is RemoveImagesAction -> {
                        activity.updateSelectAllIcon(false)
                        activity.updateSelectionCount(event.images.size)
                    }

                    is AddImagesAction -> {
                        // Here tabs are disabled on add as well as on long press, before the
                        // fragment lookup.
                        activity.setTabsEnabled(false)

                        val currentFragment =
                            activity.binding.viewPagerMedia.getCurrentFragment()
                        if (currentFragment is MediaListFragment) {
                            // This compares the MediaListFragment's selectedFiles with its adapter
                            // list, and the !! expects the adapter to be set once the fragment is
                            // current.
                            activity.updateSelectAllIcon(currentFragment.selectedFiles.size == currentFragment.mediaAdapter!!.currentList.size)
                        }
                        activity.updateSelectionCount(event.images.size)
                    }

                    is LongPressImagesAction -> {
                        activity.setTabsEnabled(false)
                        val currentFragment =
                            activity.binding.viewPagerMedia.getCurrentFragment()

                        if (currentFragment is MediaListFragment) {
                            activity.updateSelectAllIcon(currentFragment.selectedFiles.size == currentFragment.mediaAdapter!!.currentList.size)
                        }

                        activity.showDefaultToolbar()
                        activity.updateSelectionCount(event.images.size)
                    }
                }
            }
        }
    }

    /**
     * onClick repeats the dispatch on kind for View clicks. Kinds 0 to 2 and 7 never arrive here
     * through invoke, but if onClick is called directly with them they fall to the details-dialog
     * branch.
     */
    fun onClick(view: View) {
        when (kind) {
            3 -> {
                // The ad container is hidden before the popup menu opens. The menu receives the
                // activity's adManager, a kind-3 MediaActivityRunnable and a kind-2 handler whose
                // invoke expects MenuClick values.
                activity.binding.flAd.hide()
                PopupMenuHelper.showPopupMenu(view, activity, activity.adManager, true, MediaActivityRunnable(3, activity), MediaActivityHandler(2, activity))
            }
            // This is the select-all toggle. Each fragment type chooses between selecting all and
            // clearing all, flips the icon right away and launches the matching view-model
            // coroutine on Dispatchers.IO, so the data changes after the icon does.
            4 -> {
                val currentFragment =
                    activity.binding.viewPagerMedia.getCurrentFragment()

                if (currentFragment is MediaPickerFragment2) {

                    val currentList = currentFragment.mediaAdapter.currentList
                    // all returns true on an empty list, so an empty picker takes the clearing
                    // branch: icon off and count 0.
                    val allChecked = currentList.all { (it as ImageMetaData).isChecked }

                    // For example, with 7 of 10 checked the icon turns on, select-all is launched
                    // and the count shows 10 at once, without waiting for the coroutine.
                    if (!allChecked) {
                        activity.updateSelectAllIcon(true)
                        activity.mediaViewModel.viewModelScope.launch(Dispatchers.IO) { activity.mediaViewModel.selectAllImagesPickerCoroutine(
                            true
                        ) }

                        activity.updateSelectionCount(currentList.size)
                    } else {
                        activity.updateSelectAllIcon(false)
                        activity.mediaViewModel.viewModelScope.launch(Dispatchers.IO) { activity.mediaViewModel.selectAllImagesPickerCoroutine(
                            false
                        ) }
                        activity.updateSelectionCount(0)

                    }

                } else if (currentFragment is MediaFragment) {
                    // This branch and the two video branches compare selection size with list size
                    // and do not update the count here. Only the MediaPickerFragment2 branch sets
                    // the count.
                    if (currentFragment.selectedItems.size != currentFragment.mediaAdapter.currentList.size) {

                        activity.updateSelectAllIcon(true)
                        activity.mediaViewModel.viewModelScope.launch(Dispatchers.IO) { activity.mediaViewModel.selectAllMediaCoroutine(
                            true
                        ) }

                    } else {

                        activity.updateSelectAllIcon(false)
                        activity.mediaViewModel.viewModelScope.launch(Dispatchers.IO) { activity.mediaViewModel.selectAllMediaCoroutine(
                            false
                        ) }
                    }
                }
                // This chain is a separate if, not part of the else-if above, so it is checked
                // even after one of the first two branches ran. Video selection for
                // MediaListFragment goes through albumViewModel, and the other branches go through
                // mediaViewModel.
                if (currentFragment is MediaListFragment) {
                    if (currentFragment.selectedFiles.size != currentFragment.mediaAdapter!!.currentList.size) {

                        activity.updateSelectAllIcon(true)
                        activity.albumViewModel.viewModelScope.launch(Dispatchers.IO) { activity.albumViewModel.selectAllVideosCoroutine(
                            true
                        ) }

                    } else {

                        activity.updateSelectAllIcon(false)
                        activity.albumViewModel.viewModelScope.launch(Dispatchers.IO) { activity.albumViewModel.selectAllVideosCoroutine(
                            false
                        ) }
                    }
                } else if (currentFragment is MediaPickerFragment) {
                    if (currentFragment.selectedItems.size != currentFragment.mediaAdapter.currentList.size) {

                        activity.updateSelectAllIcon(true)
                        activity.mediaViewModel.viewModelScope.launch(Dispatchers.IO) { activity.mediaViewModel.selectAllVideosPickerCoroutine(
                            true
                        ) }

                    } else {

                        activity.updateSelectAllIcon(false)
                        activity.mediaViewModel.viewModelScope.launch(Dispatchers.IO) { activity.mediaViewModel.selectAllVideosPickerCoroutine(
                            false
                        ) }
                    }
                }
            }
            5 -> {
                activity.exitOnBack(false)
            }
            else -> {
                // The details click collects the current fragment's selection, or an empty list
                // when the fragment type is not one of the four, and hands it to
                // FileDetailsDialog.
                val itemList: List<Any>
                val supportFragmentManager = activity.supportFragmentManager

                val currentFragment =
                    activity.binding.viewPagerMedia.getCurrentFragment()
                if (currentFragment is MediaPickerFragment2) {

                    itemList = currentFragment.selectedFiles

                } else if (currentFragment is MediaFragment) {
                    itemList = currentFragment.selectedItems
                } else if (currentFragment is MediaListFragment) {
                    itemList = currentFragment.selectedFiles
                } else if (currentFragment is MediaPickerFragment) {
                    itemList = currentFragment.selectedItems

                } else {
                    itemList = ArrayList()
                }
                // files is always a fresh empty list. context and fragmentManager are set in the
                // apply block so they are in place before showDetailsDialog runs.
                FileDetailsDialog().apply { selectedItems = itemList; files = ArrayList()
                    context = activity; fragmentManager = supportFragmentManager }.showDetailsDialog()
                // Show the details dialog with the selected items
            }
        }
    }
}
