/*
 * Runs one of three UI steps chosen by kind. Kind 0 subscribes the list callback to the folders
 * LiveData, kind 1 shows the success bottom sheet, and any other kind closes the toolbar search
 * and finishes the activity.
 */
package app.media

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingBottomSheetFragment
import app.files.closeSearch
import androidx.appcompat.widget.SearchView
import app.ui.binding.SuccessBottomSheetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class MediaActionRunnable(private val owner: MediaPickerFragment2, private val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            0 -> invoke0()
            1 -> invoke1()
            else -> invoke2()
        }
    }


    private fun invoke0() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed;
        // callback kind 2 takes the list branch.
        this.owner.mediaViewModel.folders.observe(
            this.owner.viewLifecycleOwner,
            Observer(MediaActionCallback(this.owner, 2))
        )
    }


    private fun invoke1() {
        val successBinding = SuccessBottomSheetBinding.inflate(
            LayoutInflater.from(this.owner.mContext)
        )
        val documentsBottomSheet = BindingBottomSheetFragment<SuccessBottomSheetBinding>()
        documentsBottomSheet.binding = successBinding
        documentsBottomSheet.cancelable = true
        documentsBottomSheet.setTheme(R.style.CustomBottomSheetDialogTheme)
        // The show call runs on Main inside the view's lifecycle scope, so it is cancelled if the
        // view is destroyed first.
        this.owner.viewLifecycleOwner.lifecycleScope
            .launch(Dispatchers.Main) {
                documentsBottomSheet.show(owner.childFragmentManager, null)
            }
    }

    private fun invoke2() {
        (this.owner.mActivity.binding.toolbar.imageSearchView as SearchView).closeSearch(
            this.owner.mContext
        )
        // Search is closed before finish so the search view is reset while the activity is still
        // alive.
        this.owner.mActivity.finish()
    }
}
