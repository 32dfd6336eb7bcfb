package app.storage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.k1_2
import app.analyze.data.AnalyzeTabViewModel
import app.archive2.DocumentViewModel
import app.archive2.FileViewModel
import app.archive2.UsbViewModel
import app.di.Scope
import app.io.ViewModelResolver
import app.media.scan.VideoFoldersViewModel
import app.media.viewmodel.ImagesViewModel
import media.scan.CompressFilesViewModel

// Resolves the view model selected by kind for the owner within the given scope.
class ViewModelFactory(
    private val owner: k1_2,
    private val scope: Scope,
    private val kind: Int,
) : () -> Any? {

    fun createViewModel(): ViewModel {
        // Kinds 0, 2, 3, 5, 9 and 11 give FileViewModel, and 1 and 10 give AnalyzeTabViewModel. 7
        // gives images, 8 video folders, 4 documents and 12 compress files. Any other kind, such
        // as 6, falls to UsbViewModel.
        return when (kind) {
            in listOf(0, 2, 3, 5, 9, 11) -> ViewModelResolver.resolve(owner,FileViewModel::class,null,null,scope)
            in listOf(1, 10) -> ViewModelResolver.resolve(owner,AnalyzeTabViewModel::class,null,null,scope)
            7 -> ViewModelResolver.resolve(owner,ImagesViewModel::class,null,null,scope)
            8 -> ViewModelResolver.resolve(owner,VideoFoldersViewModel::class,null,null,scope)
            4 -> ViewModelResolver.resolve(owner,DocumentViewModel::class,null,null,scope)
            12 -> ViewModelResolver.resolve(owner,CompressFilesViewModel::class,null,null,scope)
            else -> ViewModelResolver.resolve(owner,UsbViewModel::class,null,null,scope)
        }
    }

    /**
     * Every branch calls createViewModel, so the listed kinds only record the known values.
     */
    override fun invoke(): Any? = when (kind) {
        0, 2, 3, 5, 9,
        1, 10,
        7, 8, 4,
        11, 12 -> createViewModel()
        else -> createViewModel()
    }

}
