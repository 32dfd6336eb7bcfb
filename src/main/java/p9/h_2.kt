package p9

import com.google.android.material.tabs.TabLayout
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity

/**
 * The app's tab listener (an R8-merged lambda class). Kind 1: the media screen logs the tab that is selected.
 */
class h_2(private val owner: Any, private val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        when (kind) {
            1 -> (owner as ImagesAndVideoActivity).handleTabSelected(tab.position)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
