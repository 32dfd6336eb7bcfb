/*
 * With caseId 0 it builds a cancelable success bottom sheet from a freshly inflated binding and
 * applies the custom theme. It then sets up the sheet's buttons in a main-thread coroutine. Any
 * other caseId closes the toolbar search and finishes the activity.
 */
package app.media

import android.view.LayoutInflater
import androidx.appcompat.widget.SearchView
import app.dialog.BindingBottomSheetFragment
import app.files.closeSearch
import app.files2.SheetButtonsSetup
import app.reflect.ActivityScopes
import app.ui.binding.SuccessBottomSheetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class SheetSetupAction(private val caseId: Int, private val owner: VideoFragment) : Function0<Unit> {
    override fun invoke() {
        when (caseId) {
            0 -> {
                val sheetBinding =
                    SuccessBottomSheetBinding.inflate(
                        LayoutInflater.from(owner.requireContext())
                    )

                val sheetDialog = BindingBottomSheetFragment<SuccessBottomSheetBinding>().apply {
                    binding = sheetBinding
                    cancelable = true
                }

                // The theme, binding and cancelable flag are all set before the button setup
                // coroutine is launched.
                sheetDialog.setTheme(R.style.CustomBottomSheetDialogTheme)

                ActivityScopes.lifecycleScope(owner).launch(Dispatchers.Main) {
                    SheetButtonsSetup(sheetDialog, owner)
                }
            }
            else -> {
                // Throws ClassCastException if the toolbar's search view is not an appcompat
                // SearchView.
                val search = owner.mActivity.binding.toolbar.imageSearchView as SearchView
                // The search is closed before the activity finishes.
                search.closeSearch(owner.requireContext())
                owner.mActivity.finish()
            }
        }
    }
}
