/*
 * Runs one step on the documents screen, chosen by an integer action code. Callers create
 * instances as delayed tasks or ad callbacks. Codes 0 to 7 and 9 have their own branches. Code 8,
 * code 10 and any other value only schedule the prompt. Several codes end in `schedulePrompt`,
 * directly or after an interstitial ad closes.
 */
package app.documents

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.files.show
import app.media.util.resetState
import util.showSuccessBottomSheet
import app.actions.UnitLambda
import app.documents.ui.DocumentsFragment
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import app.ui.binding.TabsPagerBinding as ActivityDocumentBinding
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import app.tasks.DelayedActivityTask

/**
 * Acts as a plain `() -> Unit` so it can be passed wherever a lambda callback is expected.
 */
class DocumentActionRunnable(
    private val action: Int,
    private val activity: com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                activity.setLoadingVisible(false)
            }
            1 -> {
                activity.showSuccessBottomSheet()
                // The success sheet shows first. After 800 ms, `DelayedActivityTask` code 23 runs
                // on the main looper.
                Handler(Looper.getMainLooper())
                    .postDelayed(
                        DelayedActivityTask(activity, 23),
                        800
                    )
            }
            2 -> {
                val adManager = AdsManagerX
                val adKey = AdConfigManager.COMPRESS_DONE_INTER_AD

                // If the interstitial is ready, it is shown with action 9 and action 10 as
                // follow-ups. Action 10 falls to the else branch, so both paths reach
                // `schedulePrompt`.
                if (adManager.isInterAdLoaded(adKey)) {
                    adManager.showInterAd(
                        activity,
                        adKey,
                        UnitLambda.ONE,
                        DocumentActionRunnable(9, activity),
                        UnitLambda.TWO,
                        UnitLambda.THREE,
                        onRewardOrInterResult = {},
                        funBlock = DocumentActionRunnable(10, activity)
                    )
                } else {
                    activity.schedulePrompt()
                }
            }
            3 -> {
                activity.showSuccessBottomSheet()
            }
            4 -> {
                activity.selectionCallback.invoke(null)
            }
            5 -> {
                // The fragment at the current tab must be a `DocumentsFragment`, or the cast
                // throws.
                val fragment = activity
                    .adapterPager
                    .fragments[activity.currentTabIndex] as DocumentsFragment
                Log.d("DOC_TEST_TAG", "onMenuClick: ${fragment.items.size}")
                if (fragment.items.isNotEmpty()) {
                    // The ad container appears only when the current tab has items, and it is
                    // never hidden here.
                    val flAd = (activity.binding as ActivityDocumentBinding).flAd
                    flAd.show()
                }
            }
            6 -> {
                activity.loadDocuments()
            }
            7 -> {
                val currentState = activity.documentViewModel
                val updatedList = activity.documents

                if (updatedList.isNotEmpty()) {
                    // `toList()` posts a copy, so the `clear()` below cannot empty what observers
                    // receive.
                    currentState.warningMessage.postValue(updatedList.toList())
                }

                updatedList.clear()
            }
            9 -> {
                // Shared state is reset before the prompt is scheduled.
                resetState(activity)
                activity.schedulePrompt()
            }
            else -> {
                activity.schedulePrompt()
            }
        }


    }
}
