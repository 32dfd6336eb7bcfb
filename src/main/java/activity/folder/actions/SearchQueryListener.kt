/*
 * Forwards search-view query events to one of five screens, chosen by kind: 0 is
 * FolderItemActivity, 1 is ImagesAndVideoActivity, 2 is SearchActivity, 3 is
 * AudioCompressAndAPKFilesActivity and any other value is DocumentActivity. It implements both the
 * AppCompat and the platform OnQueryTextListener, so one instance fits either SearchView.
 * Submitting only hides the keyboard from that screen's search view, except kind 0, which also
 * applies the filter. Text changes run each screen's own filtering. Both callbacks return true to
 * mark the event as handled.
 */
package activity.folder.actions

import android.widget.SearchView
import androidx.appcompat.widget.SearchView as AppCompatSearchView
import androidx.lifecycle.lifecycleScope
import app.actions.filterItems
import ui.base.BaseActivity
import app.documents2.dispatchSearch
import kotlinx.coroutines.Dispatchers
import app.files.hideKeyboardFromView
import app.imagegallery.FilterMediaLauncher
import app.ui.binding.ActivityBinding
import app.ui.binding.ActivitySearchBinding
import app.ui.binding.ActivityImageBinding as ImagesAndVideoBinding
import app.ui.binding.ListScreenBinding
import app.ui.binding.TabsPagerBinding
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * target must be the activity type that kind names, or the cast in either callback throws
 * ClassCastException.
 */
class SearchQueryListener(
    private val target: BaseActivity<*>,
    private val kind: Int
): AppCompatSearchView.OnQueryTextListener, SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        when (kind) {
            0 -> {
                val activity = target as FolderItemActivity
                // runCatching also swallows the exception from query!! on a null query, so a null
                // query skips filtering but still hides the keyboard.
                runCatching {
                    activity.applyFilter(query!!)
                }

                val editText = (activity.binding as ListScreenBinding)
                val searchPlateHint = editText.emptyState.searchView
                activity.hideKeyboardFromView(searchPlateHint)
            }
            1 -> {
                val activity: BaseActivity<*> = target as ImagesAndVideoActivity
                val editText = (activity.binding as ImagesAndVideoBinding)
                val searchPlateHint = editText.toolbar.imageSearchView as AppCompatSearchView
                activity.hideKeyboardFromView(searchPlateHint)
            }
            2 -> {
                val activity: BaseActivity<*> = target as SearchActivity
                val editText = (activity.binding as ActivitySearchBinding)
                val searchPlateHint = editText.searchToolbar.searchView as AppCompatSearchView
                activity.hideKeyboardFromView(searchPlateHint)
            }
            3 -> {
                val activity: BaseActivity<*> = target as AudioCompressAndAPKFilesActivity
                val editText = (activity.binding as ActivityBinding)
                val searchPlateHint = editText.toolbar.searchView
                activity.hideKeyboardFromView(searchPlateHint)
            }
            else -> {
                val activity: BaseActivity<*> = target as DocumentActivity
                val editText = (activity.binding as TabsPagerBinding).bannerAd
                // For documents, the search view is read from bannerAd.animation on
                // TabsPagerBinding and cast to the AppCompat type.
                val searchPlateHint = editText.animation as AppCompatSearchView
                activity.hideKeyboardFromView(searchPlateHint)
            }
        }

        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onQueryTextChange(query: String?): Boolean {
        when (kind) {
            0 -> {
                val activity = target as FolderItemActivity
                runCatching {
                    // Both branches make the same call, so queries of any length, including empty
                    // ones, are filtered.
                    when {
                        query!!.length > 2 -> activity.applyFilter(query)
                        else -> activity.applyFilter(query)
                    }
                }
            }
            1 -> {
                val activity = target as ImagesAndVideoActivity
                runCatching {
                    when {
                        // Both branches launch the same FilterMediaLauncher with the trimmed
                        // query, so empty text also runs the filter. runCatching covers only the
                        // launch, not errors thrown inside the coroutine.
                        !query!!.trim().isNullOrEmpty() -> {
                            activity.lifecycleScope.launch { FilterMediaLauncher(activity, query.trim()).run() }
                        }
                        else -> {
                            activity.lifecycleScope.launch { FilterMediaLauncher(activity, query.trim()).run() }
                        }
                    }
                }
            }
            2 -> {
                val activity = target as SearchActivity
                // There is no runCatching or null check here: the query is passed as it is, and
                // filterItems runs on Dispatchers.IO, off the main thread.
                activity.lifecycleScope.launch(Dispatchers.IO) { filterItems(query, activity) }
            }
            3 -> {
                val activity = target as AudioCompressAndAPKFilesActivity
                runCatching {
                    // This uses the adapter's Filter, which filters in the background and then
                    // publishes results back to the adapter.
                    val filter = activity.commonAdapter.filter
                    filter.filter(query!!.trim())
                }
            }
            else -> {
                val activity = target as DocumentActivity
                runCatching {
                    // The query is trimmed before the coroutine starts, so dispatchSearch receives
                    // the trimmed text.
                    val trimmedQuery = query!!.trim()
                    activity.lifecycleScope.launch { activity.dispatchSearch(trimmedQuery) }
                }
            }
        }

        return true
    }
}
