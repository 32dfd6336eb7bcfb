/*
 * Dispatches numbered UI actions for the search screen. invoke answers action 7 with a Boolean,
 * and for every other id it calls runAction and returns Unit. runAction switches on actionId to
 * toggle the empty layout, start IO loads whose Job goes into activity.compressJob, close or set
 * up the search view, or open another screen and finish this one. ClickHandlerLambda queues these
 * ids in pairs, 13 with 14 and 15 with 16, so that search closes and then the extract or compress
 * screen opens.
 */
package app.actions

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import app.files.closeSearch
import app.files.setupSearchView
import app.media.util.ViewUtils
import app.ui.binding.ActivitySearchBinding
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Actions of [SearchActivity], chosen by [actionId]. Action 7 tells whether the screen
 * was opened for recent files; every other action returns Unit.
 */
class SearchActionLambda(
    val activity: SearchActivity,
    val actionId: Int
) : () -> Any {

    override fun invoke(): Any {
        when (actionId) {
            7 -> {
                val intentKey = activity.intent.getStringExtra("key")
                // A missing extra gives null, which compares unequal, so the result is false.
                return intentKey == "recent"
            }
            else -> {
                runAction()
                return Unit
            }
        }
    }

    fun runAction() {
        when (actionId) {
            0 -> {
                // With no files this does nothing; otherwise it hides the empty layout if shown
                // and scrolls to the top.
                if (activity.allFiles.isNotEmpty()) {
                    if ((activity.binding as ActivitySearchBinding).emptyLayout.root.visibility == View.VISIBLE) {
                        (activity.binding as ActivitySearchBinding).emptyLayout.root.visibility = View.GONE
                    }
                    (activity.binding as ActivitySearchBinding).lazyLayoutList.scrollToPosition(0)
                }
            }
            // Assigning compressJob replaces the stored reference; nothing here cancels an earlier
            // job.
            1 -> activity.compressJob = activity.lifecycleScope.launch(Dispatchers.IO) { prefsWait(activity) }
            2 -> {
                ((activity.binding as ActivitySearchBinding).searchToolbar.searchView as SearchView).visibility = View.INVISIBLE
                activity.compressJob = activity.lifecycleScope.launch(Dispatchers.IO) { delayedLoad(activity) }
            }
            // 13 and 15 are the closing halves of the extract and compress pairs queued from the
            // bottom sheet.
            3, 13, 15 -> { ((activity.binding as ActivitySearchBinding).searchToolbar.searchView as SearchView).closeSearch(activity) }
            4 -> ViewUtils.runWithCallbacks(activity, PostActionRunner(activity, true, 1), PostActionRunner(activity, true, 2))
            5 -> activity.compressJob = activity.lifecycleScope.launch(Dispatchers.IO) { prefsWaitAlt(activity) }
            // Same pattern as 2, but the IO job runs InitialLoader.
            6 -> {
                (((activity.binding as ActivitySearchBinding).searchToolbar.searchView) as SearchView).visibility = View.INVISIBLE
                activity.compressJob = activity.lifecycleScope.launch(Dispatchers.IO) { InitialLoader(activity) }
            }
            8 -> activity.selectionCallback.invoke()
            9 -> {
                // Only outside search mode; isInitialized is set before setupSearchView, so setup
                // runs at most once per activity.
                if (!activity.isSearchMode) {
                    (activity.binding as ActivitySearchBinding).searchToolbar.searchView.let { (it as SearchView).visibility = View.VISIBLE }
                    if (!activity.isInitialized) {
                        activity.isInitialized = true
                        ((activity.binding as ActivitySearchBinding).searchToolbar.searchView as SearchView).setupSearchView(activity)
                    }
                }
            }
            11 -> {
                // Unlike 12, this checks the adapter's current items rather than allFiles, so an
                // empty list in the adapter shows the empty layout even when files exist.
                if (activity.commonAdapter.currentItems().isEmpty()) {
                    (activity.binding as ActivitySearchBinding).emptyLayout.root.visibility = View.VISIBLE
                } else {
                    (activity.binding as ActivitySearchBinding).emptyLayout.root.visibility = View.GONE
                }
            }
            12 -> {
                if (activity.allFiles.isEmpty()) {
                    // Visibility is written only when it actually changes.
                    if ((activity.binding as ActivitySearchBinding).emptyLayout.root.visibility != View.VISIBLE) {
                        (activity.binding as ActivitySearchBinding).emptyLayout.root.visibility = View.VISIBLE
                    }
                } else {
                    if ((activity.binding as ActivitySearchBinding).emptyLayout.root.visibility == View.VISIBLE) {
                        (activity.binding as ActivitySearchBinding).emptyLayout.root.visibility = View.GONE
                    }
                }
            }
            14 -> {
                // finish removes the search screen, so going back does not return to it.
                activity.startActivity(Intent(activity, InternalStorageActivity::class.java).putExtra("key", "extract"))
                activity.finish()
            }
            else -> {
                // Reached by 16 and by any id not matched above, including 7 and 10, so an unknown
                // id opens the compress screen.
                activity.startActivity(Intent(activity, AudioCompressAndAPKFilesActivity::class.java).putExtra("key", "compress"))
                activity.finish()
            }
        }
    }
}
