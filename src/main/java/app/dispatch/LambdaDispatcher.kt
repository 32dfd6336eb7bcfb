package app.dispatch

import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.archive.tasks.ResultCallbackLambda
import app.collectors.startObservingFramesCoroutine
import app.gallery.ImageMetaData
import app.media.MediaPickerFragment2
import kotlinx.coroutines.launch
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity

/**
 * The app's no-argument callbacks, chosen by kind (an R8-merged lambda class). Kind 4: an APK taken out of an
 * archive goes to the package installer once installing is allowed. Kind 9: the images selected on the image tab
 * are deleted once the storage grant is settled (the tab's ad frame shows when none are left).
 */
class LambdaDispatcher(private val target: Any, private val kind: Int, private val argument: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> {
                val activity = target as ReadCompressFilesActivity
                val file = (argument as FileModel).file
                ResultCallbackLambda(activity, 0).invoke(
                    FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
                )
            }
            9 -> {
                val fragment = target as MediaPickerFragment2
                @Suppress("UNCHECKED_CAST") val images = argument as List<ImageMetaData>
                fragment.lifecycleScope.launch { fragment.startObservingFramesCoroutine(images, images, fragment.mActivity.binding.flAd) }
            }
        }
    }
}
