package app.documents.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.scope.Scope
import kotlin.reflect.KClass
import app.archive2.DocumentViewModel
import app.archive2.FileViewModel
import app.media.scan.VideoFoldersViewModel
import app.media.viewmodel.ImagesViewModel
import app.storage2.StorageViewModel

/**
 * Lazily resolves the ViewModel type picked by [kind] for the owner given by [provider].
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ViewModelLazyProvider(
    private val provider: () -> ViewModelStoreOwner,
    private val qualifier: Scope,
    private val kind: Int

) : () -> ViewModel {

    /** Picks the ViewModel type by kind and retrieves it for the ViewModelStoreOwner. */
    private fun createViewModel(): ViewModel {
        // The owner is fetched on every call, not kept here.
        val owner = provider.invoke()
        // Kinds not listed, such as 1, 4, 6 and 9, fall back to FileViewModel.
        val clazz = when (kind) {
            0    -> DocumentViewModel::class
            7,10 -> VideoFoldersViewModel::class
            2    -> StorageViewModel::class
            3,5,8-> ImagesViewModel::class
            else -> FileViewModel::class
        }
        // No qualifier and no parameters
        return resolveViewModel(clazz as KClass<ViewModel>, owner.viewModelStore, null, CreationExtras.Empty, null, qualifier)
    }

    /**
     * Each call repeats the lookup, so any caching is up to the caller.
     */
    override fun invoke(): ViewModel = createViewModel()
}
