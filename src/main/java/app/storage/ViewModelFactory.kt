/*
 * Wraps Koin's resolveViewModel as a zero-argument function that stores the model in the owner's
 * ViewModelStore. The integer kind picks the class. createViewModel does the mapping, and invoke
 * delegates to it for every kind, so both return the same model.
 */
package app.storage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.analyze.data.AnalyzeTabViewModel
import app.archive2.DocumentViewModel
import app.archive2.FileViewModel
import app.archive2.UsbViewModel
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.resolveViewModel
import app.media.scan.VideoFoldersViewModel
import app.media.viewmodel.ImagesViewModel
import media.scan.CompressFilesViewModel

// Resolves the view model selected by kind for the owner within the given scope.
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val scope: Scope,
    private val kind: Int,
) : () -> Any? {

    /**
     * Kinds 0, 2, 3, 5, 9 and 11 give FileViewModel, and kinds 1 and 10 give AnalyzeTabViewModel.
     * Kinds 7, 8, 4 and 12 each have their own class. Kind 6 and any unlisted value fall to
     * UsbViewModel.
     */
    fun createViewModel(): ViewModel {
        // Branches are tested in order, so a kind added to a list and also given its own branch
        // below would take the list's class. Each call passes no key, no qualifier and empty
        // extras.
        return when (kind) {
            in listOf(0, 2, 3, 5, 9, 11) -> resolveViewModel(FileViewModel::class, owner.viewModelStore, null, CreationExtras.Empty, null, scope)
            in listOf(1, 10) -> resolveViewModel(AnalyzeTabViewModel::class, owner.viewModelStore, null, CreationExtras.Empty, null, scope)
            7 -> resolveViewModel(ImagesViewModel::class, owner.viewModelStore, null, CreationExtras.Empty, null, scope)
            8 -> resolveViewModel(VideoFoldersViewModel::class, owner.viewModelStore, null, CreationExtras.Empty, null, scope)
            4 -> resolveViewModel(DocumentViewModel::class, owner.viewModelStore, null, CreationExtras.Empty, null, scope)
            12 -> resolveViewModel(CompressFilesViewModel::class, owner.viewModelStore, null, CreationExtras.Empty, null, scope)
            else -> resolveViewModel(UsbViewModel::class, owner.viewModelStore, null, CreationExtras.Empty, null, scope)
        }
    }

    /**
     * Both arms call createViewModel, so a new kind only has to be mapped there.
     */
    override fun invoke(): Any? = when (kind) {
        0, 2, 3, 5, 9,
        1, 10,
        7, 8, 4,
        11, 12 -> createViewModel()
        else -> createViewModel()
    }

}
