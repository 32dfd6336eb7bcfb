package app.perview

import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity

/**
 * Kind 0: the back-press interstitial closed, the screen finishes. Kind 1: the interstitial
 * showed, the back press is handled. Kind 4: the image pager's host, which a tap on an image
 * reaches: the toolbar is shown or hidden.
 */
class ActivityAction(private val activity: ItemPerViewActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> activity.finish()
            1 -> activity.backPressHandled = true
            else -> {
                val header = activity.binding.header.root
                header.visibility = if (header.visibility == android.view.View.VISIBLE) android.view.View.GONE else android.view.View.VISIBLE
            }
        }
    }
}
