package app.dispatch

import androidx.core.content.FileProvider
import app.archive.tasks.ResultCallbackLambda
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity

/**
 * The app's no-argument callbacks, chosen by kind (an R8-merged lambda class). Kind 4: an APK taken out of an
 * archive goes to the package installer once installing is allowed.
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
        }
    }
}
