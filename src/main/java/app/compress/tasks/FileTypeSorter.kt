/*
 * Sorts files into the activity's per-format lists (7z, zip, rar, tar) by name extension. Files
 * with any other extension are skipped. Nothing is cleared here, so entries from earlier calls
 * stay in the lists.
 */
package app.compress.tasks

import app.files.getFileExtension
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity

suspend fun fileTypeSorter(activity: AudioCompressAndAPKFilesActivity, files: List<FileModel>) {
    files.forEach { file ->
                val fileName = file.file.name
                // Matches only these exact strings, so whether an upper-case extension is sorted
                // depends on what getFileExtension returns.
                when (getFileExtension(fileName)) {
                    "7z" -> activity.sevenZipFiles.add(file)
                    "zip" -> activity.zipFiles.add(file)
                    "rar" -> activity.rarFiles.add(file)
                    "tar" -> activity.tarFiles.add(file)
                }
    }
}
