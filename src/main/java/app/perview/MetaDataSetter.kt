package app.perview

import app.files.AppState
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity

/** The video pager's page callback: the title shows the name of the video at that page. */
class MetaDataSetter(private val activity: ItemPerViewActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        AppState.selectedFiles.getOrNull(position)?.let { activity.setToolbarTitle(it.name) }
    }
}
