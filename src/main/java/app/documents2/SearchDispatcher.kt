/*
 * Applies a search query to the documents page on the main thread: a non-empty query feeds the
 * adapter's filter, while null or empty restores the full list, scrolls to the top, updates the
 * empty view and refreshes ad visibility for the current tab.
 */
package app.documents2

import app.files.getCurrentFragment
import app.media.util.AppUtils
import app.media.util.ViewUtils
import app.ui.binding.TabsPagerBinding
import app.documents.ui.DocumentsFragment
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// === Search Handling ===
internal suspend fun DocumentActivity.dispatchSearch(query: String?) = withContext(Dispatchers.Main) {

    val mainBinding = binding as TabsPagerBinding
    val pgrMain     = mainBinding.viewPager
    val current     = getCurrentFragment(pgrMain)

    if (!query.isNullOrEmpty()) {
        // The current pager page must be a DocumentsFragment; the cast sits outside runCatching,
        // so any other page type throws.
        val df = current as DocumentsFragment
        // Filter errors become a toast with the exception message instead of propagating.
        runCatching { df.commonAdapter.filter.filter(query) }
            .onFailure { AppUtils.showCustomToast(df.requireContext(), it.message.toString()) }
    } else {
        val df = current as DocumentsFragment
        runCatching {
            df.binding.recyclerView.scrollToPosition(0)
            // The callback toggles the empty view only after the copied list has been applied.
            df.commonAdapter.submitList(df.items.toList()) {
                if (df.items.isNotEmpty()) {
                    ViewUtils.setVisible(df.binding.emptyLayout.root,false)
                } else {
                    ViewUtils.setVisible(df.binding.emptyLayout.root,true)
                }
            }
        }
        if (df.items.isNotEmpty()) {
            ViewUtils.setVisible(df.binding.emptyLayout.root, false)
        }

        val index = currentTabIndex
        updateNativeAdVisibility(index)
    }
}
