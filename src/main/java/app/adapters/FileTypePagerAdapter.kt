package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.archive2.VideoPlayerFragment
import app.documents.ui.DocumentsFragment
import app.media.model.MediaItem
import app.ui.help.CompressHelpFragment
import app.ui.help.DeleteHelpFragment
import app.ui.help.ExtractHelpFragment

/**
 * The pager of a screen whose pages are fragments made up front and kept in [fragments]: the help
 * screen's three pages (mode 0), the documents screen's five tabs (each page reads its document
 * type from the screen's current tab), or one VideoPlayerFragment per video of the player's list,
 * each with its mediaItem set. [callback] is told the page a swipe lands on.
 */
class FileTypePagerAdapter private constructor(
    activity: FragmentActivity,
    val fragments: List<Fragment>,
    val callback: (Int) -> Unit,
) : FragmentStateAdapter(activity) {

    constructor(activity: FragmentActivity, mode: Int) : this(
        activity,
        if (mode == 0) listOf(ExtractHelpFragment(), CompressHelpFragment(), DeleteHelpFragment()) else emptyList(),
        {},
    )

    constructor(activity: FragmentActivity) : this(activity, List(5) { DocumentsFragment() }, {})

    constructor(selectedFiles: List<MediaItem>, context: FragmentActivity, callback: (Int) -> Unit) : this(
        context,
        selectedFiles.map { item -> VideoPlayerFragment().also { it.mediaItem = item } },
        callback,
    )

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    /** The pages' tab titles: the documents screen's five tabs, in page order; the other forms have none. */
    val titles: List<String?> get() = if (fragments.firstOrNull() is DocumentsFragment) listOf("All", "Word", "PDF", "Excel", "PPT") else emptyList()
}
