package perview

import androidx.viewpager2.widget.ViewPager2
import app.files.AppState
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity

/** Kind 0: an image page was selected, its name is the title. Kind 1: a video page, through the pager's callback. */
class ItemPerViewPageCallback(private val activity: ItemPerViewActivity, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.position = position
        if (kind == 0) {
            AppState.filesList.getOrNull(position)?.let { activity.setToolbarTitle(it.displayName) }
        } else {
            activity.videoAdapter.callback(position)
        }
    }
}
