package app.media.listeners

import android.view.View
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity

/** Kind 18: the images and videos screen's back arrow: leaves selection, then search, then the screen. */
class BackClickHandler(private val activity: ImagesAndVideoActivity, private val kind: Int, private val host: Any) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.exitOnBack(false)
    }
}
