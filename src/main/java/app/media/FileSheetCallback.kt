/*
 * Acts as a no-argument callback for MediaFragment whose behaviour is picked by mode. Mode 0
 * builds a cancelable success bottom sheet. Every other mode closes the toolbar search and
 * finishes the host activity.
 */
package app.media

import android.view.LayoutInflater
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingBottomSheetFragment
import app.files.closeSearch
import app.ui.binding.SuccessBottomSheetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class FileSheetCallback(
    private val fragment: MediaFragment,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                val binding = SuccessBottomSheetBinding.inflate(LayoutInflater.from(fragment.mContext))

                val sheet = BindingBottomSheetFragment<SuccessBottomSheetBinding>().apply { setBinding(
                    binding = binding,
                    cancelable = true,
                    flags = R.style.CustomBottomSheetDialogTheme
                ) }

                // This code never shows the sheet. It is passed with the fragment to
                // OpenSettingsSheet, which runs in the fragment's lifecycle scope on the main
                // dispatcher.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    OpenSettingsSheet(fragment, sheet).invokeSuspend()
                }
            }

            else -> {
                val searchView =
                    fragment.hostActivity.binding.toolbar.imageSearchView as SearchView

                // The search is closed before finish() so it is reset while the activity still
                // exists.
                searchView.closeSearch(fragment.mContext)
                fragment.hostActivity.finish()
            }
        }
    }
}
