package app.perview

import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity

/**
 * Kind 0: the back-press interstitial closed, the screen finishes. Kind 1: the interstitial
 * showed, the back press is handled. Kind 4 is the image pager's host, which nothing calls.
 */
class ActivityAction(private val activity: ItemPerViewActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> activity.finish()
            1 -> activity.backPressHandled = true
        }
    }
}
