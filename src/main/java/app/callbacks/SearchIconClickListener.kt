package app.callbacks

import android.view.View
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity

/** Kind 9: the images and videos screen's search icon: the search view opens over the toolbar and the tabs stay put. */
class SearchIconClickListener(
    private val toolbar: Any,
    private val activity: ImagesAndVideoActivity,
    private val host: Any,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.isSearching = true
        activity.toggleSearchMode()
        activity.setTabsEnabled(false)
    }
}
