package activity.folder.actions

import app.archive2.CompressFileData
import app.function.OneArgFunction
import app.media.util.ViewUtils
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import java.io.File

class FolderItemListHandler(
    private val activity: FolderItemActivity,
    private val compressData: CompressFileData?,
    private val mode: Int
) : OneArgFunction {

    override fun invoke(files: Any?): Any? {
        return handleFiles(files as List<File>)
    }

    /**
     * Each file is rebuilt from its path before processing. Mode 0 passes true to processFiles,
     * and any other mode passes false.
     */
    private fun handleFiles(files: List<File>) {
        val copiedFiles = files
        when (mode) {
            0 -> {
                ViewUtils.processFiles(
                    activity,
                    copiedFiles.map { File(it.path) }.toList(),
                    compressData,
                    true
                )
            }

            else -> {
                ViewUtils.processFiles(
                    activity,
                    copiedFiles.map { File(it.path) }.toList(),
                    compressData,
                    false
                )
            }
        }
    }
}
