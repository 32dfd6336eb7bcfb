/*
 * Click listener whose kind picks the action and fixes the types expected for owner and payload.
 * Kind 0 expects an ImagesAndVideoActivity and its header RecentItemBinding. It flips between list
 * and grid layout, swaps the header icon, stores the choice and refreshes the pages. Any other
 * kind expects a ZoomImageHolder and an ImageMetaData and passes the image to the holder's
 * selection listener with -1. A mismatched owner or payload throws ClassCastException on click.
 */
package app.imagegallery

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.gallery.ImageMetaData
import app.ui.binding.RecentItemBinding
import app.ui.click.ZoomImageHolder
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import com.hm.admanagerx.utility.TinyDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class ClickHandler(
    private val owner: Any,
    private val kind: Int,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = owner as ImagesAndVideoActivity
                val item = payload as RecentItemBinding
                activity.isListLayout = !activity.isListLayout
                if (activity.isListLayout) {
                    item.chnageLayout.setImageResource(R.drawable.ic_list_view)
                } else {
                    item.chnageLayout.setImageResource(R.drawable.ic_grid_view)
                }
                // Stored value: list layout saves 0 and grid saves 1, under the LayoutManagerType
                // key, so later reads of that key see the current choice.
                val layoutManagerType = if (!activity.isListLayout) {
                    1
                } else {
                    0
                }
                TinyDB.getInstance(activity).putInt("LayoutManagerType", layoutManagerType)
                // The page refresh touches the pages' views, so it runs on the main thread; the pages
                // then take the new layout.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.refreshCurrentPage()
                    RefreshPagerLauncher(activity).run()
                }
            }

            else -> {
                val activity = owner as ZoomImageHolder
                val image = payload as ImageMetaData
                activity.onItemSelectedListener.onResult(-1, image)
            }
        }
    }
}
