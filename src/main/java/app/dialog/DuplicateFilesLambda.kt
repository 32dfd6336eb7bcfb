/*
 * Implements the adapter's two-argument selection callback for DuplicateFilesBottomSheet. In case
 * 0 the second argument is the picked file. Every existing file with the same display name is
 * removed and the list is refreshed. The picked file is then added to duplicateFiles if no entry
 * with that name is there yet. The confirm button is enabled once no existing files remain.
 */
package app.dialog

import app.function.TwoArgFunction
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Lambda

class DuplicateFilesLambda(
    private val captured: Any?, private val caseIndex: Int
) : Lambda<Any?>(2), TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            // A file was picked in the duplicate list
            0 -> {
                val fileIndex = (p1 as Number).toInt()
                val sheet = captured as DuplicateFilesBottomSheet
                // A null pick changes nothing on the sheet.
                val selectedFile = p2 ?: return Unit

                val fileName = DuplicateFilesBottomSheet.getDisplayName(selectedFile)
                val isExist: (Any) -> (Boolean) =
                    { DuplicateFilesBottomSheet.getDisplayName(it) == fileName }

                sheet.run {
                    existingFiles.removeAll(isExist)
                    adapter?.notifyDataSetChanged()
                    val isExistingRemain = existingFiles.none(isExist)
                    val isAdded = duplicateFiles.any(isExist)
                    if (!isAdded && isExistingRemain) duplicateFiles.add(selectedFile)
                    (binding?.imageView as MaterialButton?)?.isEnabled = existingFiles.isEmpty()
                }
                return Unit
            }

            // Any other case (kotlinx.coroutines' SafeCollector emission check) stands in DuplicateFilesLambda.lib.kt,
            // out of the build.
            else -> return Unit
        }
    }
}
