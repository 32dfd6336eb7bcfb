package app.tasks

import app.actions.PostActionRunner
import app.files.isActionRatingDone
import app.files.isFirstRatingShow
import app.files.setFirstRatingShown
import app.media.MediaListFragment
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import com.syneza.zip_extractor.ui.activities.search.SearchActivity

/**
 * The step posted a while after a screen's result sheet or selection change; kind picks the target's type:
 * 23 the documents rate prompt, 24 the search screen's rate sheet (first time only), else the media list's redraw.
 */
class DelayedActivityTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            23 -> (target as DocumentActivity).schedulePrompt()
            24 -> with(target as SearchActivity) {
                if (!isActionRatingDone() && isFirstRatingShow()) {
                    setFirstRatingShown()
                    PostActionRunner(this, true, 7)()
                }
            }
            else -> (target as MediaListFragment).mediaAdapter.notifyDataSetChanged()
        }
    }
}
