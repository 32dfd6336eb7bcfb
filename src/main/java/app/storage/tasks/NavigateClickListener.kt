/*
 * Click handler that moves from a bottom sheet to another screen. It dismisses the sheet, starts
 * an activity with a "key" extra, then finishes the hosting activity. Variant 0 restarts
 * InternalStorageActivity with "extract". Every other variant opens
 * AudioCompressAndAPKFilesActivity with "compress".
 */
package app.storage.tasks

import android.content.Intent
import android.view.View
import app.dialog.BindingBottomSheetFragment
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity

class NavigateClickListener(
    val sheet: BindingBottomSheetFragment<*>,
    val activity: InternalStorageActivity,
    val variant: Int
) : (View) -> Unit {

    /**
     * Implementing the function type lets an instance be passed wherever a (View) -> Unit click
     * action is expected.
     */
    override fun invoke(view: View) {
        onClick(view)
    }

    private fun onClick(view: View) {

        when (variant) {
            0 -> {
                sheet.dismiss()
                activity.apply {
                    startActivity(
                        Intent(activity, InternalStorageActivity::class.java).putExtra("key", "extract")
                    )
                    // Finishing after the start removes this screen from the back stack, so Back
                    // does not return to it.
                    finish()
                }
            }

            else -> {
                sheet.dismiss()
                activity.apply {
                    startActivity(
                        Intent(this, AudioCompressAndAPKFilesActivity::class.java).putExtra("key", "compress")
                    )
                    finish()
                }
            }
        }
    }
}
