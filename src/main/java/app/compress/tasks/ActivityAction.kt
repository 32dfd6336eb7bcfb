/*
 * Runs one of several steps on the storage activity, picked by the integer mode given at
 * construction. The class is itself a () -> Unit, so an instance can be handed to runDelayed and
 * later run through invoke, which just calls perform. Modes 0 to 2 start IO coroutines and keep
 * their job in searchJob. Modes 5 to 9 change views through the activity's ActivityBinding, and
 * mode 10 opens another screen and finishes this one. Mode 4 and any unlisted value only scroll
 * the list to the top.
 */
package app.compress.tasks

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ActivityBinding
import app.files.runDelayed
import app.files.show
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityAction(
    val activity: AudioCompressAndAPKFilesActivity,
    val mode: Int,
) : () -> Unit {
    fun perform() {
        when (mode) {

            // Each launch in modes 0, 1 and 2 replaces the job stored in searchJob, so only the
            // newest one is kept there.
            0 -> {
                activity.searchJob =
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        activity.collectState()
                    }
            }

            1 -> {
                activity.searchJob=activity.lifecycleScope.launch(Dispatchers.IO) {
                    collectCategoryFiles(activity)
                }
            }

            2 -> {
                activity.searchJob=activity.lifecycleScope.launch(Dispatchers.IO) {
                    collectAudioFiles(activity)
                }
            }

            // The value returned by listState is discarded here.
            3 -> activity.listState.invoke().let { }

            5 -> {
                // Modes 5 and 6 behave the same: flAd is shown only when pendingPaths is non-null
                // and non-empty, and these modes never hide it.
                activity.pendingPaths?.let { paths ->
                    val messageView = (activity.binding as ActivityBinding).flAd
                    when {
                        paths.isNotEmpty() -> messageView.show()
                    }
                }
            }

            6 -> {
                activity.pendingPaths?.let { paths ->
                    val messageView = (activity.binding as ActivityBinding).flAd
                    when {
                        paths.isNotEmpty() -> messageView.show()
                    }
                }
            }
            7 -> {
                when {
                    activity.commonAdapter.getCurrentList().isEmpty() -> {
                        (activity.binding as ActivityBinding).emptyView.root.visibility = View.VISIBLE
                    }
                    else -> {
                        (activity.binding as ActivityBinding).emptyView.root.visibility = View.GONE
                    }
                }
            }
            // Queues mode 7 to run 200 ms later while the start coroutine runs on IO. Nothing
            // waits for that coroutine, so the empty-view check may run before it completes, and
            // its job is not kept in searchJob.
            8 -> {
                runDelayed(
                    200L,
                    ActivityAction(
                        activity,
                        7
                    )
                )
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activityStartCoroutine(activity)
                }
            }

            9 -> {
                (activity.binding as ActivityBinding).commonRecyclerView.scrollToPosition(0)
                activity.commonAdapter.notifyDataSetChanged()
            }

            10 -> {
                activity.startActivity(
                    Intent(activity, InternalStorageActivity::class.java)
                        .putExtra("key", "extract")
                )
                activity.finish()
            }

            else -> (activity.binding as ActivityBinding).commonRecyclerView.scrollToPosition(0)


        }
    }

    override fun invoke() = perform()
}
